/*
 * Applies one SKU-details response, posted by SkuDetailsCallback, on the main thread. On success
 * it merges the details into the owning BillingUtil's map for the type and checks the map size
 * against the configured id count. For "inapp" it also sends the whole map to JS as code 109. On
 * failure it queries the same type again while connected and shows the error code in a toast.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.soldetia.jzmnq.zjb.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * google市场查询sku商品详细信息的任务
 */
public class SkuDetailsTask implements Runnable {
    public final BillingUtil.SkuDetailsCallback listener;
    public final c.a.a.a.f_2 billingResult;
    /**
     * Raw list; each element is cast to SkuDetails when read.
     */
    public final List skuDetailsList;
    public final String skuType;

    /**
     * @param skuList 商品列表
     * @param result  请求商品信息结果
     */
    public SkuDetailsTask(BillingUtil.SkuDetailsCallback listener,
                   c.a.a.a.f_2 result, List skuList, String skuType) {
        this.listener = listener;
        this.billingResult = result;
        this.skuDetailsList = skuList;
        this.skuType = skuType;
    }

    @SuppressLint({"LogNotTimber", "SwitchIntDef", "SyntheticAccessor"})
    @Override
    public void run() {
        // Without a listener the response is dropped entirely, failures included, so no retry is
        // made.
        if (listener.skuQueryListener == null) {
            Log.e("```GoogleBillingUtil", "警告:接收到查询商品回调，但查询商品接口为Null，请设置购买接口。eg:setOnQueryFinishedListener()");
            return;
        }

        final int responseCode = billingResult.a;

        if (responseCode == 0 && skuDetailsList != null) {
            String type = listener.skuType;
            if (type.equals("inapp")) {
                for (Object detail : skuDetailsList) {
                    // 获取应用商品
                    SkuDetails sku = (SkuDetails) detail;
                    // 保存商品信息
                    listener.billingUtil.inappSkuDetails.put(sku.a(), sku);
                }
                //log商品
                int skuFoundCount = listener.billingUtil.inappSkuDetails.size();
                // The found count is the size of the whole map, including earlier responses, and
                // is compared with the 22 configured in-app ids; e.g. 20 details give the error
                // log, but the map is sent to JS either way.
                int skuExpectedCount = Arrays.asList(listener.billingUtil.inappSkus).size();
                //回调给js
                if ( listener.billingUtil.inappSkuDetails != null) {
                    // 将结果转为json格式
                    JSONObject jsonObject = new JSONObject();
                    // Each map entry is passed to SkuJsonCollector together with the jsonObject
                    // sent below.
                    listener.billingUtil.inappSkuDetails.forEach(new SkuJsonCollector(jsonObject));
                    MainActivity.getInstance().callJsFunc(109, -1, true, jsonObject);
                } else
                    MainActivity.getInstance().callJsFunc(109, -1, true, null);
                if (skuFoundCount == skuExpectedCount) {
                    //log查询到的商品数量
                    Log.i("```GoogleBillingUtil", "onSkuDetailsResponse: " + "Found " + skuFoundCount + " SkuDetails");
                } else {
                    //log未查询到商品
                    Log.e("```GoogleBillingUtil", "onSkuDetailsResponse: " +
                            "Expected " + skuExpectedCount + ", " +
                            "Found " + skuFoundCount + " SkuDetails. " +
                            "Check to see if the SKUs you requested are correctly published " +
                            "in the Google Play Console.");
                }
            }
            //处理订阅商品类型
            else if (listener.skuType.equals("subs")) {
                // Subscription details are stored and counted but never sent to JS.
                for (Object detail : skuDetailsList) {
                    // 获取应用商品
                    SkuDetails sku = (SkuDetails) detail;
                    // 保存商品信息
                    listener.billingUtil.subsSkuDetails.put(sku.a(), sku);
                }

                int skuFoundCount = listener.billingUtil.subsSkuDetails.size();
                // subsSkus holds three entries, so the expected count is 3.
                int skuExpectedCount = Arrays.asList(listener.billingUtil.subsSkus).size();
                if (skuFoundCount == skuExpectedCount) {
                    //log查询到的商品数量
                    Log.i("```GoogleBillingUtil", "onSkuDetailsResponse: " + "Found " + skuFoundCount + " SkuDetails");
                } else {
                    //log未查询到商品
                    Log.e("```GoogleBillingUtil", "onSkuDetailsResponse: " +
                            "Expected " + skuExpectedCount + ", " +
                            "Found " + skuFoundCount + " SkuDetails. " +
                            "Check to see if the SKUs you requested are correctly published " +
                            "in the Google Play Console.");
                }
            }

        }
        //错误处理：重新执行一次查询逻辑
        else {

            // Retries the same type. If ensureConnected returns false it starts a connection
            // instead, and that connection's callback queries only "inapp".
            SkuQueryTask skuQueryTask = new SkuQueryTask(listener.billingUtil, skuType);

            if (listener.billingUtil.ensureConnected()) {
                skuQueryTask.run();
            }

            //log执行查询商品信息失败
            Log.e("QueryFail", "" + responseCode);

            // E.g. code 6 gives "skuDetailFail:code=6".
            String str = new StringBuilder("skuDetailFail:code=").append(responseCode).toString();
            Toast.makeText( MainActivity.getInstance().getBaseContext(), str, Toast.LENGTH_LONG).show();
        }
    }
}
