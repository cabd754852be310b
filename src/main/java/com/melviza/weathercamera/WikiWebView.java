/*
 * Activity that shows wiki pages in a WebView with a JavaScript bridge named local_obj and a share
 * sheet. It opens the wiki index unless the launching intent gives a url under AppState.wikiUrl,
 * and links are followed only within that prefix. historyDepth counts pages opened in-app, so back
 * steps through them before finishing. After each page loads, its HTML is passed to the bridge.
 * The share buttons hand the current URL, pageTitle and thumbnail to ShareHelper and log an
 * analytics event.
 */
package com.melviza.weathercamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.ShareHelper;
import com.umeng.analytics.MobclickAgent;

public class WikiWebView extends Activity implements View.OnClickListener {
	// 分享
	private ShareHelper shareHelper;
	LinearLayout menuLayout;
	private TextView cancelText;	// 取消
	private Button wxFriendButton;	// 微信
	private Button sinaButton;		// 微博
	private Button scWxButton;
	private Button friendGroupButton;	// 朋友圈
	private Button qqFriendButton;		// QQ
	private Button facebookButton;		// FaceBook
	private Button twitterButton;		// Twitter
	/**
	 * pageTitle, okButton and thumbnail are package-private, so other classes in the package can
	 * read or set them.
	 */
	String pageTitle;
	private String shareTitle;
	TextView okButton;
	Bitmap thumbnail;
	// 返回按钮
	private LinearLayout backLayout;
	private WebView webView;
	// 百科URL
	private String wikiUrl = AppState.wikiUrl + "wiki/wikis.jsp";
	// 默认的url为空
	private String url;
	
	private Handler handler = new ShareHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wiki_layout);
		menuLayout = (LinearLayout) findViewById(R.id.menu_layout);
		cancelText = (TextView) findViewById(R.id.cancel_txt);
		cancelText.setOnClickListener(this);
		wxFriendButton = (Button) findViewById(R.id.wxfriend_btn);
		wxFriendButton.setOnClickListener(this);
		sinaButton = (Button) findViewById(R.id.sina_btn);
		sinaButton.setOnClickListener(this);
		scWxButton = (Button) findViewById(R.id.sc_wx_btn);
		scWxButton.setOnClickListener(this);
		friendGroupButton = (Button) findViewById(R.id.friend_groun_btn);
		friendGroupButton.setOnClickListener(this);
		qqFriendButton = (Button) findViewById(R.id.qq_friend_btn);
		qqFriendButton.setOnClickListener(this);
		facebookButton = (Button) findViewById(R.id.facebook_btn);
		facebookButton.setOnClickListener(this);
		twitterButton = (Button) findViewById(R.id.twitter_btn);
		twitterButton.setOnClickListener(this);
		// 如果传入了URL，则修改 (only a page of the wiki's own server)
		if (getIntent() != null
				&& !TextUtils.isEmpty(getIntent().getStringExtra("url"))
				&& getIntent().getStringExtra("url").startsWith(AppState.wikiUrl)) {
			url = getIntent().getStringExtra("url");
			wikiUrl = url;
		}
		shareHelper = new ShareHelper(this);
		shareHelper.registerWeChat();
		okButton = (TextView) findViewById(R.id.ok_btn);
		// 未传入URL时隐藏
		if(TextUtils.isEmpty(url)){
			okButton.setVisibility(View.GONE);
		} 
		// The listener is attached even while the button is hidden, because
		// shouldOverrideUrlLoading shows it after the first in-app link.
		okButton.setOnClickListener(new ShowClickListener(this));
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new ActionClickListener(this));
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, before going to the
		// network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// The bridge is added before loadUrl so the first page loaded already has local_obj.
		webView.addJavascriptInterface(new WikiViewRef(this), "local_obj");
		webView.loadUrl(wikiUrl);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Pages outside the wiki's server are not loaded with the local_obj bridge.
				if (url != null && url.startsWith(AppState.wikiUrl)) {
					view.loadUrl(url);
					historyDepth++;
					okButton.setVisibility(View.VISIBLE);
				}
				// Returning true for every URL stops the WebView from navigating by itself. Links
				// under the wiki prefix are loaded here and counted, and all other links are
				// dropped.
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				// Injected script wraps the document's html innerHTML in head tags and passes it
				// to showSource on the bridge, once per finished page.
				view.loadUrl("javascript:window.local_obj.showSource('<head>'+"
						+ "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
				super.onPageFinished(view, url);
			}
		});
		webView.setWebChromeClient(new TitleChromeClient(this));
	}

	@Override
	public void onClick(View view) {
		// Only the cancel and moments branches close the menu; the other share buttons leave it
		// open.
		if (view == cancelText) {
			hideMenu();
		} else if (view == wxFriendButton) {
			// 分享到微信好友
			shareHelper.shareWebpageToWeChat(1,webView.getUrl(), pageTitle, thumbnail);
			MobclickAgent.onEvent(WikiWebView.this, "baike-weixin");
		} else if (view == sinaButton) {
			// 分享到微博
			shareHelper.shareToWeibo(pageTitle);
			MobclickAgent.onEvent(WikiWebView.this, "baike-weibo");
		} else if (view == scWxButton) {
			// 收藏按钮无操作
		} else if (view == friendGroupButton) {
			// 分享到微信朋友圈
			shareHelper.shareWebpageToWeChat(0,webView.getUrl(), pageTitle, thumbnail);
			MobclickAgent.onEvent(WikiWebView.this, "baike-pyq");
			hideMenu();
		} else if (view == qqFriendButton) {
			// 分享到QQ
			shareHelper.shareToQQ(webView.getUrl(), "百科", pageTitle,shareTitle, WikiWebView.this);
			MobclickAgent.onEvent(WikiWebView.this, "baike-tw");
		} else if (view == facebookButton) {
			// 分享到facebook
			shareHelper.shareToFacebook(pageTitle);
			MobclickAgent.onEvent(WikiWebView.this, "baike-fb");
		} else if (view == twitterButton) {
			// 分享到推特
			shareHelper.shareToTwitter(pageTitle);
			MobclickAgent.onEvent(WikiWebView.this, "baike-tw");
		}
	}

	// 隐藏菜单
	private void hideMenu() {
		menuLayout.setVisibility(View.GONE);
	}

	// 历史浏览深度，如果为0，直接退出此页面
	int historyDepth = 0;
	@Override
	public void onBackPressed() {
		goBackOrFinish();
	}

	final void goBackOrFinish() {
		// At depth 0 the activity finishes. If it was opened with an accepted url, DefaultActivity
		// is started as well.
		if (historyDepth == 0) {
			finish();
			// 由外部URL启动时返回首页
			if(!TextUtils.isEmpty(url)){
				startActivity(new Intent(this, DefaultActivity.class));
			}
		} else {
			if (webView != null) {
				// Each back step undoes one counted page, and the ok button hides once the count
				// reaches 0.
				webView.goBack();
				historyDepth--;
				if (historyDepth <= 0) {
					okButton.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The analytics calls in onPause and onResume are paired so the session tracker times this
		// screen.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
