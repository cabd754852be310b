/*
 * Adapter that turns a list of MenuItemData into quick-action grid cells. getView inflates a cell
 * or reuses a recycled one through its GridItemHolder tag, then shows or hides the icon and title,
 * attaches the item's click listener and applies its enabled state. getItem returns null and
 * getItemId returns 0, so cells are identified only by position.
 */
package com.melviza.weathercamera.quickaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melviza.lndq.R;
import com.melviza.weathercamera.view.MenuItemData;

import java.util.ArrayList;

public final class QuickActionGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<MenuItemData> items;

    /**
     * Constructor
     *
     * @param context The current context.
     * @param items   The list of items whose icon/title values populate this adapter.
     */
    public QuickActionGridAdapter(Context context, ArrayList<MenuItemData> items) {
        // cache the LayoutInflate to avoid asking for a new one each time
        this.inflater = LayoutInflater.from(context);
        // Cache the QuickActionItemList for easy access
        this.items = items;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        // Counts the list passed to the constructor, which is held by reference, so later changes
        // to it show once the grid redraws.
        return items.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder viewHolder;

        if (convertView == null) {
            viewHolder = new GridItemHolder();
            // Inflated without a parent, so layout params on the item's root element are not
            // applied.
            convertView = inflater.inflate(R.layout.quickaction_popup_grid_item, null);
            viewHolder.itemView = convertView.findViewById(R.id.item);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            // Storing the holder as the tag is what lets the recycle branch below recover it.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridItemHolder) convertView.getTag();
        }

        final MenuItemData item = items.get(position);
        // GONE rather than INVISIBLE, so a missing icon takes no space in the cell.
        if (item.getIcon() != null) {
            viewHolder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.icon.setImageDrawable(item.getIcon());
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }
        if (item.getTitle() != null) {
            viewHolder.title.setText(item.getTitle());
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        // Set on every bind because a recycled cell still carries the previous item's listener and
        // enabled state.
        viewHolder.itemView.setOnClickListener(item.getOnClickListener());
        viewHolder.itemView.setEnabled(item.isEnabled());

        if (viewHolder.icon != null && viewHolder.icon.getDrawable() != null) {
            // Enabled items draw their icon fully opaque (255) and disabled ones at 100, roughly
            // 40 percent.
            viewHolder.icon.getDrawable().setAlpha(item.isEnabled() ? 255 : 100);
        }
        viewHolder.title.setEnabled(item.isEnabled());
        return convertView;
    }
}
