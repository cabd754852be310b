package com.melviza.weathercamera;

import android.content.Intent;
import android.view.View;

import com.melviza.weathercamera.base.AppState;

import java.io.File;

final class ManualEditClickListener implements View.OnClickListener {
 final CameraFragment owner;

 ManualEditClickListener(CameraFragment cameraFragment) {
  owner = cameraFragment;
 }

 @Override
 public final void onClick(View view) {
	owner.menuController.dismiss();
	Intent intent = new Intent(owner.getActivity(), GPUManualImageActivity.class);
	if (owner.photoState != 0 && owner.photoState != 2 && owner.photoState != 3 && owner.photoState != 4 && owner.photoState != 5) {
	 intent.putExtra("bmppath", String.valueOf(AppState.defaultZone) + File.separator + owner.editedFileName);
	 owner.startActivityForResult(intent, 3);
	} else {
     intent.putExtra("bmppath", String.valueOf(AppState.cityCode) + File.separator + owner.fileName);
	 owner.startActivityForResult(intent, 3);
    }
 }
}
