/*
 * Runnable that saves the fragment's photo bitmap at quality 90 into AppState.compressDir under
 * the fragment's file name. When AppState.modelIndex is 4, it then starts a FaceUploadTask on that
 * same file with the fragment's handler. Nothing happens when the bitmap is null.
 */
package com.melviza.weathercamera;

import java.io.File;

import com.melviza.weathercamera.task.FaceUploadTask;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.ImageUtil;

final class SavePictureRunnable
  implements Runnable
{
  final CameraFragment fragment;

  SavePictureRunnable(CameraFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    if (this.fragment.mPhotoBitmap != null) {
      ImageUtil.saveBitmapWithQuality(this.fragment.mPhotoBitmap, AppState.compressDir + File.separator + this.fragment.mFileName, 90);
      if (AppState.modelIndex == 4)
      {
        String path = AppState.compressDir + File.separator + this.fragment.mFileName;
        new FaceUploadTask(path, this.fragment.handler).execute(new Void[0]);
      }
    }
  }
}
