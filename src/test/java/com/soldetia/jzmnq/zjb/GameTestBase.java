/*
 * Gives each test a fresh MainActivity and a way to read what that activity sends to the page.
 * resetSharedState clears static state before every test. startGame keeps the game WebView and its
 * AppExt bridge for later steps. pageCalls turns each nativeCallJS URL loaded into that WebView
 * into a JSONObject, so startGame must run before pageCalls is called.
 */
package com.soldetia.jzmnq.zjb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.billing.AccountManager;
import app.billing.BillingUtil;
import app.billing.GameBridge;
import app.billing.ads.AdManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as the launcher does and reads what it sends to the page. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected WebView webView;
    protected GameBridge bridge;

    @Before
    public void resetSharedState() {
        // Robolectric keeps static fields from one test to the next.
        AccountManager.instance = null;
        AdManager.instance = null;
        BillingUtil.billingClient = null;
        BillingUtil.billingClientBuilder = null;
        BillingUtil.purchaseListener = null;
        BillingUtil.skuQueryListener = null;
        BillingUtil.setupListener = null;
        // BillingUtil.instance is kept rather than nulled, so its last purchase and SKU details
        // are cleared in place.
        BillingUtil.instance.lastPurchase = null;
        BillingUtil.instance.inappSkuDetails.clear();
        // The b_2 catalog and owned purchases are emptied so that each test adds its own before
        // startGame.
        c.a.a.a.b_2.catalog.clear();
        c.a.a.a.b_2.owned.clear();
        c.a.a.a.b_2.nextSkuQueryFailure = 0;
        c.a.a.a.b_2.payNextFlow = false;
    }

    /** Runs MainActivity to resumed and drops what it has sent so far. */
    protected void startGame() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The game WebView is the first child of game_layout, and the bridge is the object
        // registered on it as AppExt.
        webView = (WebView) ((FrameLayout) activity.findViewById(R.id.game_layout)).getChildAt(0);
        bridge = (GameBridge) shadowOf(webView).getJavascriptInterface("AppExt");
        pageCalls();
    }

    /** Runs the main thread's due tasks and returns each nativeCallJS payload sent meanwhile, parsed. */
    protected List<JSONObject> pageCalls() {
        List<JSONObject> calls = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        String last = shadowOf(webView).getLastLoadedUrl();
        while (!looper.isIdle()) {
            looper.runOneTask();
            String url = shadowOf(webView).getLastLoadedUrl();
            // A URL that is a new string with the nativeCallJS prefix counts as a reply. The
            // prefix and the closing two characters are cut off, which leaves the JSON argument.
            if (url != last && url.startsWith("javascript:nativeCallJS('")) {
                try {
                    calls.add(new JSONObject(url.substring("javascript:nativeCallJS('".length(), url.length() - 2)));
                } catch (JSONException e) {
                    // A reply that is not valid JSON fails the test and shows its URL.
                    throw new AssertionError(url, e);
                }
            }
            last = url;
        }
        return calls;
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
