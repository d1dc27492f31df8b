// Stand-in for the Play billing purchases-updated listener, shrunk name (not served here).
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface k {
    void a(f_2 result, List<Purchase> purchases);
}
