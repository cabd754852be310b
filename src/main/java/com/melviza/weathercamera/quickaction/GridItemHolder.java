/*
 * Caches a grid cell's root, icon and title views so a reused cell skips findViewById.
 */
package com.melviza.weathercamera.quickaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class GridItemHolder {
    GridItemHolder() {
    }

    View itemView;
    ImageView icon;
    TextView title;
}
