/*
 * Horizontal popup menu shown below an anchor view. The constructor inflates the menu layout; show
 * then inflates one item per icon, labels it, adds it to the scrolling row and opens a full-width
 * PopupWindow 5 pixels below the anchor. Each item's CheckBox is kept in menuItems under the key
 * "icon", so setClickListeners, which pairs listeners by index, only has items to bind after show.
 * setVisibleIds must come before show to affect the new-item markers, and dismiss needs the window
 * that show creates.
 */
package com.melviza.weathercamera.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melviza.lndq.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class MenuPopup {
	protected final View anchor;
	private Drawable background = null;
	protected PopupWindow popupWindow;
	private final Context context;
	private View menuView;

	/**
	 * Row that items are added to; MenuScrollRunnable measures its first child.
	 */
	View menuRoot;
	HorizontalScrollView scrollView;
	private final LayoutInflater inflater;
	private ArrayList<HashMap<String, Object>> menuItems;
	
	public MenuPopup(View anchor) {
		this.anchor = anchor;
		context = anchor.getContext();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuItems = new ArrayList<HashMap<String,Object>>();
		menuView = inflater.inflate(R.layout.menu_list, null);
        menuRoot = (LinearLayout)menuView.findViewById(R.id.menu_root);
        scrollView = (HorizontalScrollView)menuView.findViewById(R.id.scroll);
	}
	
	/**
	 * Item indices whose new-alert image is shown; when null or empty, markers keep their layout
	 * visibility.
	 */
	private int[] visibleIds;
	/**
	 * imgIds and nameIds are parallel arrays; nameIds must be at least as long as imgIds.
	 */
	public void show(int[] imgIds, int[] nameIds) {
		for(int i = 0; i < imgIds.length; i++) {
        	HashMap<String, Object> map = new HashMap<String, Object>();
        	View v = (View)inflater.inflate(R.layout.menu_list_item, null);
            CheckBox img = (CheckBox) v.findViewById(R.id.icon);
            img.setBackgroundResource(imgIds[i]);
            TextView name = (TextView) v.findViewById(R.id.name);
            ImageView newAlert = (ImageView) v.findViewById(R.id.new_alert_img);
            setItemVisibility(newAlert, i);
            name.setText(nameIds[i]);
            map.put("icon", img);
            menuItems.add(map);
            ((ViewGroup) menuRoot).addView(v);
        }
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The touch interceptor closes the popup on touches outside it.
        popupWindow.setTouchInterceptor(new MenuTouchListener(this));
        if (background == null) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popupWindow.setBackgroundDrawable(background);
        }
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, 0, 5);
	}

	/**
     * scrolls the menu horizontally after a short delay
     */
    public void scrollLater() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one.
        new Handler().postDelayed(new MenuScrollRunnable(this), 500);
    }

    /**
     * listeners must hold at least as many entries as there are items; listener i goes to item i.
     */
    public void setClickListeners(View.OnClickListener[] listeners) {
    	for(int i = 0; i < menuItems.size(); i++) {
    		CheckBox icon = (CheckBox) menuItems.get(i).get("icon");
    		icon.setOnClickListener(listeners[i]);
    	}
    }
    /**
     * set the visibility of item in this popup menu
     */
    private void setItemVisibility(View view, int id) {
    	if(visibleIds != null && visibleIds.length>0) {
    		for(int i = 0; i < visibleIds.length; i++) {
    			if(id == visibleIds[i]) {
    				view.setVisibility(View.VISIBLE);
    				return;
    			} else {
    				view.setVisibility(View.GONE);
    			}
    		}
    	}
    }
    
    public void setVisibleIds(int[] ids) {
    	visibleIds = ids;
    }
    
    public ArrayList<HashMap<String, Object>> getItems() {
    	return menuItems;
    }
	/**
	 * Requires show to have run, since popupWindow is created there.
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}
}
