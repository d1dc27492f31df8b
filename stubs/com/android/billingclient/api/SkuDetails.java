// Stand-in for the Play billing SKU details (not served here): read from their JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        b = new JSONObject(json);
    }

    /** SKU id. */
    public String a() {
        return b.optString("productId");
    }

    /** SKU type. */
    public String b() {
        return b.optString("type");
    }

    /** Package name. */
    public String c() {
        return b.optString("packageName");
    }
}
