/*
 * Builds the location prompt as an AlertDialog. The custom view comes from the
 * location_open_dialog layout, and its content text is set to the location_no_open string. The OK
 * button uses OpenSettingsListener with the host activity as context. The cancel button uses
 * CancelListener, which dismisses this fragment.
 */
package com.melviza.weathercamera.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melviza.lndq.R;

public final class LocationDialogFragment extends DialogFragment {
   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      FragmentActivity activity = getActivity();
      View view;
      // Inflated with a null parent because the AlertDialog supplies the container through
      // setView.
      view = LayoutInflater.from(activity).inflate(R.layout.location_open_dialog, null);
      ((TextView) view.findViewById(R.id.content)).setText(R.string.location_no_open); 
      return new AlertDialog.Builder(activity)
          .setView(view)
          .setPositiveButton(R.string.alert_dialog_ok, new OpenSettingsListener(this, activity))
          .setNegativeButton(R.string.cancel, new CancelListener(this))
          .create();
   }
   
   
}
