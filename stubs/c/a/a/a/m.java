// Stand-in for the Play billing SKU-details listener, shrunk name (not served here).
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface m {
    void a(f_2 result, List<SkuDetails> skuDetails);
}
