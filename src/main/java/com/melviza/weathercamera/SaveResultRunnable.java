package com.melviza.weathercamera;

import android.app.Activity;
import android.widget.Toast;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.MyApplication;

/**
 * Reports the save on the UI thread, returns srcUri to the caller and closes the activity.
 */
final class SaveResultRunnable implements Runnable
{

	SaveResultRunnable(SaveDataRunnable saveDataRunnable)
	{
		super();
		this.owner = saveDataRunnable;
	}
	
	final SaveDataRunnable owner;	
	
	@Override
	public final void run()
	{
		// Uses the application context so the toast stays valid after finish().
		Toast.makeText(MyApplication.getAppContext(), R.string.saved, Toast.LENGTH_LONG).show();
		
		// sourceIntent and srcUri must already be set before this runs.
		owner.owner.sourceIntent.setData(owner.owner.srcUri);
		owner.owner.getActivity().setResult(Activity.RESULT_OK,owner.owner.sourceIntent);
		owner.owner.getActivity().finish();
	}

}
