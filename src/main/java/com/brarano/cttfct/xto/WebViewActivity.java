/*
 * Shows one web page in a WebView, with a back button that closes the activity. The address comes
 * from the "url" extra, and a leading "browser" is rewritten to "http". That rewrite also starts
 * two statistics tasks, unless either splash extra is set. Only http and https addresses are
 * loaded, both at start and for links tapped inside the page, and those links stay in this
 * WebView.
 */
package com.brarano.cttfct.xto;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.brarano.cttfct.Task.YBOXStatisticsTask;
import com.brarano.cttfct.Utils.LayoutResIDUtils;
import com.brarano.cttfct.Utils.ToolBoxUtils;

public class WebViewActivity  extends Activity implements View.OnClickListener
{
	private WebView mWebView;
	private Button mBackBtn;
	private String mUrl;
	//是否是开屏页跳转过来的
	private boolean isFromExitSplash = false;
	//是否是启动页跳转过来的
	private boolean isFromInSplash = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutResIDUtils.getLayoutResIDByName(this, "yp_webview_layout"));
		mWebView = (WebView) findViewById(LayoutResIDUtils.getIdResIDByName(this, "webview"));
		mBackBtn = (Button) findViewById(LayoutResIDUtils.getIdResIDByName(this, "previousBtn"));
		mBackBtn.setOnClickListener(this);
		// Removes the JavaScript bridge object of this name before JavaScript is switched on
		// below.
		mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		if (getIntent() != null)
		{
			mUrl = getIntent().getStringExtra("url");
			isFromExitSplash = getIntent().getBooleanExtra("isFromExitSplash",false);
			isFromInSplash = getIntent().getBooleanExtra("isFromInSplash",false);
			if (!TextUtils.isEmpty(mUrl) && mUrl.indexOf("browser")==0)
			{
				mUrl = mUrl.replaceFirst("browser", "http");
				if (!isFromExitSplash && !isFromInSplash)
				{
					// The uv task takes an extra argument of 1 that the pv task does not.
					new YBOXStatisticsTask("notifcation_navigation_uv", this, 1).start();
					new YBOXStatisticsTask("notifcation_navigation_pv", this).start();
				}
			}

		}
		mWebView.getSettings().setJavaScriptEnabled(true); // 可用JS
		// If the address is null, empty, or has a non-http(s) scheme, nothing is loaded and the
		// page stays blank.
		if (isWebUrl(mUrl))
		{
			mWebView.loadUrl(mUrl);
		}
		mWebView.setWebViewClient(new WebViewClient()
		{

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				if (isWebUrl(url))
				{
					view.loadUrl(url);
				}
				// Returning true stops the WebView from loading on its own. Http(s) links are
				// loaded here by hand and any other scheme is dropped.
				return true;
			}

		});
		ToolBoxUtils.statisticFromToolsBoxForDetail(getIntent(), this);
	}

	private static boolean isWebUrl(String url)
	{
		if (url == null)
		{
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	@Override
	public void onClick(View v)
	{
		if (v == mBackBtn)
		{
			this.finish();
		}
	}

}
