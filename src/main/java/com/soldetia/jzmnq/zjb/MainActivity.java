/*
 * Hosts an HTML game in a full-screen WebView and links it to native ads, billing and analytics.
 * onCreate reads the game URL and channel id from an asset JSON into GameConstants, starts ad
 * loading once the AppLovin SDK reports ready, and calls initGame, which builds the WebView only
 * when AccountManager holds a non-empty account. The WebView serves requests whose path contains
 * "res" from bundled assets listed in localFilelist.txt, keeps game-origin navigation inside the
 * view and hands other URLs to the system. Native code reports events to the page by posting
 * javascript:nativeCallJS(...) calls on the main Handler, and these are dropped until startGame
 * has run.
 */
package com.soldetia.jzmnq.zjb;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.billing.AccountManager;
import app.billing.AppInfo;
import app.billing.BillingUtil;
import app.billing.GameBridge;
import app.billing.GameConstants;
import app.billing.SkuQueryTask;
import app.billing.ads.AdManager;
import app.billing.ads.BannerAdHolder;
import app.billing.ads.BannerAdListener;
import app.billing.ads.InterstitialAdHolder;
import app.billing.ads.InterstitialAdListener;
import app.billing.ads.RewardedAdHolder;
import app.billing.ads.RewardedAdListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jumpraw.tue.entry.TLoader;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity  {
	private static String TAG = "MainActivity";
	/**
	 * Set in onCreate and returned by getInstance; null before the first onCreate and replaced by
	 * each newly created activity.
	 */
	private static MainActivity s_instance;
	private FrameLayout m_gameLayout;
	private FrameLayout m_loadingLayout;
	private WebView webView;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; 0 means no press
	 * yet.
	 */
	private long prevTime = 0;
	/**
	 * Created while the activity is constructed, so it is bound to the main looper; posted JS
	 * calls and the delayed game reveal run there.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Filled by initLayout, which runs only inside startGame, so it is null before the game
	 * starts.
	 */
	public FrameLayout m_expressLayoutSplashAd;

	/**
	 * Ad containers bucketed by height and chosen by getExpressLayout; all four stay null until
	 * initLayout runs.
	 */
	private FrameLayout m_expressLayout500;
	private FrameLayout m_expressLayout400;
	private FrameLayout m_expressLayout150;
	private FrameLayout m_expressLayout90;
	public FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Set once inside startGame; it blocks a second WebView from being built and gates every
	 * callJsFunc variant.
	 */
	public boolean isStartGame = false;
	/**
	 * Guard so the body of initSDK runs at most once per activity instance.
	 */
	public boolean isInitSDK = false;
	/**
	 * Asset-relative paths read from localFilelist.txt, one per line;
	 * checkLocalWebResourceResponse opens only paths found here. The capacity of 1000 just
	 * presizes the table.
	 */
	private Set<String> localFileList = new HashSet<String>(1000);

	/**
	 * Exact string match against the lines of localFilelist.txt; returns false for everything
	 * before startGame loads the list.
	 */
	public boolean checkLocalResourceExist(String resUrl){
		return localFileList.contains(resUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		s_instance = this;

		// Config errors are only logged, so a missing or malformed fyhd_config.json leaves
		// GameConstants at their prior values and startup continues.
		try{
			StringBuilder builder = new StringBuilder();
			// getInstance() already returns this activity because s_instance was assigned just
			// above.
			InputStream is = getInstance().getAssets().open("fyhd_config.json");
			BufferedReader reader=new BufferedReader(new InputStreamReader(is));
			String line;
			while((line = reader.readLine()) != null ){
				builder.append(line);
			}
			reader.close();

			String content = builder.toString();
			JSONObject jsonObject = new JSONObject(content);
			// getString throws on a missing key, and the fields are read in order, so if
			// acitiveChannelType is absent, channelId is set but gameUrl is not.
			GameConstants.channelId = jsonObject.getString("channelId");
			String actChannelType =  jsonObject.getString("acitiveChannelType");
			String actChannelAppId = jsonObject.getString("acitiveChannelAppid");
			GameConstants.gameUrl = jsonObject.getString("url");
		} catch (Exception e){
			Log.i("fyhd_config.json", e.getMessage());
		}

		// The layout must be set before the findViewById calls below and before startGame looks up
		// the game layout.
		setContentView(R.layout.activity_main);
		TLoader.init(this, "YOUR_TLOADER_APP_ID", "C001");

		AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
		// The callback runs once SDK initialization finishes, which can be after initGame below;
		// the AdManager holders are created only inside it.
		AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
			@Override
			public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
			{
				AdManager adManager = AdManager.getInstance();

				// rewarded ad
				RewardedAdHolder rewardedHolder = new RewardedAdHolder();
				adManager.rewarded = rewardedHolder;
				if (rewardedHolder.rewardedAd == null) {
					rewardedHolder.rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", MainActivity.getInstance());
					rewardedHolder.listener = new RewardedAdListener(rewardedHolder);
					rewardedHolder.rewardedAd.setListener(rewardedHolder.listener);
				}
				// The rewarded ad is loaded through its holder, while the interstitial below is
				// loaded directly on the MaxInterstitialAd.
				rewardedHolder.loadAd();

				// interstitial ad
				InterstitialAdHolder interstitialHolder = new InterstitialAdHolder();
				adManager.interstitial = interstitialHolder;
				if (interstitialHolder.interstitialAd == null) {
					MainActivity activity = MainActivity.getInstance();
					interstitialHolder.interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", activity);
					interstitialHolder.listener = new InterstitialAdListener(interstitialHolder);
					interstitialHolder.interstitialAd.setListener(interstitialHolder.listener);
				}
				interstitialHolder.interstitialAd.loadAd();
				Log.d("Interstitial_AD", "Ad start Load");

				// banner ad
				BannerAdHolder bannerHolder = new BannerAdHolder();
				adManager.banner = bannerHolder;
				bannerHolder.height = 150;
				if (bannerHolder.adView == null) {
					MainActivity activity = MainActivity.getInstance();
					bannerHolder.adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", activity);
					int widthPixels = MainActivity.getInstance().getResources().getDisplayMetrics().widthPixels;
					// The banner spans the full display width in pixels, and its height wraps the
					// ad content.
					bannerHolder.adView.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT));
					bannerHolder.adView.setListener(new BannerAdListener(bannerHolder));
					// Unlike the other two ad types, the banner load sits inside the null check.
					bannerHolder.loadAd();
				}
			}
		});

		m_loadingLayout = findViewById(R.id.post_update_layout);
		// The loading overlay starts hidden and is shown by startGame.
		hideUIView(m_loadingLayout);

		ImageView loadingView = findViewById(R.id.loading_image);
		if(loadingView != null) {
			// The cast requires the loading image background to be an AnimationDrawable; start()
			// runs its frame animation.
			AnimationDrawable animationdrawable = (AnimationDrawable) loadingView.getBackground();
			animationdrawable.start();
		}

		initGame();
	}

	private void initLayout(){
		m_expressLayout90 = findViewById(R.id.express_layout_90);
		m_expressLayout150 = findViewById(R.id.express_layout_150);
		m_expressLayout400 = findViewById(R.id.express_layout_400);
		m_expressLayout500 = findViewById(R.id.express_layout_500);
		m_expressLayoutSplashAd = findViewById(R.id.express_layout_splash_ad);
	}

	private void initGame(){
		try {
			// If getAccount throws NoSuchAlgorithmException, initSDK and checkStartGame are
			// skipped, so the game is not started from here.
			AccountManager.getInstance().getAccount();
			initSDK();
			checkStartGame();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	private void startGame(){
		// WebView and view changes are made on the UI thread; the isStartGame test and set both
		// happen on that thread, so repeated calls build at most one WebView.
		runOnUiThread(new Runnable() {
			public void run() {
				if(isStartGame){
					return;
				}

				isStartGame = true;

				// The asset list must be loaded before the WebView exists, because its request
				// interception reads localFileList.
				getlocalFileLists("");

				// show loading view
				showUIView(m_loadingLayout);

				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

				// 28 is the API level that added layoutInDisplayCutoutMode; SHORT_EDGES lets the
				// game draw under a notch along the short edges.
				if (Build.VERSION.SDK_INT >= 28) {
					// lay the content out into the display cutout area
					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
					getWindow().setAttributes(lp);
				}

				// Built with the application context rather than the activity.
				webView = new WebView(getApplicationContext());
				WebSettings webSettings = webView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webSettings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
				//允许访问文件
				webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
				webSettings.setAllowFileAccess(true);
				//设置是否允许webview使用缩放的功能，我这里设为false，
				//不允许使用缩放功能
				webSettings.setSupportZoom(false);//一旦设置为false，setBuiltInZoomControls就不起作用了
				webSettings.setBuiltInZoomControls(true);
				webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
				webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
				webSettings.setDomStorageEnabled(true);
				webSettings.setDatabaseEnabled(true);
				webSettings.setUseWideViewPort(true);
				webSettings.setLoadWithOverviewMode(true);
				webSettings.setAppCacheEnabled(true);
				webSettings.setUserAgentString("User-Agent:Android");

				// Passing true also clears the disk cache, so files not served from assets are
				// fetched again at each start.
				webView.clearCache(true);

				// Each console message is mirrored to logcat with a level-matched tag, and
				// returning true marks it handled.
				webView.setWebChromeClient(new WebChromeClient() {
					@Override
					public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
						switch (consoleMessage.messageLevel()){
							case ERROR:
								Log.e("WebView==" + consoleMessage.messageLevel().name(), consoleMessage.message());
								break;
							case LOG:
								Log.d("WebView==" + consoleMessage.messageLevel().name(), consoleMessage.message());
								break;
							case WARNING:
								Log.w("WebView==" + consoleMessage.messageLevel().name(), consoleMessage.message());
								break;
							default:
								Log.i("WebView==" + consoleMessage.messageLevel().name(), consoleMessage.message());
								break;
						}
						return true;
					}
				});

				webView.setWebViewClient(new WebViewClient(){
					// Reused across navigations; the Referer entry is overwritten with the current
					// page URL before each in-app load.
					public Map<String, String> headers = new HashMap<String, String>();
					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						// Only 404 and 500 on a URL containing the game URL trigger a reload;
						// loadGameURL appends a fresh timestamp, so the retry URL differs from the
						// failed one.
						if(404 == errorCode || 500 == errorCode){
							if(failingUrl.contains(GameConstants.gameUrl)){
								getInstance().loadGameURL();
							}
						}
					}

					@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
					@Override
					public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
						super.onReceivedHttpError(view, request, errorResponse);
						if(Build.VERSION.SDK_INT <Build.VERSION_CODES.LOLLIPOP){
							return;
						}

						int nErrorCode = errorResponse.getStatusCode();
						if(404 == nErrorCode || 500 == nErrorCode){
							// The whole request URL, query included, is tested against the game URL.
							if(request.getUrl().toString().contains(GameConstants.gameUrl)){
								getInstance().loadGameURL();
							}
						}
					}

					@Override
					public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
						// Cancelling aborts any load with a certificate error instead of
						// proceeding.
						handler.cancel();
					}

					@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
					@Override
					public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
						if (Build.VERSION.SDK_INT <Build.VERSION_CODES.LOLLIPOP)
						{
							return super.shouldInterceptRequest(view, request);
						}

						Uri url = request.getUrl();
						// A non-null asset response short-circuits the network; otherwise the
						// default loader fetches the resource.
						WebResourceResponse  result = checkLocalWebResourceResponse(url);
						if (result!=null)
						{
							return result;
						}

						return super.shouldInterceptRequest(view, request);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Non-game origins are sent to an ACTION_VIEW intent, and returning true
						// stops the WebView from loading them itself.
						if(!isGameOrigin(url)){
							try{
								Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								MainActivity.this.startActivity(viewIntent);
							} catch (Exception e){
								// startActivity throws when no app handles the URL; the exception
								// is caught and logged, so the tap has no visible effect.
								Log.w(TAG, "no activity to open url: " + url);
							}
							return true;
						}

						if(view.getUrl() != null){
							headers.put("Referer",view.getUrl());
						}

						// Loading manually with headers lets the current page URL go out as
						// Referer on game-origin navigation.
						view.loadUrl(url, headers);
						return true;
					}

					@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
					@Override
					public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
						if (Build.VERSION.SDK_INT <Build.VERSION_CODES.LOLLIPOP)
						{
							return super.shouldInterceptRequest(view, url);
						}

						Uri uri = Uri.parse(url);
						WebResourceResponse  result = checkLocalWebResourceResponse(uri);
						if (result!=null)
						{
							return result;
						}

						return super.shouldInterceptRequest(view, url);
					}
				});

				// createInstance must precede the CookieSyncManager.getInstance call in onDestroy,
				// which throws IllegalStateException without it.
				CookieSyncManager.createInstance(getInstance());
				GameBridge bridge = new GameBridge(getInstance());
				// Page scripts reach the GameBridge methods through window.AppExt.
				webView.addJavascriptInterface(bridge, "AppExt");

				m_gameLayout = findViewById(R.id.game_layout);
				m_gameLayout.addView(webView);
				// The game stays invisible under the loading overlay until onGameReady reveals it.
				m_gameLayout.setVisibility(View.INVISIBLE);

				// Express ad containers are looked up only here, after the WebView is attached.
				initLayout();
				loadGameURL();
			}
		});
	}

	private boolean isGameOrigin(String url) {
		if (url == null || GameConstants.gameUrl == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri game = Uri.parse(GameConstants.gameUrl);
		String gameScheme = game.getScheme();
		String targetScheme = target.getScheme();
		if (gameScheme == null || targetScheme == null || !gameScheme.equalsIgnoreCase(targetScheme)) {
			return false;
		}
		String gameHost = game.getHost();
		String targetHost = target.getHost();
		if (gameHost == null || targetHost == null) {
			// URLs without a host, such as about: URLs, match only when the game URL also has no
			// host and the schemes agree.
			return gameHost == null && targetHost == null;
		}
		return gameHost.equalsIgnoreCase(targetHost) && game.getPort() == target.getPort();
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private WebResourceResponse checkLocalWebResourceResponse(Uri url) {
		// The asset path is everything from the first "res" in the request path:
		// /game/res/img/a.png gives res/img/a.png, while /fresh/res/x.png gives resh/res/x.png
		// because "fresh" contains "res".
		String path = url.getPath();
		WebResourceResponse result = null;
		try{
			// A null path throws here and is caught below, so the request falls back to the
			// network.
			int iPos = path.indexOf("res");
			if (iPos == -1){
				return null;
			}

			String resPath = path.substring(iPos);
			// Only listed paths are opened, so any asset missing from localFilelist.txt is fetched
			// remotely.
			if (localFileList.contains(resPath)) {
				InputStream is = getAssets().open(resPath);
				if (is!=null) {
					Map<String, String> responseHeaders = new HashMap<String, String>();
					responseHeaders.put("Access-Control-Allow-Origin", "*");
					responseHeaders.put("Access-Control-Allow-Headers", "Content-Type");
					Log.i("localurl",path);
					// Responds with status 200 and CORS headers that allow any origin; the MIME
					// type is the literal "*" and the encoding is empty.
					result = new WebResourceResponse("*", "", 200, "ok",
							responseHeaders, is);
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	public void loadGameURL(){
		// Does nothing until startGame has created the WebView.
		if(webView != null){
			Configuration configuration = getResources().getConfiguration();
			Locale locale;
			// API 24 added locale lists; entry 0 is the primary locale.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
				locale = configuration.getLocales().get(0);
			}else{
				locale = configuration.locale;
			}
			// Example: English (United States) gives en_us; a locale with no country gives en_.
			String language = locale.getLanguage().toLowerCase()+ "_" + locale.getCountry().toLowerCase();

			StringBuilder sbUrl = new StringBuilder();
			sbUrl.append(GameConstants.gameUrl);
			sbUrl.append("?v=");
			// The current time in milliseconds as v makes each load URL unique.
			sbUrl.append(System.currentTimeMillis());

			sbUrl.append("&openid=");
			// Query values are appended as they are, without URL encoding.
			sbUrl.append(AccountManager.getInstance().account);
			sbUrl.append("&appid=");
			sbUrl.append("YOUR_APP_ID");
			sbUrl.append("&channel=");
			sbUrl.append("app_haiwai");
			sbUrl.append("&combine_channel=");
			sbUrl.append(GameConstants.channelId);
			sbUrl.append("&lan=");
			sbUrl.append(language);
			sbUrl.append("&version=");
			sbUrl.append(AppInfo.getVersionName(this));
			String url = sbUrl.toString();
			webView.loadUrl(url);
		}
	}


	public String getIMEINumber(){
		String destIMEI = "";
		// no IMEI available, use ANDROID_ID instead
		if ("" ==  destIMEI) {
			// ANDROID_ID is read from the settings provider; the result is null when the provider
			// has no entry.
			destIMEI = android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		}

		return destIMEI;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Double press to exit: presses at 0 and 800 ms pass the second to the default handler,
		// while presses at 0 and 1200 ms only show the toast again. Returning false without
		// calling super keeps the default back action from running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			if (currentTime - prevTime <= 1000) {
				return super.onKeyDown(keyCode, event);
			} else {
				Toast.makeText(getApplicationContext(), R.string.exit_game_notice, Toast.LENGTH_SHORT).show();
				prevTime = currentTime;
				return false;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		try{
			if (webView != null)
			{
				// The WebView is detached from its parent before destroy, since a WebView must be
				// removed from the view hierarchy before it is destroyed.
				ViewGroup parent = (ViewGroup)webView.getParent();
				if(null != parent) {
					parent.removeView(webView);
				}

				// 停止网页加载
				webView.stopLoading();
				webView.removeAllViewsInLayout();
				webView.removeAllViews();
				webView.setWebViewClient(null);
				// Reached only when startGame ran, which also called
				// CookieSyncManager.createInstance.
				CookieSyncManager.getInstance().stopSync();
				webView.destroy();
				webView = null;
			}

			RewardedAdHolder adHolder = AdManager.getInstance().rewarded;
			if (adHolder != null)
			{
				Objects.requireNonNull(adHolder);
			}
		}catch(Throwable ex){
			// Any error during teardown still ends the process.
			System.exit(0);
		}finally {
			super.onDestroy();
			// The process exits after super.onDestroy in every case, so static state such as
			// s_instance, AdManager and BillingUtil does not carry into the next launch.
			System.exit(0);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Event 100 carries false on pause and true on resume; both are dropped before startGame
		// has run.
		callJsFunc(100, -1, false, "");
	}

	@Override
	public void onResume() {
		super.onResume();
		callJsFunc(100, -1, true, "");
	}

	/**
	 * Turns each purchase result into a PaymentResult event: a user cancel sends its own response
	 * code, other failures send negative feedback and the ERROR code, and success sends code true
	 * with the receipt fields from extraInfo.
	 */
	private BillingUtil.PurchaseFinishedListener mOnPurchaseFinishedListener =
			new BillingCallback() {

				public void onPurchaseFinished(BillingUtil.Result result, Purchase purchase, Map<String,String> extraInfo) {
					if (result.isFailure()) {
						if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
							JSONObject json = new JSONObject();
							try{
								json.put("result",result.getResponseCode());
								json.put("orderId",extraInfo.get("orderId"));
								json.put("sku",extraInfo.get("sku"));
							}catch (JSONException e){
								e.printStackTrace();
							}

							// code is false for both failure kinds, so the page tells them apart
							// by the result field.
							callJsFunc(ActionType.PaymentResult, -1, false, json.toString());
						}else{
							BillingUtil.instance.negativeFeedback(result.getMessage(),result.getResponseCode());

							JSONObject json = new JSONObject();
							try{
								json.put("result",BillingClient.BillingResponseCode.ERROR);
								json.put("orderId",extraInfo.get("orderId"));
								json.put("sku",extraInfo.get("sku"));
							}catch (JSONException e){
								e.printStackTrace();
							}

							callJsFunc(ActionType.PaymentResult, -1, false, json.toString());
						}
					}
					else {
						JSONObject json = new JSONObject();
						try{
							json.put("result",result.getResponseCode());
							json.put("orderId",extraInfo.get("orderId"));
							json.put("sku",extraInfo.get("sku"));
							// JSONObject.put with a null value removes the key, so entries missing
							// from extraInfo are absent from the JSON rather than null.
							json.put("extend",extraInfo.get("extend"));
							json.put("originalData",extraInfo.get("originalData"));
							json.put("signature",extraInfo.get("signature"));
						}catch (JSONException e){
							e.printStackTrace();
						}

						callJsFunc(ActionType.PaymentResult, -1, true, json.toString());
					}
				}
			};

	/**
	 * The purchase listener that initBilling sets.
	 */
	public interface BillingCallback extends BillingUtil.PurchaseFinishedListener {
	}

	/**
	 * Registers this activity's three listeners on BillingUtil's static fields, builds the shared
	 * billing client at most once, then, if connected, queries in-app SKUs and existing purchases.
	 */
	public void initBilling(){
		BillingUtil billing = BillingUtil.instance;
		// Static assignments replace the listeners from any earlier call, so results go to the
		// most recent caller.
		BillingUtil.purchaseListener = mOnPurchaseFinishedListener;
		BillingUtil.skuQueryListener = mOnQueryFinishedListener;
		BillingUtil.setupListener = mOnStartSetupFinishedListener;

		// create the billing client once, otherwise only refresh its purchase listener
		if (BillingUtil.billingClient == null) {
			synchronized (billing) {
				// The second null check inside the lock keeps two concurrent callers from both
				// building a client.
				if (BillingUtil.billingClient == null) {
					c.a.a.a.b_2.a_2 clientBuilder = new c.a.a.a.b_2.a_2(this);
					BillingUtil.billingClientBuilder = clientBuilder;
					clientBuilder.c = billing.new PurchaseUpdateListener();
					clientBuilder.a = true;
					BillingUtil.billingClient = clientBuilder.a();
				} else {
					BillingUtil.billingClientBuilder.c = billing.new PurchaseUpdateListener();
				}
			}
		} else {
			// Later calls reuse the existing client and only assign a new PurchaseUpdateListener
			// on the stored builder.
			BillingUtil.billingClientBuilder.c = billing.new PurchaseUpdateListener();
		}

		synchronized (billing) {
			// Both queries are skipped when ensureConnected returns false; the check repeats just
			// before the SKU query.
			if (billing.ensureConnected()) {
				SkuQueryTask queryTask = new SkuQueryTask(billing, "inapp");
				if (billing.ensureConnected()) {
					// run is called directly, so the SKU query starts on the calling thread while
					// the lock is held.
					queryTask.run();
				}
				billing.queryPurchases();
			}
		}
	}

	/**
	 * A failed SKU query shows a long toast with text from AppInfo.getText; success needs no
	 * action here.
	 */
	private BillingUtil.SkuQueryListener mOnQueryFinishedListener = new BillingUtil.SkuQueryListener() {
		@Override
		public void onSkuQueryFinished(BillingUtil.Result result, Map<String, SkuDetails> map) {
			if (result.isFailure()){
				Toast toast = Toast.makeText(getInstance(), AppInfo.getText("7a33215acb90492b885290465838d0f7", "9969c51f2a683863018ef501ecf5ef32"), Toast.LENGTH_LONG);
				toast.show();
			}
		}
	};

	/**
	 * Setup failure shows the same toast as the SKU query listener; the purchases and SKU map from
	 * setup are not read here.
	 */
	private BillingUtil.SetupListener mOnStartSetupFinishedListener = new BillingUtil.SetupListener() {
		@Override
		public void onSetupFinished(BillingUtil.Result result, List<Purchase> purchases, Map<String, SkuDetails> map) {
			if (result.isFailure()) {
				Toast toast = Toast.makeText(getInstance(), AppInfo.getText("7a33215acb90492b885290465838d0f7", "9969c51f2a683863018ef501ecf5ef32"), Toast.LENGTH_LONG);
				toast.show();
			}
		}
	};

	public void initSDK(){
		// A second call returns at once; the method has no other effect than setting the flag.
		if(isInitSDK){
			return;
		}
		isInitSDK = true;
	}

	/**
	 * Returns the most recently created activity, or null before any onCreate.
	 */
	public static MainActivity getInstance(){
		return s_instance;
	}

	// 显示游戏的view
	public void onGameReady(){
		// Reveals the game 300 ms after the call on the main thread; it has no effect if startGame
		// never found the game layout.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(m_gameLayout != null) {
					m_gameLayout.setVisibility(View.VISIBLE);
				}
			}
		}, 300);
	}

	/**
	 * INVISIBLE keeps the view's layout space, unlike GONE; a null view is ignored.
	 */
	private void hideUIView(View view){
		if(view != null){
			view.setVisibility(View.INVISIBLE);
		}
	}

	private void showUIView(View view){
		if(view != null){
			view.setVisibility(View.VISIBLE);
		}
	}

	private void showExpressAdView(View view){
		if (view != null)
		{
			view.setVisibility(View.VISIBLE);
		}
	}

	private void hideExpressAdView(View view){
		if (view != null)
		{
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Callable from any thread, because the change is posted to the UI thread.
	 */
	public void hideGameView(){
		runOnUiThread(new Runnable() {
			public void run() {
				if(m_gameLayout != null) {
					m_gameLayout.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * Removes all children of the splash container but leaves its visibility as it was.
	 */
	public void removeSplashAdView(){
		runOnUiThread(new Runnable() {
			public void run() {
				//隐藏原生模板广告
				if(m_expressLayoutSplashAd != null) {
					m_expressLayoutSplashAd.removeAllViews();
				}
			}
		});
	}

	/**
	 * The view is captured and shown later on the UI thread; a null view is ignored.
	 */
	public void showExpressAdViewUiThread(View view){
		runOnUiThread(new Runnable() {
			public void run() {
				showExpressAdView(view);
			}
		});
	}

	public void hideExpressAdViewUiThread(View view){
		runOnUiThread(new Runnable() {
			public void run() {
				hideExpressAdView(view);
			}
		});
	}

	/**
	 * Buckets: up to 90 gives the 90 layout, 91 to 150 the 150 layout, 151 to 400 the 400 layout,
	 * and anything larger the 500 layout. For example, 150 matches the second test first, and 450
	 * fails every test and reaches the final return. Each result is null before initLayout.
	 */
	public FrameLayout getExpressLayout(int height){
		if( height <= 90){
			return m_expressLayout90;
		}

		if( height > 90 && height <= 150){
			return m_expressLayout150;
		}

		if( height >= 150 && height <= 400){
			return m_expressLayout400;
		}

		if( height >= 500){
			return m_expressLayout500;
		}

		return m_expressLayout500;
	}

	public void addExpressView(View view, float height){
		// The height is truncated, so 90.9 becomes 90 and picks the 90 container. The method adds
		// views directly, so it must be called on the UI thread.
		FrameLayout pLayout = getExpressLayout((int)height);
		if(pLayout != null){
			// A view already in the chosen container is left alone; a view attached elsewhere must
			// be detached first, because addView rejects a child that already has a parent.
			if(view.getParent() != null){
				if(view.getParent() == pLayout){
					return;
				}
			}

			pLayout.addView(view);
			// Added hidden; showExpressAdViewUiThread makes it visible.
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * eventId 事件id
	 * cbId    回调id
	 * code    回调参数。0失败1成功
	 * ext     附加参数
	 */
	public void callJsFunc(final int eventId, final int cbId, final boolean code, final String ext){
		// Runs later on the main handler; events sent before isStartGame is set or after the
		// WebView is destroyed are dropped, not queued.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(!isStartGame || webView == null){
					return;
				}

				String eventJson = GameBridge.buildEventJson(eventId,cbId,code,ext);
				StringBuilder sbFunc = new StringBuilder();
				sbFunc.append("javascript:");
				sbFunc.append("nativeCallJS");
				// The JSON is embedded between single quotes as a JS string literal, so it must
				// contain no unescaped single quote.
				sbFunc.append("('");
				sbFunc.append(eventJson);
				sbFunc.append("')");

				webView.loadUrl(sbFunc.toString());
			}
		});
	}

	/**
	 * eventId 事件id
	 * cbId    回调id
	 * code    回调参数。0失败1成功
	 * ext     附加参数
	 */
	public void callJsFunc(final int eventId, final int cbId, final boolean code, final Object ext){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(!isStartGame || webView == null){
					return;
				}

				JSONObject object = null;
				String jsonObjectString = null;
				try
				{
					object = new JSONObject();
					object.put("eventId",eventId);
					object.put("cbId",cbId);
					object.put("code",code == true ? 1:0);//   1表示成功， 0表示失败
					// ext is stored as a value: a JSONObject nests, a String becomes a JSON
					// string, and null removes the key.
					object.put("ext",ext);
					jsonObjectString = object.toString();
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

				StringBuilder sbFunc = new StringBuilder();
				sbFunc.append("javascript:");
				sbFunc.append("nativeCallJS");
				sbFunc.append("('");
				// If building the JSON failed, jsonObjectString is still null, and append writes
				// the text null into the call.
				sbFunc.append(jsonObjectString);
				sbFunc.append("')");
				webView.loadUrl(sbFunc.toString());
			}
		});
	}

	/**
	 * Delivered like the String variant, with the payload built by GameBridge.buildEventJson.
	 */
	public void callJsFunc(final int eventId, final int cbId, final boolean code, final String ext, final int jsonFormat){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(!isStartGame || webView == null){
					return;
				}
				String jsonObjectString = null;

				if(jsonFormat == 1){
					jsonObjectString = GameBridge.buildEventJson(eventId,cbId,code,ext);
				}else{
					jsonObjectString = GameBridge.buildEventJson(eventId,cbId,code,ext);
				}

				StringBuilder sbFunc = new StringBuilder();
				sbFunc.append("javascript:");
				sbFunc.append("nativeCallJS");
				sbFunc.append("('");
				sbFunc.append(jsonObjectString);
				sbFunc.append("')");
				webView.loadUrl(sbFunc.toString());
			}
		});
	}


	public void checkStartGame(){
		// A null or empty account stops here; calling again once the account is set starts the
		// game, and extra calls are absorbed by isStartGame.
		if ( AccountManager.getInstance().account == null || AccountManager.getInstance().account.equals("") ){
			return;
		} else{
			startGame();
		}
	}

	private void getlocalFileLists(String strUrl){
		// Cleared first so a reload drops old entries; every line, blank ones and trailing spaces
		// included, becomes one entry.
		localFileList.clear();
		try {
			InputStream is = getAssets().open("localFilelist.txt");
			if (is != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(is);
				BufferedReader bufReader = new BufferedReader(inputStreamReader);
				String line="";
				while((line = bufReader.readLine()) != null) {
					localFileList.add(line);
				}

				// Closing the stream also releases the readers that wrap it.
				is.close();
			}
		}catch(FileNotFoundException e) {
			// A missing list leaves the set empty, so every resource request goes to the network.
			Log.d("TestFile", "The File doesn't not exist.");
		}catch(IOException e) {
			Log.d("TestFile", e.getMessage());
		}
	}
}
