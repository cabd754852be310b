/*
 * Playback loop that pulls frames from the GifView's decoder and has the view show them, sleeping
 * each frame's delay in between. A one-frame GIF is shown once and its decoder reset, ending the
 * thread. Otherwise it loops while running holds, polling every 50 ms when finished is set or no
 * frame is ready, and returns when the view has no handler.
 */
package com.melviza.weathercamera.view;

import android.graphics.BitmapFactory;
import android.os.SystemClock;

final class GifPlayThread extends Thread {
   final GifView gifView;

   GifPlayThread(GifView gifView) {
      this.gifView = gifView;
   }

   @Override
   public final void run() {
      if(this.gifView.decoder != null) {
         while(this.gifView.running) {
            if(this.gifView.decoder.getFrameCount() == 1) {
               this.gifView.frame = this.gifView.decoder.nextFrame().bitmap;
               this.gifView.decoder.reset();
               this.gifView.showFrame();
               return;
            }

            if(!this.gifView.finished) {
               GifFrame frame = this.gifView.decoder.nextFrame();
               if(frame != null) {
                  if(frame.bitmap != null) {
                     this.gifView.frame = frame.bitmap;
                  } else if(frame.filePath != null) {
                     this.gifView.frame = BitmapFactory.decodeFile(frame.filePath);
                  }

                  long delay = (long)frame.delay;
                  if(this.gifView.handler != null) {
                     this.gifView.showFrame();
                     SystemClock.sleep(delay);
                     continue;
                  }
                  return;
               }
            }

            SystemClock.sleep(50L);
         }

      }
   }
}
