/*
 * Handles the shutter tap by capturing through the system camera app on old devices and through
 * the fragment's own camera otherwise. Taps are ignored while storage is low or within two seconds
 * of the last accepted tap.
 */
package com.melviza.weathercamera;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.melviza.weathercamera.base.AppState;

import java.io.File;

final class CaptureClickListener implements View.OnClickListener {
 final CameraFragment owner;

 CaptureClickListener(CameraFragment cameraFragment) {
  owner = cameraFragment;
 }

 @Override
 public final void onClick(View view) {
  if (!owner.isStorageLow()) {
   // For example, with the last accepted tap at 10,000 ms, a tap at 11,500 ms gives 1,500 < 2000
   // and is dropped. lastClickTime moves only on accepted taps.
   if (System.currentTimeMillis() - owner.lastClickTime < 2000) {
    return;
   }
   owner.setCoverVisibility(View.VISIBLE);
   owner.lastClickTime = System.currentTimeMillis();
		  // Below API 11 the camera app writes the photo to cameraDir/mFileName, and request code
		  // 2 brings its result back to the fragment.
		  if (Build.VERSION.SDK_INT < 11) {
		   try {
		    owner.mCapturePath = AppState.cameraDir + File.separator + owner.mFileName;
		    owner.imageUri = Uri.fromFile(new File(owner.mCapturePath));
		    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		    intent.putExtra("return-data", true);
		    intent.putExtra(MediaStore.EXTRA_OUTPUT, owner.imageUri);
		    owner.startActivityForResult(intent, 2);
		   } catch (Exception e) {
		    e.printStackTrace();
		   }
		  } else {
		   owner.takePicture();
		  }
  }
 } 
}
