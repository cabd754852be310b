/*
 * Turns the result of a Facebook WebDialog request into a short toast: cancelled, network error,
 * or sent.
 */
package com.melviza.weathercamera;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

final class ShareCompleteListener implements WebDialog.OnCompleteListener {
	final CameraFragment owner;

	ShareCompleteListener(CameraFragment cameraFragment) {
	    owner = cameraFragment;
	}
	
	@Override
	public final void onComplete(Bundle bundle, FacebookException e) {
	    // A user cancel shows "Request cancelled" and any other FacebookException shows "Network
	    // Error". Either way the method returns before reading the bundle.
	    if (e != null) {
	        if (e instanceof FacebookOperationCanceledException)
	            Toast.makeText(owner.getActivity().getApplicationContext(), "Request cancelled", Toast.LENGTH_SHORT).show();
	        else
	            Toast.makeText(owner.getActivity().getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
	        return;
	    }
	    // Without an exception the bundle must be present; a "request" value means success, and
	    // its absence is reported as cancelled.
	    String request = bundle.getString("request");
	    if (request != null)
	            Toast.makeText(owner.getActivity().getApplicationContext(), "Request sent", Toast.LENGTH_SHORT).show();
	    else
	            Toast.makeText(owner.getActivity().getApplicationContext(), "Request cancelled", Toast.LENGTH_SHORT).show();
	}
}
