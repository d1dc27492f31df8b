/*
 * Sends one SKU-details request for the given type, listing every id from the owner's inappSkus or
 * subsSkus, with a SkuDetailsCallback bound to that owner so SkuDetailsTask can store the reply.
 */
package app.billing;

import android.widget.Toast;

import c.a.a.a.l;

import com.soldetia.jzmnq.zjb.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 查询sku商品的任务
 */

public class SkuQueryTask implements Runnable {
    public final String skuType;
    public final BillingUtil owner;

    public SkuQueryTask(BillingUtil owner, String skuType) {
        this.owner = owner;
        this.skuType = skuType;
    }

    @Override
    public void run() {
        //检测查询监听
        if (BillingUtil.billingClient == null) {
            // A toast appears only if the static skuQueryListener is set; no query is sent either
            // way.
            if (BillingUtil.skuQueryListener != null) {
                Toast.makeText( MainActivity.getInstance().getBaseContext(), "skuDetailError", Toast.LENGTH_LONG).show();
            }
            return;
        }


        List<String> skuList = new ArrayList<>();

        //应用内商品
        if (skuType.equals("inapp")) {
            // Any type other than "inapp" or "subs" leaves the list empty, yet the request is
            // still sent.
            Collections.addAll(skuList, owner.inappSkus);
        }
        //订阅商品
        else if (skuType.equals("subs")) {
            Collections.addAll(skuList, owner.subsSkus);
        }

        //查询该类型的商品信息
        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        l params = new l();
        params.a = skuType;
        params.b = skuList;
        // The static skuQueryListener is read now, so the callback keeps this value even if the
        // field changes later.
        BillingUtil.billingClient.e(params, owner.new SkuDetailsCallback(BillingUtil.skuQueryListener, skuType));
    }
}
