/*
 * Touch interceptor for AnchoredPopup: an ACTION_OUTSIDE event dismisses the popup window and is
 * consumed. Every other event returns false, so the window handles it normally.
 */
package com.melviza.weathercamera.view;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
   final AnchoredPopup popup;
   
   PopupTouchListener(AnchoredPopup popup) {
      this.popup = popup;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
         popup.popupWindow.dismiss();
         return true;
      }
       
      return false;
   }
   
}
