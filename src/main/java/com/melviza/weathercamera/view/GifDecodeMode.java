/*
 * Three decode modes, each paired with a fixed integer code.
 */
package com.melviza.weathercamera.view;

public enum GifDecodeMode {
   WAIT_FINISH(0),
   SYNC_DECODER(1),
   COVER(2);

   final int code;

   GifDecodeMode(int code) {
      this.code = code;
   }

}
