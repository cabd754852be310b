package com.melviza.weathercamera;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.melviza.weathercamera.base.AppState;
import com.jfeinstein.jazzyviewpager.OutlineContainer;

import java.util.Iterator;
import java.util.Map;

/**
 * Pager over owner.pageViews. In every mode but 3 it reports an effectively endless count and
 * wraps positions with a modulo.
 */
final class JazzyPagerAdapter extends PagerAdapter
{

	JazzyPagerAdapter(CameraFragment cameraFragment)
	{
		super();
		this.owner = cameraFragment;
	}
	
	final CameraFragment owner;
	
	@Override
	public final boolean isViewFromObject(View view, Object object)
    {
        // Pages wrapped in an OutlineContainer are matched by their first child.
        if (view instanceof OutlineContainer){
            return ((OutlineContainer)view).getChildAt(0) == object;
        }
        else {
            return view == object;
        }
    }
	
	@Override
    public final int getCount()
    {
        // Mode 3 shows a single page and a mode without pages (4) none. Otherwise,
        // Integer.MAX_VALUE lets paging run on indefinitely.
        return owner.pageViews.isEmpty()?0:AppState.modelIndex==3?1:Integer.MAX_VALUE;
    }
	
	@Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
		// Positions 0 to 2 are never removed. Above that, position maps into pageViews by
		// modulo: size 4 and position 10 give index 2.
		if(position>2){
        	container.removeView(owner.pageViews.get(position%owner.pageViews.size()));
        }
    }
	
	@Override
    public final int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }
	
	@Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        // The shown page is rendered after its neighbours, so the renderer's views (the clock,
        // the taps) are the shown page's own.
        int[] keys=AppState.modelIndex==0?owner.mode0Layouts:AppState.modelIndex==1?owner.mode1Layouts:AppState.modelIndex==3?owner.mode3Layouts:AppState.modelIndex==5?owner.mode5Layouts:null;
        try{
        	if(keys!=null&&object!=null){
        		owner.mCardRenderer.renderLayout(keys[position%owner.pageViews.size()], (View)object);
        	}
        }catch(Exception ex){
        	ex.printStackTrace();
        }
    }
	
	@Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        View v=null;
        
        int pageIndex=CameraFragment.pageIndexFor(owner, position);
        try{
        	v=owner.pageViews.get(pageIndex);
        }catch(Exception ex){
        	ex.printStackTrace();
        }        
        // Falls back to the first cached view when the lookup throws or returns null.
        if(v==null){
        	v=owner.pageViews.get(0);
        }        
        
        try{
        	switch(AppState.modelIndex){
                case 0:
                	// Outside orientations 3 and 9 with a non-zero orientationFlag, every header view in the renderer
                	// cache is taken out of the container first. Otherwise, a view cached for this slot
                	// is reused.
                	if(owner.mOrientation!=3&&owner.mOrientation!=9&&owner.orientationFlag!=0){
                		try{
                			Map<Integer,View> viewMap=owner.mCardRenderer.getViewCache();
                			Iterator<Map.Entry<Integer,View>> iter=viewMap.entrySet().iterator();                			
                			while(iter.hasNext()){
                				Map.Entry<Integer,View> entry=iter.next();
                				// pages the pager holds stay; only the sideways header views go
                				if(!owner.pageViews.contains(entry.getValue()))
                				container.removeView(entry.getValue());
                			}
                		}catch(Exception ex){
                			ex.printStackTrace();
                		}
                	}
                	else{
                		if(owner.mCardRenderer.getCachedView(owner.mode0Layouts[pageIndex])!=null)
                        	v=owner.mCardRenderer.getCachedView(owner.mode0Layouts[pageIndex]);                    
                    }
                	// Each mode writes into its own key array, indexed by position modulo
                	// pageViews size. Modes 2 and 4 cache nothing.
                	owner.mCardRenderer.getViewCache().put(owner.mode0Layouts[position%owner.pageViews.size()], v);
                	owner.mCardRenderer.renderLayout(owner.mode0Layouts[position%owner.pageViews.size()], v);
                    break;
                case 1:
                	owner.mCardRenderer.getViewCache().put(owner.mode1Layouts[position%owner.pageViews.size()], v);
                	owner.mCardRenderer.renderLayout(owner.mode1Layouts[position%owner.pageViews.size()], v);
                    break;
                case 2:
                    break;
                case 3:
                	owner.mCardRenderer.getViewCache().put(owner.mode3Layouts[position%owner.pageViews.size()], v);
                	owner.mCardRenderer.renderLayout(owner.mode3Layouts[position%owner.pageViews.size()], v);
                    break;
                case 4:
                    break;
                case 5:
                	owner.mCardRenderer.getViewCache().put(owner.mode5Layouts[position%owner.pageViews.size()], v);
                	owner.mCardRenderer.renderLayout(owner.mode5Layouts[position%owner.pageViews.size()], v);
                    break;
                default:
                    break;
            }
        }catch(Exception ex){
        	ex.printStackTrace();
        }        

        // add the page only if the container does not already hold it
        int count=0;
        // addView throws when the view already has a parent, and the same cached view can come
        // back for several positions.
        for(int i=0;i<container.getChildCount();i++){
        	if(container.getChildAt(i).equals(v)){
        		count++;
        	}
        }
        if(count==0){
        	container.addView(v);
        }
        
        return v;
    }

}
