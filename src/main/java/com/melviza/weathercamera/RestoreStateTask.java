package com.melviza.weathercamera;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.melviza.weathercamera.bean.SaveInstanceStateVO;
import com.melviza.weathercamera.util.ObjectStore;

final class RestoreStateTask extends AsyncTask {
	
	final CameraFragment fragment;
	
	RestoreStateTask(CameraFragment f) {
		fragment = f;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Loads the stored state in the background; if nothing was stored, the fragment's fields
		// are left unchanged.
		SaveInstanceStateVO state = (SaveInstanceStateVO)ObjectStore.loadObject("saveInstanceState");
		if(state != null) {
            fragment.sourceBitmap = BitmapFactory.decodeFile(state.setImgFilePath);
			fragment.isSetPhoto = state.isSetPhotoImg;
            fragment.fileName = state.filename;
            fragment.modelConfig = fragment.getModeConfig(state.curModelIndex);
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
        // The preview reopens on page 1 only when a source bitmap was decoded and the photo was
        // marked as set.
        if(fragment.sourceBitmap != null && fragment.isSetPhoto) {
            fragment.showPhotoPreview(true, 0);
            fragment.setHasOptionsMenu(true);
            fragment.pager.setCurrentItem(1, true);
        }
	}

}
