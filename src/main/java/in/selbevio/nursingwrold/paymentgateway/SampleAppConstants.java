package in.selbevio.nursingwrold.paymentgateway;

/**
 * The order id of the payment in progress.
 */
public class SampleAppConstants {
    public static String PG_ORDER_ID = "";
}
