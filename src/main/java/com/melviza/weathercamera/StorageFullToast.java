/*
 * Runnable that shows the insufficient-storage message as a long toast, using the fragment's
 * activity as context.
 */
package com.melviza.weathercamera;

import android.widget.Toast;

import com.melviza.lndq.R;

final class StorageFullToast implements Runnable {
	final CameraFragment owner;
	
	StorageFullToast(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}
	@Override
	public final void run() {
		Toast.makeText(owner.getActivity(),R.string.insufficient_storage_space, Toast.LENGTH_LONG).show();
	}
}
