/*
 * Wraps one static billing client for in-app purchases and sends each billing outcome to the web
 * layer through MainActivity.callJsFunc with codes 106 to 109. ensureConnected starts a connection
 * when billingClient.b() is false; its callback runs an "inapp" SkuQueryTask and then
 * queryPurchases. Both purchase updates and owned purchases pass through notifyPurchase, which
 * stores lastPurchase and sends code 107. ConsumeFinishedListener reads that lastPurchase, sends
 * code 108, logs revenue once per order id and clears the field on success. SKU details reach
 * inappSkuDetails or subsSkuDetails through SkuDetailsTask and are read back by getSkuDetails.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.a.a.a.k;
import c.a.a.a.m;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.soldetia.jzmnq.zjb.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * google应用内/订阅商品支付工具类
 */

public class BillingUtil {
    /**
     * The client, builder and listeners are static and so shared by every BillingUtil, while the
     * SKU arrays, detail maps and lastPurchase belong to each instance.
     */
    public static final BillingUtil instance = new BillingUtil();
    @SuppressLint("StaticFieldLeak")
    public static c.a.a.a.b_2 billingClient;
    public static c.a.a.a.b_2.a_2 billingClientBuilder;

    /**
     * 协议接口
     */
    public interface SkuQueryListener {
        void onSkuQueryFinished(Result result, Map<String, SkuDetails> map);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(Result result, Purchase purchase, Map<String, String> extraInfo);
    }

    @SuppressLint("StaticFieldLeak")
    public static SetupListener setupListener;

    public interface SetupListener {
        void onSetupFinished(Result result, List<Purchase> purchases, Map<String, SkuDetails> map);
    }

    /**
     * 结果：响应码0为成功
     */
    public static class Result {
        private final int responseCode;
        private final String message;

        public Result(int responseCode, String message) {
            this.responseCode = responseCode;
            this.message = message;
        }

        /**
         * Any non-zero code is a failure, e.g. code 0 gives false and code 7 gives true.
         */
        public boolean isFailure() {
            return responseCode != 0;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * 记录失败的支付
     */
    public void negativeFeedback(String message, int responseCode) {
        // Only writes to the log; JS is not told.
        Log.e("```GoogleBillingUtil", "支付失败:code=" + responseCode + ",message=" + message);
    }

    /**
     * 购买的管道
     */
    public static PurchaseFinishedListener purchaseListener;

    /**
     * 查询SKU商品信息任务的监听
     */
    public static SkuQueryListener skuQueryListener;

    /**
     * 应用内商品SKU集合
     */
    public String[] inappSkus = {
            "a1_goods_month_card_01",
            "a1_goods_month_spcard_01",
            "a1_goods_month_spcard_02",
            "a1_goods_month_spcard_03",
            "a1_goods_month_spcard_04",
            "a1_pass_check_01",
            "a1_first_recharge_01",
            "a1_goods_clothes_01",
            "a1_goods_clothes_02",
            "a1_goods_clothes_03",
            "a1_goods_cards_01",
            "a1_goods_cards_02",
            "a1_goods_cards_03",
            "a1_goods_adv_jump_card_01",
            "a1_goods_adv_jump_card_02",
            "a1_goods_adv_jump_card_03",
            "a1_goods_recharge_01",
            "a1_goods_recharge_02",
            "a1_goods_recharge_03",
            "a1_goods_recharge_04",
            "a1_goods_recharge_05",
            "a1_goods_recharge_06"
    };

    /**
     * 订阅商品SKU集合
     */
    public String[] subsSkus = {
            "", "", "",
    };

    /**
     * 应用内商品详细信息对象
     */
    public Map<String, SkuDetails> inappSkuDetails = new HashMap<>();

    /**
     * 订阅商品详细信息对象
     */
    public Map<String, SkuDetails> subsSkuDetails = new HashMap<>();

    public BillingUtil() {

    }

    /**
     * Written by notifyPurchase, read by ConsumeFinishedListener and cleared only after a
     * successful consume result, so a second notifyPurchase before that replaces it and the
     * consume callback reports the last one notified.
     */
    public Purchase lastPurchase;

    /**
     * 将购买信息通知给js
     */
    public final void notifyPurchase(Purchase purchase) {
        // With no client nothing is sent and lastPurchase keeps its old value.
        if (billingClient == null)
            return;
        // Stored before the JSON is built because the consume callback reads this field back for
        // code 108.
        lastPurchase = purchase;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", 0);
            // The first entry of b() is taken as the SKU id; an empty list throws
            // IndexOutOfBoundsException, which the JSONException catch does not handle.
            jsonObject.put("skuId", lastPurchase.b().get(0));
            jsonObject.put("orderId", lastPurchase.a());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainActivity.getInstance().callJsFunc(107, -1, true, jsonObject);
    }

    /**
     * 获取该SKU商品的详细信息
     *
     * @param skuId 商品SkuId
     * @return SkuDetails
     */
    public final SkuDetails getSkuDetails(String skuId) {

        // The in-app map is checked first, so an id held in both maps resolves to its in-app
        // entry; null is returned when neither map has the id, including before any details have
        // arrived.
        if (inappSkuDetails != null && inappSkuDetails.containsKey(skuId)) {
            return inappSkuDetails.get(skuId);
        }
        if (subsSkuDetails != null && subsSkuDetails.containsKey(skuId)) {
            return subsSkuDetails.get(skuId);
        }
        return null;
    }

    public class ConsumeFinishedListener implements c.a.a.a.h {

        @Override
        public void a(@NonNull c.a.a.a.f_2 result, @NonNull String purchaseToken) {
            // Code 0 means success; any other code sends only {"code": code} with 108 and leaves
            // lastPurchase set.
            if (result.a == 0) {

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", 0);
                    // Depends on lastPurchase from notifyPurchase; if it is null this throws
                    // NullPointerException, which the JSONException catch does not handle.
                    jsonObject.put("data", lastPurchase.a.replace("\"", "\\\""));
                    jsonObject.put("sign", lastPurchase.b);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                MainActivity.getInstance().callJsFunc(108, -1, true, jsonObject);
                String skuId = lastPurchase.b().get(0);
                SkuDetails sku = getSkuDetails(skuId);
                if (sku != null) {
                    Purchase purchase = lastPurchase;
                    String id = AccountManager.getInstance().account;
                    // Revenue is logged only with a non-empty account id; without one the purchase
                    // still reaches JS but no analytics event is sent.
                    if (!TextUtils.isEmpty(id)&&purchase!=null) {
                        String orderId = purchase.a();
                        // A preferences file named after the order id holds that id under the same
                        // key; an empty value means this order has not been logged yet.
                        String tagString = MainActivity.getInstance().getSharedPreferences(orderId, Context.MODE_PRIVATE)
                                .getString(orderId, "");
                        if (TextUtils.isEmpty(tagString)) {
                            MainActivity.getInstance().getSharedPreferences(orderId, Context.MODE_PRIVATE)
                                    .edit().putString(orderId, orderId).commit();
                            // Converts micros to currency units, e.g. 4990000 becomes 4.99; a
                            // missing field reads as 0.
                            double price = sku.b.optLong("price_amount_micros") * 1.0 / 1000000;
                            // Locale.US forces a dot separator, so parseDouble accepts the text;
                            // 4.994999 formats as "4.99" and parses back to 4.99.
                            price = Double.parseDouble( String.format(Locale.US, "%.2f",price));
                            Bundle params = new Bundle();
                            params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchase.a());
                            params.putString(FirebaseAnalytics.Param.AFFILIATION, "Google Store");
                            params.putString(FirebaseAnalytics.Param.CURRENCY,
                                    sku.b.optString("price_currency_code"));
                            params.putDouble(FirebaseAnalytics.Param.VALUE, price);
                            Bundle bundle = new Bundle();
                            bundle.putString("item_id", sku.a());
                            bundle.putString("item_name", sku.b.optString("title"));
                            bundle.putString("item_brand", "Google");
                            // The items array holds a single copy of the item bundle.
                            params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{new Bundle(bundle)});
                            MainActivity.getInstance().mFirebaseAnalytics.a
                                    .zzx(FirebaseAnalytics.Event.PURCHASE, params);
                            AdjustEvent revenueEvent=new AdjustEvent("ADJUST_EVENT_TOKEN");
                            // Adjust gets the same rounded price and currency as the Firebase
                            // event, with the order id attached.
                            revenueEvent.setRevenue(price,  sku.b.optString("price_currency_code"));
                            revenueEvent.setOrderId(purchase.a());
                            Adjust.trackEvent(revenueEvent);
                        }
                    }
                }

                // After this, a consume callback with no new notifyPurchase in between finds
                // lastPurchase null.
                lastPurchase = null;
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", result.a);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MainActivity.getInstance().callJsFunc(108, -1, true, jsonObject);
            }
        }

    }

    /**
     * google市场查询sku商品详细信息回调
     */
    public class SkuDetailsCallback implements m {
        public String skuType;
        /**
         * Takes the static listener's value when the query is built; SkuDetailsTask checks this
         * copy, so later changes to the static field do not affect this response.
         */
        public SkuQueryListener skuQueryListener;
        // 创建该回调的BillingUtil实例
        final BillingUtil billingUtil = BillingUtil.this;

        public SkuDetailsCallback(SkuQueryListener skuQueryListener, String skuType) {
            this.skuQueryListener = skuQueryListener;
            this.skuType = skuType;
        }

        /**
         * Only forwards: the result, list and type are bundled into a SkuDetailsTask and run later
         * on the main looper, so map writes and JS calls happen there as well.
         */
        @Override
        public void a(@NonNull c.a.a.a.f_2 result, @Nullable List<SkuDetails> skuDetailsList) {
            // SkuDetailsTask shows toasts, so it runs on the main thread.
            new Handler(Looper.getMainLooper()).post(new SkuDetailsTask(this, result, skuDetailsList, skuType));
        }
    }

    /**
     * google支付回调处理
     */
    public class PurchaseUpdateListener implements k {

        @SuppressLint({"SwitchIntDef", "SyntheticAccessor"})
        @Override
        public void a(@NonNull c.a.a.a.f_2 result,
                                       @Nullable java.util.List<Purchase> purchases) {
            // With no purchaseListener every update is dropped, errors included, so JS gets
            // neither 106 nor 107.
            if (purchaseListener == null) {
                Log.e("```GoogleBillingUtil", "警告:接收到购买回调，但购买商品接口为Null，请设置购买接口。eg:setOnPurchaseFinishedListener()");
                return;
            }

            int responseCode = result.a;
            // A code of 0 with a null list takes the else branch, so JS receives 106 with code 0.
            if (responseCode == 0 && purchases != null) {
                String type = null, skuId = null;
                // When processPurchases is false, successful updates are ignored.
                if (processPurchases) {
                    for (Purchase purchase : purchases) {
                        ArrayList<String> array = purchase.b();
                        // The first SKU id decides the type: "a1_goods_recharge_01" is in
                        // inappSkus, so it becomes "inapp" and is notified; an id in neither array
                        // gets type null and is skipped, and subscriptions are never notified.
                        skuId = array.get(0);
                        //取商品类型
                        if (Arrays.asList(inappSkus).contains(skuId)) {
                            type = "inapp";
                        } else if (Arrays.asList(subsSkus).contains(skuId)) {
                            type = "subs";
                        } else {
                            type = null;
                        }
                        if (type != null && type.equals("inapp")) {
                            //通知js该购买
                            notifyPurchase(purchase);
                        }
                    }
                }
            } else {
                // JS receives the raw response code.
                MainActivity.getInstance().callJsFunc(106, -1, true,
                        responseCode);
            }
        }
    }

    /**
     * 每次使用商品对象之前,都应检测是否成功初始化及连接
     *
     * @return 连接状态
     */
    @SuppressLint({"LogNotTimber", "SwitchIntDef", "SyntheticAccessor"})
    public boolean ensureConnected() {
        // Returns true only when billingClient.b() is true. Otherwise it hands a callback to f()
        // and returns false at once, so callers skip their work and the queries run inside that
        // callback.
        if (billingClient == null) {
            Log.e("```GoogleBillingUtil", "初始化失败:mBillingClient==null");
            return false;
        }
        if (!billingClient.b()) {
            //isServiceConnected为false，执行连接
            billingClient.f(new c.a.a.a.d_2() {
                @Override
                public void a(@NonNull final c.a.a.a.f_2 responseCode) {
                    int code = responseCode.a;
                    if (code == 0) {
                        //成功初始化后执行查询商品
                        //1.查询应用内商品，
                        SkuQueryTask inappSkuQueryTask = new SkuQueryTask(BillingUtil.this, "inapp");
                        // If billingClient.b() is still false here, this starts another f() call
                        // and the query is skipped.
                        if (BillingUtil.this.ensureConnected()) {
                            inappSkuQueryTask.run();
                        }

                        //2.查询已拥有商品
                        queryPurchases();
                    } else {
                        // A setup failure is only logged: there is no retry and JS is not told.
                        Log.e("```GoogleBillingUtil", "初始化失败:onSetupFail:code=" + code);
                    }
                }
            });
            return false;
        } else {
            return true;
        }
    }

    /**
     * Gates notifyPurchase in both PurchaseUpdateListener and queryPurchases.
     */
    public boolean processPurchases = true;

    /**
     * 获取用户拥有的商品
     */
    @SuppressLint({"LogNotTimber", "Assert", "SwitchIntDef"})
    public List<Purchase> queryPurchases() {
        // Stays null when the client is missing, when a connection has just been started, or when
        // the query code is non-zero.
        List<Purchase> result = null;
        if (billingClient == null) {
            return null;
        }

        //先检查初始化及链接状态
        if (!billingClient.b()) {
            ensureConnected();
        } else {
            // Only "inapp" is queried, so subscriptions are never returned or notified here.
            Purchase.a_2 queryPurchases = billingClient.d("inapp");
            if (queryPurchases != null && queryPurchases.b.a == 0) {
                result = queryPurchases.a;
                if (processPurchases && result != null) {
                    for (Purchase purchase : result) {
                        notifyPurchase(purchase);
                    }

                }
            }
        }
        return result;
    }
}
