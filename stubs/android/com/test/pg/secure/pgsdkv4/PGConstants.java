// Stand-in for the payment gateway SDK (billing is not rebuilt here): the request code and the
// result extra that the app reads.
package com.test.pg.secure.pgsdkv4;

public class PGConstants {
    public static final int REQUEST_CODE = 9000;
    public static final String PAYMENT_RESPONSE = "payment_response";
}
