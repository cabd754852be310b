/*
 * Restores a saved photo session. In the background it loads the object stored under the key
 * saveInstanceState and copies its decoded image, photo-mode flag, file name and mapped page index
 * into the fragment. On the UI thread it re-enters photo mode only when the bitmap decoded and the
 * flag was set. A missing saved object leaves the fragment unchanged.
 */
package com.melviza.weathercamera;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.melviza.weathercamera.bean.SaveInstanceStateVO;
import com.melviza.weathercamera.util.ObjectStore;

final class RestoreStateTask extends AsyncTask {
	
	final CameraFragment fragment;
	
	RestoreStateTask(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		SaveInstanceStateVO state = (SaveInstanceStateVO)ObjectStore.loadObject("saveInstanceState");
		if(state != null) {
            fragment.mPhotoBitmap = BitmapFactory.decodeFile(state.setImgFilePath);
			fragment.photoModeOn = state.isSetPhotoImg;
            fragment.mFileName = state.filename;
            fragment.selectedIndex = CameraFragment.pageIndexFor(fragment, state.curModelIndex);
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
        if(fragment.mPhotoBitmap != null && fragment.photoModeOn) {
            fragment.setPhotoMode(true, 0);
            fragment.setHasOptionsMenu(true);
            fragment.mBottomViewPager.setCurrentItem(1, true);
        }
	}

}
