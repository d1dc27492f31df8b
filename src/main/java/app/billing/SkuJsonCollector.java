/*
 * Fills the JSON object given at construction, one entry per accept call. Each entry is keyed by
 * the String key and holds the skuId and price string of a SkuDetails, which suits Map.forEach
 * over such a map.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.function.BiConsumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuJsonCollector implements BiConsumer {

    public final JSONObject skuJson;

    @Override
    public final void accept(Object key, Object value) {
        String skuId = (String) key;
        SkuDetails skuDetails = (SkuDetails) value;
        // A JSON failure drops only this entry; earlier entries stay.
        try {
            JSONObject skuEntry = new JSONObject();
            skuEntry.put("skuId", skuDetails.a());
            skuEntry.put("price", skuDetails.b.optString("price"));
            this.skuJson.put(skuId, skuEntry);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public SkuJsonCollector(JSONObject skuJson) {
        this.skuJson = skuJson;
    }
}
