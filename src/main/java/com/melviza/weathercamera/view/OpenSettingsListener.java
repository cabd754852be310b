/*
 * Positive-button handler that opens the system location-source settings screen through the stored
 * context.
 */
package com.melviza.weathercamera.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenSettingsListener implements DialogInterface.OnClickListener {
   final LocationDialogFragment fragment; 
   private final Context context;

   OpenSettingsListener(LocationDialogFragment f, Context context) {
      this.fragment = f;
      this.context = context;
    }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Any exception from startActivity, such as no activity matching the intent, is printed and
      // swallowed, so the click never propagates it.
      try {
         this.context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
      } catch (Exception e) {
         e.printStackTrace();                     
      }
   }
}
