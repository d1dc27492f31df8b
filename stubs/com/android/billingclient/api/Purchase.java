// Stand-in for the Play billing purchase (not served here): read from its JSON.
package com.android.billingclient.api;

import c.a.a.a.f_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    /** Original JSON. */
    public final String a;
    /** Signature. */
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        a = originalJson;
        b = signature;
        c = new JSONObject(originalJson);
    }

    /** Order id. */
    public String a() {
        return c.optString("orderId");
    }

    /** SKU ids. */
    public ArrayList<String> b() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(c.optString("productId"));
        return skus;
    }

    /** Result of a purchases query. */
    public static class a_2 {
        public final List<Purchase> a;
        public final f_2 b;

        public a_2(f_2 result, List<Purchase> purchases) {
            b = result;
            a = purchases;
        }
    }
}
