package com.melviza.weathercamera;

import android.app.Activity;
import android.widget.Toast;

import com.melviza.lndq.R;
import com.melviza.weathercamera.base.MyApplication;

/**
 * Reports the save on the UI thread, returns resultUri to the caller and closes the activity.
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
		
		// resultIntent and resultUri must already be set before this runs.
		owner.owner.resultIntent.setData(owner.owner.resultUri);
		owner.owner.getActivity().setResult(Activity.RESULT_OK,owner.owner.resultIntent);
		owner.owner.getActivity().finish();
	}

}
