/*
 * Callback from GifDecoder to its listener, made at each parsing step; GifView implements it.
 */
package com.melviza.weathercamera.view;

/**
 * Reports GifDecoder's progress: whether parsing succeeded and the number of frames parsed so far,
 * or -1 once parsing has ended.
 */
public interface GifDecodeListener {
   public void onDecode(boolean parseOk, int frameIndex);
}
