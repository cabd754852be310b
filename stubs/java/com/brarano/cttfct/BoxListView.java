// Stand-in for the DoTools toolbox SDK's BoxListView: the recommended-apps list view, keeping its styling values (no list data here).
package com.brarano.cttfct;

import android.content.Context;
import android.widget.LinearLayout;

public class BoxListView extends LinearLayout {
    public int listItemBg;
    public int listItemFontColor;
    public int tabTitleTextNormalColor;
    public int tabTitleTextPressedColor;
    public int defaultImgResId;
    public int errorImgResId;
    public int appNameTextColor;

    public BoxListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setListItemBg(int drawableRes) {
        this.listItemBg = drawableRes;
    }

    public void setListItemFontColor(int color) {
        this.listItemFontColor = color;
    }

    public void setTabTitleTextNormalColor(int color) {
        this.tabTitleTextNormalColor = color;
    }

    public void setTabTitleTextPressedColor(int color) {
        this.tabTitleTextPressedColor = color;
    }

    public void setDefaultImgResId(int resId) {
        this.defaultImgResId = resId;
    }

    public void setErrorImgResId(int resId) {
        this.errorImgResId = resId;
    }

    public void setAppNameTextColor(int color) {
        this.appNameTextColor = color;
    }
}
