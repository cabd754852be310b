/*
 * Gives Volley's ImageLoader an in-memory bitmap cache keyed by URL.
 */
package com.melviza.weathercamera.base;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

final class BitmapCache implements ImageLoader.ImageCache {

	final WeatherCardRenderer renderer;

	private final LruCache<String, Bitmap> cache;

	BitmapCache(WeatherCardRenderer weatherCardRenderer) {
		this.renderer = weatherCardRenderer;
		// With LruCache's default size of one per entry, at most 10 bitmaps are kept and the least
		// recently used is evicted first.
		cache = new LruCache<String, Bitmap>(10);
	}

	@Override
	public final void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}

	@Override
	public final Bitmap getBitmap(String url) {
		return cache.get(url);
	}
}
