/*
 * Background task that captures GPUManualImageActivity's filtered image and writes it to
 * filter_manual.jpg in AppState.compressDir. On success it returns that path to the caller with
 * RESULT_OK and closes the activity.
 */
package com.melviza.weathercamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.util.ImageUtil;

import java.io.File;

final class SaveFilterTask extends AsyncTask
{

	SaveFilterTask(GPUManualImageActivity activity)
	{
		super();
		this.owner = activity;
	}
	
	final GPUManualImageActivity owner;	
	
	@Override
    protected final Object doInBackground(final Object... args)
    {
        return saveFilteredBitmap();
    }
	
	@Override
    protected final void onPostExecute(final Object response)
    {
        Bitmap resultBitmap=(Bitmap)response;
        
        // The loading layout is hidden whether or not the capture worked.
        owner.loadingLayout.setVisibility(View.GONE);
        
        // A null capture leaves the activity open with no result set.
        if(resultBitmap!=null){
        	Intent resultIntent=new Intent();
        	// The file in compressDir, the same path saveFilteredBitmap writes.
        	resultIntent.putExtra("path", String.valueOf(AppState.compressDir)+File.separator+"filter_manual.jpg");
        	owner.setResult(Activity.RESULT_OK, resultIntent);
        	owner.finish();
        }        
    }
	
	private Bitmap saveFilteredBitmap()
	{
		// The capture runs in doInBackground, off the UI thread.
		Bitmap resultBitmap=owner.gpuImage.capture();
		ImageUtil.saveBitmap(resultBitmap, String.valueOf(AppState.compressDir)+File.separator+"filter_manual.jpg");
		return resultBitmap;
	}
}
