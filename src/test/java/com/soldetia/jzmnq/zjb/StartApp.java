/*
 * Starts the app in Robolectric the way the launcher would and prints what a user would get. It
 * creates MainActivity, takes the WebView that is game_layout's first child, runs the rest of the
 * lifecycle, then calls the page's AppExt bridge as the page would. It prints which layouts are
 * visible twice, and runs the queued main-looper work for 300 ms before the second print so that
 * posted callbacks have taken effect.
 */
package com.soldetia.jzmnq.zjb;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.billing.GameBridge;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not part of the test run): starts the app in Robolectric as the
 * launcher does, makes the page's first call and prints what a user gets.
 */
public class StartApp extends GameTestBase {

    @Test
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        // Only create() has run at this point, so the URL printed next is the one onCreate loaded,
        // before resume sends anything to the page.
        webView = (WebView) ((FrameLayout) activity.findViewById(R.id.game_layout)).getChildAt(0);
        System.out.println("game URL loaded: " + shadowOf(webView).getLastLoadedUrl());
        controller.start().postCreate(null).resume().visible();
        System.out.println("sent to the page on resume: " + shadowOf(webView).getLastLoadedUrl());
        printLayouts("after start");

        bridge = (GameBridge) shadowOf(webView).getJavascriptInterface("AppExt");
        System.out.println("page calls AppExt.onGameReady()");
        bridge.onGameReady();
        for (JSONObject call : pageCalls()) {
            System.out.println("sent to the page: nativeCallJS('" + call + "')");
        }
        // Runs main-looper tasks due within the next 300 ms; without this, callbacks posted during
        // onGameReady would not show in the second layout print or in the logs.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        printLayouts("300 ms after onGameReady");
        for (String tag : new String[] {"FirebaseAnalytics", "Adjust"}) {
            for (String message : logs(tag)) {
                System.out.println(tag + ": " + message);
            }
        }
    }

    private void printLayouts(String when) {
        StringBuilder visible = new StringBuilder();
        for (String name : new String[] {"post_update_layout", "game_layout", "express_layout_90", "express_layout_150",
                "express_layout_400", "express_layout_500", "express_layout_splash_ad"}) {
            View layout = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            if (layout.getVisibility() == View.VISIBLE) {
                visible.append(' ').append(name);
            }
        }
        System.out.println("visible layouts " + when + ":" + visible);
    }
}
