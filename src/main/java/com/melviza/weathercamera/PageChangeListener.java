/*
 * Reacts to page selection in the fragment's ViewPager and ignores both scroll callbacks. On each
 * selection it passes the raw position and page count to the card renderer and redraws the
 * indicator row. It may schedule handler message 13, restyles the control buttons when
 * AppState.modelIndex is 4, and finally hands the position to CameraFragment.onModelPageSelected.
 */
package com.melviza.weathercamera;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.melviza.weathercamera.base.AppState;
import com.melviza.weathercamera.base.WeatherCardRenderer;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final CameraFragment fragment;
	
	PageChangeListener(CameraFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public final void onPageScrollStateChanged(int state) {
	}

    @Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

    @Override
	public final void onPageSelected(int position) {
        fragment.mCardRenderer.updateStyleCode(position, fragment.pageViews.size());
    	// Positions above 2 are wrapped modulo the page count; e.g. position 7 with 3 pages
    	// becomes 1. The renderer above still received the raw value.
    	if(position > 2) {
    		position = position % fragment.pageViews.size();
    	}
    	// Exceptions in the indicator and scheduling block are printed and skipped, so the button
    	// styling and onModelPageSelected below still run.
    	try {
    		for(int i=0; i < fragment.mModelIndicators.length; i++) {
                // Each indicator is screenWidth divided by the indicator count wide and 5 px tall;
                // only the selected one stays blue.
                fragment.mModelIndicators[i].getLayoutParams().width = (AppState.screenWidth / fragment.mModelIndicators.length);
                fragment.mModelIndicators[i].getLayoutParams().height = 5;
                fragment.mModelIndicators[i].setBackgroundColor(Color.parseColor("#11A9EB"));
    			if(position != i) {
                    fragment.mModelIndicators[i].setBackgroundColor(Color.parseColor("#C4C4C4"));
    			}
    		}
    		
    		// Message 13 is posted after 500 ms only for wrapped position 1 in model 0 while the
    		// renderer is not animating.
    		if(((position % fragment.pageViews.size()) == 1) && AppState.modelIndex == 0 && !fragment.mCardRenderer.animating) {
        		fragment.handler.sendEmptyMessageDelayed(13, 500L);
    		}
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
		if(AppState.modelIndex == 4) {
            WeatherCardRenderer.setButtonBackgrounds(fragment.mCameraButton, fragment.mLightCheckBox, fragment.mSwitchButton, fragment.mAlbumButton, fragment.mSetButton, fragment.mCloseButton, fragment.mHDButton, fragment.mShareButton, fragment.mShareMoreButton, fragment.mConfigButton, position % fragment.pageViews.size(), fragment.mHasFrontCamera);
		}
        CameraFragment.onModelPageSelected(fragment, position);
	}

}
