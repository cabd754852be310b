/*
 * Handler that, on any message, sets the view's current frame as its target view's background, or
 * asks GifView to redraw when there is none; failures are logged.
 */
package com.melviza.weathercamera.view;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class GifUpdateHandler extends Handler {
   final GifView gifView;

   GifUpdateHandler(GifView view) {
      this.gifView = view;
   }

   @Override
   public final void handleMessage(Message msg) {
      try {
         if (this.gifView.view != null) {
            this.gifView.view.setBackgroundDrawable(new BitmapDrawable(this.gifView.frame));
         } else {
            GifView.redrawView(this.gifView);
         }
      } catch (Exception e) {
         Log.e("GifView", e.toString());
      }

   }
}
