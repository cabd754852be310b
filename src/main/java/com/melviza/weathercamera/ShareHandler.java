/*
 * Handler for WikiWebView that prints a fixed line to standard output on message 1 and ignores
 * every other message.
 */
package com.melviza.weathercamera;

import android.os.Handler;
import android.os.Message;

final class ShareHandler extends Handler
{

	ShareHandler(WikiWebView wikiWebView)
	{
		super();
		this.owner = wikiWebView;
	}
	
	final WikiWebView owner;	

	@Override
	public final void dispatchMessage(Message msg)
	{
		switch(msg.what){
			case 1:
				System.out.println("分享成功!");
				break;
			default:
				break;
		}
	}
}
