package com.melviza.weathercamera.view;

/**
 * Reports the new selected state together with the caller's int i.
 */
public interface SelectionListener {
   public void onSelectionChanged(boolean selected, int i);
}
