/*
 * Wraps a PopupWindow tied to an anchor view, for subclasses to position. The constructor builds
 * the window from the anchor's context, installs a PopupTouchListener that dismisses it on outside
 * touches, and fetches the WindowManager that subclasses use for the screen size. Subclasses must
 * call setContentView before showPopup, and may set fullWidth first because showPopup reads it.
 * showPopup only configures the window, so the subclass still has to show it.
 */
package com.melviza.weathercamera.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class AnchoredPopup {
   
   protected final WindowManager windowManager;
   protected final View anchorView;
   protected final PopupWindow popupWindow;
   
   private View contentView;
   private Drawable background = null;
   protected boolean fullWidth = false;
   
   public AnchoredPopup(View anchor) {
      this.anchorView = anchor;
      this.popupWindow = new PopupWindow(anchor.getContext()); 
      this.popupWindow.setTouchInterceptor(new PopupTouchListener(this));
      this.windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
   }

   /**
    * Throws IllegalStateException when no content view was set. A null background is replaced by
    * an empty BitmapDrawable, so the window always gets a background.
    */
   protected final void showPopup() {
      if (this.contentView == null)
          throw new IllegalStateException("setContentView was not called with a view to display.");
      if (this.background == null) 
         this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
      else
         this.popupWindow.setBackgroundDrawable(this.background);
      
      if (this.fullWidth)
         this.popupWindow.setWidth(LayoutParams.FILL_PARENT);
      else
         this.popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
      this.popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
      this.popupWindow.setTouchable(true);
      this.popupWindow.setFocusable(true);
      this.popupWindow.setOutsideTouchable(true);
      this.popupWindow.setContentView(this.contentView);
   }
   
   public final void setContentView(View contentView) {
      this.contentView = contentView;
      this.popupWindow.setContentView(contentView);
   }
   
   public final void dismiss() {
      this.popupWindow.dismiss();
   }
}
