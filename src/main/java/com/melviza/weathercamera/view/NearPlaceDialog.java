/*
 * Dialog for picking a place name before the weather refreshes. onCreate wires the layout, a list
 * with a footer image, a loading text and two buttons; show seeds the search box with the current
 * city name, may put the true city name first in the venue list, then either starts NearPlaceTask
 * or, when AppState already holds nearby places, sends message 1 to its handler at once. Done
 * stores a non-blank search text as the city name, closes, and asks the camera fragment to
 * refresh; Cancel only closes.
 */
package com.melviza.weathercamera.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melviza.lndq.R;
import com.melviza.weathercamera.CameraFragment;
import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.bean.NearPlaceVO;
import com.melviza.weathercamera.bean.venues;
import com.melviza.weathercamera.task.NearPlaceTask;

public final class NearPlaceDialog extends Dialog implements View.OnClickListener {
	private Context context;
	NearPlaceVO places;
    private CameraFragment placeListener;
    private Handler handler = new CityNameHandler(this);
    public BaseAdapter adapter = new NearPlaceAdapter(this);
	com.android.volley.toolbox.ImageLoader imageLoader;
	/** whether have been added current city */
	public static boolean venueAdded = false;
	private ImageView footerImage;
	EditText searchEdit;
	ListView listView;
	LayoutInflater inflater;
	
    private Button cancelButton;
    private Button doneButton;
    TextView loadingText;

    
    public NearPlaceDialog(Context context, NearPlaceVO places, CameraFragment placeListener, com.android.volley.toolbox.ImageLoader imageLoader) {
        super(context);
        this.places = places;
        this.context = context;
        this.placeListener = placeListener;
        this.imageLoader = imageLoader;
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nearplace);
        inflater = LayoutInflater.from(context);
        footerImage = new ImageView(context);
        footerImage.setImageResource(R.drawable.poweredbyfoursquare_white);
        searchEdit = (EditText) findViewById(R.id.edit);
        listView = (ListView) findViewById(R.id.listview);
        listView.addFooterView(footerImage);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
        doneButton = (Button) findViewById(R.id.done_btn);
        loadingText = (TextView) findViewById(R.id.loading_txt);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }
    
    @Override
    public void show() {
    	// super.show runs onCreate on the first show, so the views used below exist only after
    	// this call.
    	super.show();
    	try {
    		// Falls back to the plain city name so addCurrentCity never inserts an empty name.
    		if(TextUtils.isEmpty(AppState.weather.data.curTrueCityName))
    			AppState.weather.data.curTrueCityName = AppState.weather.data.cityName;
    		searchEdit.setText(AppState.weather.data.cityName);
	    	// The constructor's places only gates the insertion; addCurrentCity replaces it with
	    	// AppState.nearPlace.
	    	if(places != null) {
	            addCurrentCity();
	    	}
        	listView.setAdapter(adapter);
    		// With no cached places the list is hidden behind the loading text until the task
    		// reports through the handler.
    		if(AppState.nearPlace == null) {
	    		loadingText.setVisibility(View.VISIBLE);
	    		listView.setVisibility(View.GONE);
	    		new NearPlaceTask(handler).execute();
	    	} else {
	    		handler.sendEmptyMessage(1);
	    	}
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Inserts a venue named after the true city at index 0 of AppState's list. The static
     * venueAdded flag limits this to once for all dialog instances; if AppState.nearPlace is null
     * the exception is caught, the flag stays false and the next show retries.
     */
    final void addCurrentCity() {
    	if(!venueAdded) {
	    	try {
		        places = AppState.nearPlace;
		        venues venue = new venues();
		        venue.name = AppState.weather.data.curTrueCityName;
		        places.response.venues.add(0, venue);
		        venueAdded = true;
	    	} catch(Exception e) {
	    		e.printStackTrace();
	    	}
    	}
    }

    /**
     * A blank search text keeps the previous city name; the refresh is requested after the dialog
     * is dismissed.
     */
    @Override
    public final void onClick(View view) {
    	try {
    		if(view == cancelButton) {
				dismiss();
    		} else if(view == doneButton) {
    			if(!TextUtils.isEmpty(searchEdit.getText().toString()))
    				AppState.weather.data.cityName = searchEdit.getText().toString();
				dismiss();
    		placeListener.requestRefresh();
    		}
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
}
