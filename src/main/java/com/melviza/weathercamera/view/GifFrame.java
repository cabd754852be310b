/*
 * Node of the decoder's singly linked frame list, holding a bitmap or cached PNG path, plus delay.
 */
package com.melviza.weathercamera.view;

import android.graphics.Bitmap;

public final class GifFrame {
   public int delay;
   public String filePath = null;
   public Bitmap bitmap;
   public GifFrame next = null;

   public GifFrame(Bitmap im, int del) {
      this.bitmap = im;
      this.delay = del;
   }

   public GifFrame(String filePath, int delay) {
      this.filePath = filePath;
      this.delay = delay;
   }
}
