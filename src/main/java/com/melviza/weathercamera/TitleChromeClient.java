package com.melviza.weathercamera;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Copies each page title into pageTitle and the page icon into the share thumbnail, then defers to
 * the default handling.
 */
final class TitleChromeClient extends WebChromeClient
{

	TitleChromeClient(WikiWebView wikiWebView)
	{
		super();
		this.owner = wikiWebView;
	}
	
	final WikiWebView owner;
	
	@Override
    public final void onReceivedTitle(WebView view, String title)
    {
        // Holds the page title, not a URL.
        owner.pageTitle=title;
        super.onReceivedTitle(view, title);
    }
	
	@Override
    public final void onReceivedIcon(WebView view, Bitmap icon)
    {
        owner.thumbnail=icon;
        super.onReceivedIcon(view, icon);
    }

}
