package com.melviza.weathercamera;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Simple pager over owner.bottomPages, the bottom bar's two pages. Each page object is the view itself.
 */
final class PageAdapter extends PagerAdapter
{

	PageAdapter(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;
	
	@Override
    public final int getCount()
    {
        return owner.bottomPages.size();
    }
	
	@Override
    public final boolean isViewFromObject(final View view, final Object object)
    {
        // Identity check works because instantiateItem returns the page view itself.
        return view == object;
    }
	
	@Override
    public final void destroyItem(final ViewGroup collection, final int position, final Object view)
    {
        try{
            // Any exception, such as an index out of range, is ignored.
            collection.removeView(owner.bottomPages.get(position));
        }catch(Exception e){
            
        }
    }
	
	@Override
    public final int getItemPosition(final Object object)
    {
        // Makes every page be rebuilt whenever notifyDataSetChanged is called.
        return POSITION_NONE;
    }
	
	@Override
    public final Object instantiateItem(final ViewGroup collection, final int position)
    {
        collection.addView(owner.bottomPages.get(position));
        return owner.bottomPages.get(position);
    }

}
