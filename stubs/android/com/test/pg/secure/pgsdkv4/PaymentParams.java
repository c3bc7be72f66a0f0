// Stand-in for the payment gateway SDK (billing is not rebuilt here): the payment's details, as
// the app sets and reads them.
package com.test.pg.secure.pgsdkv4;

public class PaymentParams {
    private String apiKey, amount, email, name, phone, orderId, currency, description, city, state,
            addressLine1, addressLine2, zipCode, country, returnUrl, mode, udf1, udf2, udf3, udf4, udf5;

    public void setAPiKey(String apiKey) { this.apiKey = apiKey; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setEmail(String email) { this.email = email; }
    public void setName(String name) { this.name = name; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setDescription(String description) { this.description = description; }
    public void setCity(String city) { this.city = city; }
    public void setState(String state) { this.state = state; }
    public void setAddressLine1(String addressLine1) { this.addressLine1 = addressLine1; }
    public void setAddressLine2(String addressLine2) { this.addressLine2 = addressLine2; }
    public void setZipCode(String zipCode) { this.zipCode = zipCode; }
    public void setCountry(String country) { this.country = country; }
    public void setReturnUrl(String returnUrl) { this.returnUrl = returnUrl; }
    public void setMode(String mode) { this.mode = mode; }
    public void setUdf1(String udf1) { this.udf1 = udf1; }
    public void setUdf2(String udf2) { this.udf2 = udf2; }
    public void setUdf3(String udf3) { this.udf3 = udf3; }
    public void setUdf4(String udf4) { this.udf4 = udf4; }
    public void setUdf5(String udf5) { this.udf5 = udf5; }

    public String getAPiKey() { return apiKey; }
    public String getAmount() { return amount; }
    public String getEmail() { return email; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getOrderId() { return orderId; }
    public String getCurrency() { return currency; }
    public String getDescription() { return description; }
    public String getCity() { return city; }
    public String getState() { return state; }
    public String getAddressLine1() { return addressLine1; }
    public String getAddressLine2() { return addressLine2; }
    public String getZipCode() { return zipCode; }
    public String getCountry() { return country; }
    public String getReturnURL() { return returnUrl; }
    public String getMode() { return mode; }
    public String getUDF1() { return udf1; }
    public String getUDF2() { return udf2; }
    public String getUDF3() { return udf3; }
    public String getUDF4() { return udf4; }
    public String getUDF5() { return udf5; }
}
