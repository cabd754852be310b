package com.melviza.weathercamera;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melviza.lndq.R;
import com.melviza.weathercamera.util.DeviceInfo;
import com.melviza.weathercamera.util.ShareHelper;
import com.melviza.weathercamera.util.WeatherUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class HuoDongWebView extends Activity {

	private WebView webView;
	private LinearLayout backLayout;
	private TextView okButton;
	private String url;
	/**
	 * Filled from the most recent share link; a failed parse leaves earlier values in place, and
	 * the share calls use whatever these fields hold.
	 */
	String shareUrl, callback, shareContent;
	JSONObject shareJson;
	String shareTitle, shareText;
	ShareHelper shareManager;
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huodong_layout);
		if (getIntent().getExtras() != null) {
			url = getIntent().getExtras().getString("url");
		}
		shareManager = new ShareHelper(this);
		// Registration on ShareHelper is done before the page can send any share link.
		shareManager.registerWeChat();
		okButton = (TextView) findViewById(R.id.ok_btn);
		okButton.setVisibility(View.GONE);
		okButton.setOnClickListener(new NoOpClickListener(this));
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new FinishClickListener(this));
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			
			HuoDongWebView activity = HuoDongWebView.this;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null) {
					String link = url;
					// Decoding before splitting means a percent-encoded '&' or '=' inside a value
					// becomes a separator below.
					url = URLDecoder.decode(url);
					if (url.contains("tianqi://pengyou?")) {
						try {
							String[] params = url.replaceAll("tianqi://pengyou?", "").substring(1, url.replaceAll("tianqi://pengyou?", "").length()).split("&");
							for (int i = 0; i < params.length; i++) {
								String key = params[i].split("=")[0];
								String value = null;
								// A pair with two '=' keeps both right-hand pieces joined by " =
								// ", so "k=a=b" stores "a = b" and anything after a third '=' is
								// lost. A piece with no value throws, which skips the remaining
								// pairs.
								if (params[i].split("=").length > 2) {
									value = params[i].split("=")[1] + " = " + params[i].split("=")[2];
								} else {
									value = params[i].split("=")[1];
								}
								// params is an activity field that is never cleared, so a link
								// without shareUrl reuses the last one seen.
								activity.params.put(key, value);
							}
							shareContent = activity.params.get("shareContent");
							shareUrl = activity.params.get("shareUrl");
							callback = activity.params.get("calback");
							// shareContent must be a JSON object with "title" and "content"
							// strings; otherwise the catch runs after the earlier fields have
							// already been updated.
							shareJson = new JSONObject(shareContent);
							shareTitle = shareJson.getString("title");
							shareText = shareJson.getString("content");
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Runs even when parsing failed.
						activity.shareManager.shareWebpageToTimeline(activity.shareTitle, activity.shareText, activity.shareUrl);
					} else if (url.contains("tianqi://qqzone?")) {
						try {
							String[] params = url.replaceAll("tianqi://qqzone?", "").substring(1, url.replaceAll("tianqi://qqzone?", "").length()).split("&");
							for (int i = 0; i < params.length; i++) {
								String key = params[i].split("=")[0];
								String value = null;
								if (params[i].split("=").length > 2) {
									value = params[i].split("=")[1] + " = " + params[i].split("=")[2];
								} else {
									value = params[i].split("=")[1];
								}
								activity.params.put(key, value);
							}
							shareContent = activity.params.get("shareContent");
							shareUrl = activity.params.get("shareUrl");
							callback = activity.params.get("calback");
							shareJson = new JSONObject(shareContent);
							shareTitle = shareJson.getString("title");
							shareText = shareJson.getString("content");
						} catch (Exception e) {
							e.printStackTrace();
						}

						shareManager.shareToQzone(activity.shareTitle, activity.shareText, activity.shareUrl, activity, activity.handler);
					} else {
					view.loadUrl(link);
					}
				}
				return true;
			}
		});
		try {
			// The MAC address is AES-encrypted and appended as a URL-safe Base64 query parameter
			String mac = DeviceInfo.getWifiMacAddress(this);
			// Cipher.init below throws unless keyBytes is 16, 24 or 32 bytes long.
			byte[] keyBytes = com.tencent.mm.a.a_2.b("YOUR_MAC_AES_KEY".getBytes());
			byte[] macBytes = mac.getBytes();
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec);
			// URL_SAFE and NO_PADDING avoid '+', '/' and '=', so the value fits the query string
			// unescaped. Any exception in this block, such as a null mac or a rejected key, means
			// the page is never loaded.
			webView.loadUrl(url + "?platformType=android&MAC="
					+ Base64.encodeToString(cipher.doFinal(macBytes), Base64.URL_SAFE | Base64.NO_PADDING));
		} catch (Exception e) {
			e.printStackTrace();
		};
		// Called whether or not the page loaded.
		WeatherUtils.setHuodong26Shown();
		try {
			registerReceiver(sendResultReceiver, new IntentFilter("WXSDK_SEND_OK"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	/**
	 * Initialised at construction, before onCreate runs, even though it is declared here.
	 */
	Map<String, String> params = new HashMap<String, String>();
	Handler handler = new FinishHandler(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Throws IllegalArgumentException if registration in onCreate failed, hence the catch.
			unregisterReceiver(sendResultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	public BroadcastReceiver sendResultReceiver=new UpdateReceiver(this);
}
