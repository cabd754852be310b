/*
 * Menu action that reloads the compressed copy of the current photo from compressDir and shows it
 * in the GPU image view with a new LomoFilter, then starts ProcessImageTask with argument 4.
 */
package com.melviza.weathercamera;

import android.graphics.BitmapFactory;
import android.view.View;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.LomoFilter;

import java.io.File;

final class LoadPhotoClickListener implements View.OnClickListener {
	final CameraFragment owner;

	LoadPhotoClickListener(CameraFragment cameraFragment) {
		owner = cameraFragment;
	}

	@Override
	public final void onClick(View view) {
		owner.menu.dismiss();
		owner.mEffectBitmap = BitmapFactory.decodeFile(
		  String.valueOf(AppState.compressDir) + File.separator + owner.mFileName);
			// decodeFile returns null for a missing or unreadable file; then the menu is merely
			// closed.
			if (owner.mEffectBitmap != null) {
			owner.gpuImageView.setImage(owner.mEffectBitmap);
			owner.lomoFilter = new LomoFilter(owner.getActivity());
			CameraFragment.applyFilter(owner, owner.lomoFilter);
			// The render is requested only after the image and filter are both set, so the view
			// draws the filtered frame.
			owner.gpuImageView.requestRender();
			owner.gpuImageView.setVisibility(View.VISIBLE);
			new ProcessImageTask(owner, 4).execute(new Void[0]);
		}
	}
}
