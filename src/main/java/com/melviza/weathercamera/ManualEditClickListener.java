/*
 * Opens GPUManualImageActivity for manual editing, passing the image path in the "bmppath" extra
 * and awaiting request code 3.
 */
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
	owner.menu.dismiss();
	Intent intent = new Intent(owner.getActivity(), GPUManualImageActivity.class);
	// hdState 0, 2, 3, 4 or 5 sends the compressed photo from compressDir. Any other value, such
	// as 1, sends the temporary file mTempName in tempDir.
	if (owner.hdState != 0 && owner.hdState != 2 && owner.hdState != 3 && owner.hdState != 4 && owner.hdState != 5) {
	 intent.putExtra("bmppath", String.valueOf(AppState.tempDir) + File.separator + owner.mTempName);
	 owner.startActivityForResult(intent, 3);
	} else {
     intent.putExtra("bmppath", String.valueOf(AppState.compressDir) + File.separator + owner.mFileName);
	 owner.startActivityForResult(intent, 3);
    }
 }
}
