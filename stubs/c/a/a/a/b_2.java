// Stand-in for the Play billing client under the names the app's shrunk build uses (not served
// here): a plain local store. Connecting answers OK; SKU queries answer from the catalog; a
// billing flow answers unpaid unless a test has made the next one pay; consuming removes the
// owned purchase with that token.
package c.a.a.a;

import android.app.Activity;
import android.util.Base64;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class b_2 {
    /** The store's products by SKU id; only a test's own call fills it. */
    public static final Map<String, SkuDetails> catalog = new LinkedHashMap<>();
    /** Purchases made and not yet consumed. */
    public static final List<Purchase> owned = new ArrayList<>();
    /** When not 0, the next SKU query answers this code; only a test's own call sets it. */
    public static int nextSkuQueryFailure;
    /** When true, the next billing flow pays; only a test's own call sets it. */
    public static boolean payNextFlow;

    private final a_2 builder;
    private boolean connected;

    b_2(a_2 builder) {
        this.builder = builder;
    }

    /** Is the service connected. */
    public boolean b() {
        return connected;
    }

    /** Starts the connection. */
    public void f(d_2 listener) {
        connected = true;
        listener.a(new f_2(BillingResponseCode.OK));
    }

    /** Queries the owned purchases. */
    public Purchase.a_2 d(String skuType) {
        return new Purchase.a_2(new f_2(BillingResponseCode.OK), new ArrayList<>(owned));
    }

    /** Queries the details of the requested SKUs. */
    public void e(l params, m listener) {
        if (nextSkuQueryFailure != 0) {
            int code = nextSkuQueryFailure;
            nextSkuQueryFailure = 0;
            listener.a(new f_2(code), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String skuId : params.b) {
            SkuDetails details = catalog.get(skuId);
            if (details != null && details.b().equals(params.a)) {
                found.add(details);
            }
        }
        listener.a(new f_2(BillingResponseCode.OK), found);
    }

    /** Launches the billing flow; the purchase listener hears how it ended. */
    public f_2 c(Activity activity, e_2 params) {
        if (!payNextFlow) {
            builder.c.a(new f_2(BillingResponseCode.USER_CANCELED), null);
            return new f_2(BillingResponseCode.OK);
        }
        payNextFlow = false;
        try {
            SkuDetails sku = params.f.get(0);
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA." + UUID.randomUUID());
            json.put("packageName", activity.getPackageName());
            json.put("productId", sku.a());
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString());
            String originalJson = json.toString();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(originalJson.getBytes(StandardCharsets.UTF_8));
            Purchase purchase = new Purchase(originalJson, Base64.encodeToString(digest, Base64.NO_WRAP));
            owned.add(purchase);
            builder.c.a(new f_2(BillingResponseCode.OK), Collections.singletonList(purchase));
            return new f_2(BillingResponseCode.OK);
        } catch (Exception e) {
            return new f_2(BillingResponseCode.ERROR);
        }
    }

    /** Consumes the owned purchase with the given token. */
    public void a(g params, h listener) {
        for (Iterator<Purchase> it = owned.iterator(); it.hasNext(); ) {
            if (it.next().c.optString("purchaseToken").equals(params.a)) {
                it.remove();
                listener.a(new f_2(BillingResponseCode.OK), params.a);
                return;
            }
        }
        listener.a(new f_2(BillingResponseCode.ITEM_NOT_OWNED), params.a);
    }

    /** Builds the client. */
    public static class a_2 {
        /** Pending purchases enabled. */
        public boolean a;
        /** The purchases-updated listener, read at each purchase update. */
        public k c;

        public a_2(android.content.Context context) {
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
