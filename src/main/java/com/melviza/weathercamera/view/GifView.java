/*
 * Animated image view driven by a decoder thread, a play thread and a handler. setGifImage starts
 * a GifDecoder whose callbacks land in onDecode. The first parsed frame is stored in frame and
 * redrawn through GifUpdateHandler, and once parsing ends a GifPlayThread is started to cycle the
 * frames. The running, finished and frame fields are shared between these threads and the handler.
 */
package com.melviza.weathercamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Plays an animated GIF. GifDecoder parses the stream on its own thread and reports each frame
 * through GifDecodeListener; the first frame is shown as soon as it exists, and GifPlayThread
 * starts stepping through the frames once the whole file has been parsed. Frames go to this view,
 * or to the background of view when one is set.
 */
public class GifView extends ImageView implements GifDecodeListener {

	GifDecoder decoder;
	/** GifPlayThread keeps looping while this is true. */
	boolean running = true;
	/** GifPlayThread idles while this is true. */
	boolean finished = false;
	Bitmap frame;
	Handler handler = new GifUpdateHandler(this);
	/** Optional target whose background receives the frames instead of this view. */
	View view;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifImage(InputStream is) {
		// An earlier decoder is reset before the field is replaced, so a second call starts over
		// with the new stream.
		if (decoder != null) {
			decoder.reset();
		}
		decoder = new GifDecoder(is, this);
		decoder.start();
	}

	/**
	 * frameIndex is the number of frames parsed so far, or -1 once parsing has ended.
	 */
	@Override
	public void onDecode(boolean parseOk, int frameIndex) {
		// A failed parse shows nothing and starts no playback.
		if (!parseOk || decoder == null) {
			return;
		}
		// A count of 1 means the first frame exists, so it is shown at once without waiting for
		// the rest of the file. A value of -1 means parsing is over and playback can begin.
		if (frameIndex == 1) {
			frame = decoder.getFirstFrame();
			showFrame();
		} else if (frameIndex == -1) {
			new GifPlayThread(this).start();
		}
	}

	void showFrame() {
		// The handler was created with this view, so it is bound to the thread that built it.
		// Posting what 1 moves the redraw off the decoder thread that calls onDecode.
		handler.sendEmptyMessage(1);
	}

	/**
	 * Static so the handler can redraw through the GifView it holds. It shows whatever bitmap
	 * frame holds at that moment.
	 */
	static void redrawView(GifView gifView) {
		gifView.setImageBitmap(gifView.frame);
	}
}
