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
  if (!owner.isCaptureBusy()) {
   if (System.currentTimeMillis() - owner.lastCaptureTime < 2000) {
    return;
   }
   owner.setProgressVisibility(View.VISIBLE);
   owner.lastCaptureTime = System.currentTimeMillis();
		  if (Build.VERSION.SDK_INT < 11) {
		   try {
		    owner.imagePath = 
		      String.valueOf(String.valueOf(AppState.unitLabel))
		      .concat(String.valueOf(File.separator))
		      	.concat(String.valueOf(owner.fileName));
		    owner.imageUri = Uri.fromFile(new File(owner.imagePath));
		    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		    intent.putExtra("return-data", true);
		    intent.putExtra(MediaStore.EXTRA_OUTPUT, owner.imageUri);
		    owner.startActivityForResult(intent, 2);
		   } catch (Exception e) {
		    e.printStackTrace();
		   }
		  } else {
		   owner.captureWithCamera();
		  }
  }
 } 
}
