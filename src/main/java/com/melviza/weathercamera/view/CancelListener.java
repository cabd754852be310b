/*
 * Negative-button handler that dismisses the owning LocationDialogFragment, whatever dialog or
 * button index is passed in.
 */
package com.melviza.weathercamera.view;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
   final LocationDialogFragment fragment; 

   CancelListener(LocationDialogFragment f) {
      this.fragment = f;
    }
   
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.fragment.dismiss();
   }
}
