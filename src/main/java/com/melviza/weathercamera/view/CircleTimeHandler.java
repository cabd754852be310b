/*
 * Handler tied to a CircleTimeView: a message whose what is 1 makes the owner's timeText visible,
 * and every other message is ignored.
 */
package com.melviza.weathercamera.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CircleTimeHandler extends Handler {
   final CircleTimeView owner;

   CircleTimeHandler(CircleTimeView circleTimeView) {
      owner = circleTimeView;
   }

   /**
    * Overriding dispatchMessage instead of handleMessage means posted Runnables are not run here.
    */
   @Override
   public final void dispatchMessage(Message msg) {
      switch (msg.what) {
      case 1:
         owner.timeText.setVisibility(View.VISIBLE);
         break;
      }
   }
}
