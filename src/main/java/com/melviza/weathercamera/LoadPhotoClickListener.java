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
		owner.menuController.dismiss();
		owner.currentBitmap = BitmapFactory.decodeFile(
		  String.valueOf(AppState.cityCode) + File.separator + owner.fileName);
			if (owner.currentBitmap != null) {
			owner.glImage.setImage(owner.currentBitmap);
			owner.lomoFilter = new LomoFilter(owner.getActivity());
			owner.updateGpuImage(owner.lomoFilter);
			owner.glImage.requestRender();
			owner.glImage.setVisibility(View.VISIBLE);
			new ProcessImageTask(owner, 4).execute(new Void[0]);
		}
	}
}
