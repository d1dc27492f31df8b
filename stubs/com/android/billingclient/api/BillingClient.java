// Stand-in for the Play billing client's response codes (not served here).
package com.android.billingclient.api;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }
}
