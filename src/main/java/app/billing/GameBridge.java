/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface, linking the page to
 * billing, ads, the clipboard and analytics. Calls are routed to singletons: BillingUtil for
 * purchases, AdManager's holders for rewarded, interstitial and banner ads, and MainActivity for
 * replies and lifecycle steps. Replies go back to the page through MainActivity.callJsFunc with an
 * event id, a callback id, a failure flag and a reason or code. buildEventJson builds the matching
 * JSON shape.
 */
package app.billing;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.billing.ads.AdManager;
import app.billing.ads.BannerAdHolder;
import app.billing.ads.InterstitialAdHolder;
import app.billing.ads.RewardedAdHolder;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.soldetia.jzmnq.zjb.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class GameBridge {

    /**
     * Stored at construction; the methods below use MainActivity.getInstance() instead.
     */
    public Context mContext;

    public GameBridge(Context context) {
        mContext = context;
    }

    /**
     * Returns a JSON string with the keys eventId, cbId, code (1 when failed, else 0) and ext. For
     * example, (5, 2, true, "loading") gives eventId 5, cbId 2, code 1 and ext "loading". Returns
     * null if a put throws.
     */
    public static String buildEventJson(int eventId, int callbackId, boolean failed, String reason) {
        JSONObject json = new JSONObject();

        try {
            json.put("eventId", eventId);
            json.put("cbId", callbackId);
            json.put("code", failed ? 1 : 0);
            json.put("ext", reason);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json.toString();
    }

    @JavascriptInterface
    public void consumeAsync() {
        // Acts only when both a last purchase and a billing client exist; otherwise it returns
        // silently with no reply to the page.
        BillingUtil billingUtil = BillingUtil.instance;
        Purchase purchase = billingUtil.lastPurchase;
        if (purchase != null && BillingUtil.billingClient != null) {
            JSONObject purchaseJson = purchase.c;
            // The "token" key is tried first, then "purchaseToken".
            String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            c.a.a.a.g consumeParams = new c.a.a.a.g();
            consumeParams.a = purchaseToken;
            // The listener is an inner instance bound to this BillingUtil, so its callbacks see
            // that object's state.
            BillingUtil.billingClient.a(consumeParams, billingUtil.new ConsumeFinishedListener());
        }
    }

    @JavascriptInterface
    public void statEvent(int os) {
    }

    @JavascriptInterface
    public void getMallInfo(int expectedPrice, int resultCode) {
    }

    @JavascriptInterface
    public void reLoad() {
        MainActivity.getInstance().hideGameView();
    }

    /**
     * The ids are stored on the shared rewarded holder before any reply, and failed is reset, so a
     * reply here reports success with reason "loading". When the holder is null nothing happens
     * and nothing is sent to the page.
     */
    @JavascriptInterface
    public void rewardVideo(int eventId, int callbackId, int recoveryTime) {
        RewardedAdHolder rewardedAd = AdManager.getInstance().rewarded;
        if (rewardedAd != null) {
            rewardedAd.failed = false;
            rewardedAd.eventId = eventId;
            rewardedAd.callbackId = callbackId;
            // While a load is in progress the page is told "loading" and no second load starts.
            if (rewardedAd.isLoading) {
                MainActivity.getInstance().callJsFunc(rewardedAd.eventId, rewardedAd.callbackId, rewardedAd.failed, "loading");
            } else if (rewardedAd.rewardedAd.isReady()) {
                rewardedAd.rewardedAd.showAd();
            } else {
                // The ad is neither loading nor ready: reply "loading" first, then start a load,
                // so the page must call again to see the ad.
                MainActivity.getInstance().callJsFunc(rewardedAd.eventId, rewardedAd.callbackId, rewardedAd.failed, "loading");
                rewardedAd.loadAd();
            }
        }
    }

    /**
     * Shows the interstitial only if its holder exists and is ready; eventId and callbackId are
     * not used and no reply is sent.
     */
    @JavascriptInterface
    public void insertAd(int eventId, int callbackId) {
        if (TextUtils.isEmpty("YOUR_INTERSTITIAL_AD_UNIT_ID")) {
            return;
        }
        InterstitialAdHolder interstitialAd = AdManager.getInstance().interstitial;
        if (interstitialAd != null && interstitialAd.interstitialAd.isReady()) {
            interstitialAd.interstitialAd.showAd();
        }
    }

    @JavascriptInterface
    public void streamAd(int eventId, int callbackId, int x, int y) {
        if (TextUtils.isEmpty("")) {
            return;
        }
        Objects.requireNonNull(AdManager.getInstance());
    }

    /**
     * Shows the banner when the holder exists; y and recoveryTime are not used.
     */
    @JavascriptInterface
    public void bannerAd(int eventId, int callbackId, int y, int recoveryTime) {
        if (TextUtils.isEmpty("YOUR_BANNER_AD_UNIT_ID")) {
            return;
        }
        BannerAdHolder bannerAd = AdManager.getInstance().banner;
        if (bannerAd != null) {
            bannerAd.show();
        }
    }

    @JavascriptInterface
    public void closeBannerAd() {
        BannerAdHolder bannerAd = AdManager.getInstance().banner;
        if (bannerAd != null) {
            bannerAd.hide();
        }
    }

    @JavascriptInterface
    public void screenAd() {
    }

    /**
     * Puts data on the system clipboard as a plain-text clip labelled "simple text"; x and y are
     * ignored.
     */
    @JavascriptInterface
    public void setClipboardData(int x, int y, String data) {
        ClipboardManager clipboardManager = (ClipboardManager) MainActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("simple text", data));
    }

    @JavascriptInterface
    public void shoInitSuccess() {
        MainActivity.getInstance().initBilling();
    }

    /**
     * When the checked string is empty this becomes a rewarded video with the same ids; otherwise
     * it only checks that AdManager exists.
     */
    @JavascriptInterface
    public void showFullScreenVideo(int eventId, int callbackId, int recoveryTime) {
        if (TextUtils.isEmpty("")) {
            rewardVideo(eventId, callbackId, recoveryTime);
            return;
        }
        Objects.requireNonNull(AdManager.getInstance());
    }

    /**
     * Starts a purchase for productId. Failures are sent to the page as event 106 with callback -1
     * and failed set. The code is -1 when there is no client or ensureConnected returns false, or
     * it is the nonzero response code from the client call.
     */
    @JavascriptInterface
    public void transferPay(String productId) {
        BillingUtil billingUtil = BillingUtil.instance;
        MainActivity activity = MainActivity.getInstance();
        Objects.requireNonNull(billingUtil);
        c.a.a.a.b_2 billingClient = BillingUtil.billingClient;
        Integer errorCode = -1;
        if (billingClient == null) {
            // The -1 reply is sent only when a purchase listener is registered; with none, the
            // call ends silently.
            BillingUtil.PurchaseFinishedListener listener = BillingUtil.purchaseListener;
            if (listener != null) {
                BillingUtil.PurchaseFinishedListener callback = (MainActivity.BillingCallback) listener;
                MainActivity.getInstance().callJsFunc(106, -1, true, errorCode);
            }
        } else if (billingUtil.ensureConnected()) {
            SkuDetails skuDetails = billingUtil.getSkuDetails(productId);
            // An unknown productId yields null here and ends the call with no reply.
            if (skuDetails != null) {
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(skuDetails);
                if (skuDetailsList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                int size = skuDetailsList.size();
                for (int index = 0; index < size; index++) {
                    if (skuDetailsList.get(index) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                // These checks apply only to lists with more than one SKU. Types and c() values
                // must match unless either side has the type "play_pass_subs".
                if (skuDetailsList.size() > 1) {
                    SkuDetails firstSku = skuDetailsList.get(0);
                    String skuType = firstSku.b();
                    int typeCount = skuDetailsList.size();
                    for (int index = 0; index < typeCount; index++) {
                        SkuDetails otherSku = skuDetailsList.get(index);
                        if (!skuType.equals("play_pass_subs") && !otherSku.b().equals("play_pass_subs")
                                && !skuType.equals(otherSku.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = firstSku.c();
                    int packageCount = skuDetailsList.size();
                    for (int index = 0; index < packageCount; index++) {
                        SkuDetails otherSku = skuDetailsList.get(index);
                        if (!skuType.equals("play_pass_subs") && !otherSku.b().equals("play_pass_subs")
                                && !packageName.equals(otherSku.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                // Only the SKU list and field a carry data; a is set when the first SKU's c() is
                // non-empty, and the other fields are cleared.
                c.a.a.a.e_2 flowParams = new c.a.a.a.e_2();
                flowParams.a = !skuDetailsList.get(0).c().isEmpty();
                flowParams.b = null;
                flowParams.d = null;
                flowParams.c = null;
                flowParams.e = 0;
                flowParams.f = skuDetailsList;
                flowParams.g = false;
                int responseCode = BillingUtil.billingClient.c(activity, flowParams).a;
                // A zero response code sends nothing from this method.
                if (responseCode != 0) {
                    MainActivity.getInstance().callJsFunc(106, -1, true, responseCode);
                }
            }
        } else {
            BillingUtil.PurchaseFinishedListener listener = BillingUtil.purchaseListener;
            if (listener != null) {
                BillingUtil.PurchaseFinishedListener callback = (MainActivity.BillingCallback) listener;
                MainActivity.getInstance().callJsFunc(106, -1, true, errorCode);
            }
        }
    }

    /**
     * Logs a login to analytics only when the account field is already set. It reads the field
     * rather than calling getAccount, so no id is created here. MainActivity.onGameReady runs
     * either way.
     */
    @JavascriptInterface
    public void onGameReady() {
        if(!TextUtils.isEmpty(AccountManager.getInstance().account)){
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.METHOD, "Local");
            MainActivity.getInstance().mFirebaseAnalytics.a.zzx(FirebaseAnalytics.Event.LOGIN, bundle);
        }
        MainActivity.getInstance().onGameReady();
    }
}
