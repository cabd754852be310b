/*
 * Click listener that inverts the GPUFilterCheckBox's checked field and passes the new value to
 * its setChecked.
 */
package com.melviza.weathercamera.view;

import android.view.View;

final class FilterToggleListener implements android.view.View.OnClickListener {
   final GPUFilterCheckBox box;

   FilterToggleListener(GPUFilterCheckBox box) {
      this.box = box;
   }
   
   @Override
  public final void onClick(View v) {
      box.checked = !box.checked;
     box.setChecked(box.checked);
    }
}
