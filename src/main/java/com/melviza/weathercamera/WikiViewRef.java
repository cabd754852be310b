/*
 * Holds a single WikiWebView reference and has no behavior.
 */
package com.melviza.weathercamera;

final class WikiViewRef
{

	WikiViewRef(WikiWebView wikiWebView)
	{
		super();
		this.owner = wikiWebView;
	}
	
	final WikiWebView owner;

}
