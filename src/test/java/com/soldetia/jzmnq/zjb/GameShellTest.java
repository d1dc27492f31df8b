/*
 * Checks what MainActivity does around the page: the launch URL and its query, the account kept in
 * a properties file, and which links stay in the WebView. It also covers which asset files are
 * served, back-key exit, pause and resume events, and the small calls of GameBridge and
 * MainActivity. Most tests start through startGame, but the launch test builds the activity by
 * hand to inspect each stage.
 */
package com.soldetia.jzmnq.zjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.billing.AccountManager;
import app.billing.GameBridge;
import app.billing.ads.AdManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class GameShellTest extends GameTestBase {

    @Test
    public void launchLoadsTheGameWithTheBridgeAndShowsItAfterOnGameReady() {
        // Only create runs here, so the first URL given to the WebView can be checked before start
        // and resume.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        FrameLayout gameLayout = activity.findViewById(R.id.game_layout);
        webView = (WebView) gameLayout.getChildAt(0);
        Uri url = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        // The query is left out of this comparison because it carries the account and a v value
        // that is checked only for presence.
        assertEquals("http://localhost:8080/index.html", url.getScheme() + "://" + url.getAuthority() + url.getPath());
        assertEquals(AccountManager.getInstance().account, url.getQueryParameter("openid"));
        // The generated account is 40 characters long and is sent as openid.
        assertEquals(40, url.getQueryParameter("openid").length());
        assertEquals("app_haiwai", url.getQueryParameter("channel"));
        assertEquals("google_play", url.getQueryParameter("combine_channel"));
        assertEquals("en_us", url.getQueryParameter("lan"));
        assertEquals("1.0.0", url.getQueryParameter("version"));
        assertNotNull(url.getQueryParameter("v"));
        assertTrue(logs("Adjust").contains("onCreate appToken=ADJUST_APP_TOKEN environment=production"));

        // After resuming, a resumed Adjust session is logged and the loading animation runs. The
        // rewarded and banner ads exist, and the game layout stays hidden.
        controller.start().postCreate(null).resume().visible();
        assertTrue(logs("Adjust").contains("session resumed"));
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.loading_image).getBackground()).isRunning());
        assertNotNull(AdManager.getInstance().rewarded.rewardedAd);
        assertNotNull(AdManager.getInstance().banner.adView);
        assertEquals(View.INVISIBLE, gameLayout.getVisibility());

        GameBridge bridge = (GameBridge) shadowOf(webView).getJavascriptInterface("AppExt");
        // onGameReady logs a Local login at once but shows the game only after 300 ms: at 299 ms
        // it is still hidden, and one more millisecond shows it.
        bridge.onGameReady();
        assertTrue(logs("FirebaseAnalytics").contains("event login Bundle[{method=Local}]"));
        ShadowLooper.idleMainLooper(299, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, gameLayout.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, gameLayout.getVisibility());
    }

    @Test
    public void accountIsMadeAndReportedOnFirstStartAndReusedLater() throws Exception {
        startGame();
        String account = AccountManager.getInstance().account;
        Properties saved = new Properties();
        // The account is saved under the key "account" in bgwlaccount.properties in the app's
        // files directory.
        try (FileInputStream in = new FileInputStream(new File(activity.getFilesDir(), "bgwlaccount.properties"))) {
            saved.load(in);
        }
        assertEquals(account, saved.getProperty("account"));
        assertEquals(1, Collections.frequency(logs("FirebaseAnalytics"), "event sign_up Bundle[{method=Local}]"));
        assertTrue(logs("FirebaseAnalytics").contains("user id " + account));
        // The first start also logs sign_up once, sets the Firebase user id and sends an Adjust
        // event with no revenue.
        assertTrue(logs("Adjust").contains("trackEvent token=YOUR_ADJUST_EVENT_TOKEN revenue=null currency=null orderId=null"));

        ShadowLog.clear();
        // Dropping the singleton makes the account come back from the file, which gives the same
        // value and no new sign_up.
        AccountManager.instance = null;
        startGame();
        assertEquals(account, AccountManager.getInstance().account);
        assertFalse(logs("FirebaseAnalytics").contains("event sign_up Bundle[{method=Local}]"));
    }

    @Test
    public void linksStayInTheGameOnlyForItsOriginAndAFailedGamePageReloads() {
        startGame();
        activity.loadGameURL();
        String gameUrl = shadowOf(webView).getLastLoadedUrl();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A link on the game's own origin, localhost:8080, loads in the WebView with the game URL
        // as Referer, and no activity starts.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:8080/shop.html"));
        assertEquals("http://localhost:8080/shop.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(gameUrl, shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Port 9090 is a different origin, so the link opens through an ACTION_VIEW intent while
        // the WebView stays on its last page.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:9090/help.html"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost:9090/help.html", intent.getDataString());
        assertEquals("http://localhost:8080/shop.html", shadowOf(webView).getLastLoadedUrl());

        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(gameUrl); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // A 404 on the main-frame game URL reloads index.html with a v parameter.
        client.onReceivedHttpError(webView, request, new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("http://localhost:8080/index.html?v="));
    }

    @Test
    public void listedGameFilesAreServedFromAssetsWithCorsHeaders() throws Exception {
        startGame();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A listed file is matched despite its query string and served from assets with status 200
        // and open CORS headers.
        WebResourceResponse response = client.shouldInterceptRequest(webView, "http://localhost:8080/game/res/version.json?t=1");
        assertEquals(200, response.getStatusCode());
        assertEquals("*", response.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals("Content-Type", response.getResponseHeaders().get("Access-Control-Allow-Headers"));
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(response.getData()))) {
            assertEquals("{\"version\": 1}", reader.readLine());
        }

        // Unlisted paths return null, which leaves the WebView to fetch them itself.
        assertNull(client.shouldInterceptRequest(webView, "http://localhost:8080/game/res/other.json"));
        assertNull(client.shouldInterceptRequest(webView, "http://localhost:8080/index.html"));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinASecond() {
        startGame();
        // The first press only toasts the exit notice; the second, with no time passed, finishes
        // the activity.
        pressBack();
        assertEquals(activity.getString(R.string.exit_game_notice), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        pressBack();
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends a full down-and-up pair, as a real key press would.
     */
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pauseAndResumeAreToldToThePage() throws Exception {
        startGame();
        controller.pause();
        List<JSONObject> calls = pageCalls();
        assertEquals(1, calls.size());
        // Pausing sends event 100 with cbId -1, code 0 and an empty ext; resuming answers with
        // code 1.
        assertEquals("{\"eventId\":100,\"cbId\":-1,\"code\":0,\"ext\":\"\"}", calls.get(0).toString());

        controller.resume();
        assertEquals(1, pageCalls().get(0).getInt("code"));
    }

    @Test
    public void reLoadHidesTheGameAndSetClipboardDataCopiesTheText() {
        startGame();
        bridge.onGameReady();
        // The 300 ms wait lets the delayed show run before reLoad hides the game again.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        View gameLayout = activity.findViewById(R.id.game_layout);
        assertEquals(View.VISIBLE, gameLayout.getVisibility());

        bridge.reLoad();
        assertEquals(View.INVISIBLE, gameLayout.getVisibility());

        bridge.setClipboardData(0, 0, "invite-code-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void smallPublicCallsAnswerAsDocumented() throws Exception {
        startGame();
        // getIMEINumber returns the ANDROID_ID setting as stored.
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        assertEquals("a1b2c3d4e5f60718", activity.getIMEINumber());

        // checkLocalResourceExist accepts the listed file the interceptor serves and rejects other
        // files.
        assertTrue(activity.checkLocalResourceExist("res/version.json"));
        assertFalse(activity.checkLocalResourceExist("res/other.json"));

        // buildEventJson writes true as code 1 and leaves out ext when it is null.
        assertEquals("{\"eventId\":106,\"cbId\":-1,\"code\":1,\"ext\":\"x\"}", GameBridge.buildEventJson(106, -1, true, "x"));
        assertFalse(new JSONObject(GameBridge.buildEventJson(109, 3, false, null)).has("ext"));

        activity.callJsFunc(101, 2, true, "text");
        activity.callJsFunc(102, 3, false, (Object) new JSONObject().put("k", 1));
        // A string ext with a trailing argument still arrives as "fmt", and a JSONObject ext stays
        // an object rather than text.
        activity.callJsFunc(103, 4, true, "fmt", 1);
        List<JSONObject> calls = pageCalls();
        assertEquals("{\"eventId\":101,\"cbId\":2,\"code\":1,\"ext\":\"text\"}", calls.get(0).toString());
        assertEquals("{\"eventId\":102,\"cbId\":3,\"code\":0,\"ext\":{\"k\":1}}", calls.get(1).toString());
        assertEquals("{\"eventId\":103,\"cbId\":4,\"code\":1,\"ext\":\"fmt\"}", calls.get(2).toString());
    }
}
