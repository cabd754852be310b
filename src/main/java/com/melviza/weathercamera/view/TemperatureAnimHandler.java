/*
 * Runs a stepwise height animation on a TemperatureView. Each message whose what is 1 applies
 * baseOffset as the height of progressImage and valueLayout. It then moves baseOffset 5 px toward
 * pixelOffset, up for a positive current temperature and down otherwise, redraws, and reposts
 * itself after 100 ms until pixelOffset is passed.
 */
package com.melviza.weathercamera.view;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.melviza.weathercamera.base.AppState;

final class TemperatureAnimHandler extends Handler {
   final TemperatureView owner;

   TemperatureAnimHandler(TemperatureView owner) {
      this.owner = owner;
   }

   @Override
   public final void handleMessage(Message msg) {
      switch (msg.what) {
      case 1:
         LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(owner.progressImage.getWidth(), owner.baseOffset);
         owner.progressImage.setLayoutParams(p);
         
         LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(owner.progressImage.getWidth(), owner.baseOffset);
         owner.valueLayout.setLayoutParams(ll);

         // A temperature of exactly 0 decrements once, but neither repost condition holds, so the
         // animation stops after one step.
         if (AppState.weather.data.curTemp > 0)
            owner.baseOffset += 5;
         else
            owner.baseOffset -= 5;
         
         owner.invalidate();
         // The height is applied before the step, so it can stop short of the target. With
         // baseOffset 0, pixelOffset 12 and a positive temperature, the heights applied are 0, 5
         // and 10, and baseOffset ends at 15.
         if (owner.baseOffset < owner.pixelOffset && AppState.weather.data.curTemp > 0) {
            owner.handler.sendEmptyMessageDelayed(1, 100);
         } else if (owner.baseOffset > owner.pixelOffset && AppState.weather.data.curTemp < 0) {
            owner.handler.sendEmptyMessageDelayed(1, 100);
         }
         break;
      default:
         break;
      }
   }
}
