/*
 * Keeps the options menu's model checkboxes, AppState.modelIndex and the saved preference in step.
 * bindIcons pulls the CheckBoxes out of the menu rows and checks the box for the current index.
 * selectModel later checks the box for a picked index, stores it, has the host fragment load that
 * model, closes host.menu and saves the index under "curmodel". The boxes stay null until
 * bindIcons runs, and each null box is skipped, so selecting before binding still changes the
 * model but no checkbox.
 */
package com.melviza.weathercamera.base;

import android.widget.CheckBox;

import com.melviza.weathercamera.CameraFragment;
import com.melviza.weathercamera.util.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class ModelSelector {

	/**
	 * box2 and box3 are never assigned in this class, so their branches have no effect and indexes
	 * 2, 3 and 4 leave every bound box unchecked.
	 */
	private CheckBox box0;
	private CheckBox box1;
	private CheckBox box2;
	private CheckBox box3;
	private CheckBox box4;
	/**
	 * selectModel calls host.loadModel and host.menu.dismiss, so host and its menu must be set by
	 * then.
	 */
	private CameraFragment host;

	public ModelSelector(CameraFragment host) {
		this.host = host;
	}

	/**
	 * arr needs at least three rows whose "icon" value is a CheckBox or null; fewer rows throw
	 * IndexOutOfBoundsException and another type throws ClassCastException.
	 */
	public final void bindIcons(ArrayList<HashMap<String, Object>> arr) {
		box0 = (CheckBox) arr.get(0).get("icon");
		box1 = (CheckBox) arr.get(1).get("icon");
		// The third row goes to box4, the box for index 5, so the bound rows stand for indexes 0,
		// 1 and 5.
		box4 = (CheckBox) arr.get(2).get("icon");
		// Example: modelIndex 5 checks the third row's box and clears the first two; modelIndex 3
		// clears all three; any index outside 0 to 5 leaves the boxes as they were.
		switch (AppState.modelIndex) {
			case 0:
				if (box0 != null) {
					box0.setChecked(true);
				}
				if (box1 != null) {
					box1.setChecked(false);
				}
				if (box2 != null) {
					box2.setChecked(false);
				}
				if (box3 != null) {
					box3.setChecked(false);
				}
				if (box4 != null) {
					box4.setChecked(false);
				}
				break;
			case 1:
				if (box0 != null) {
					box0.setChecked(false);
				}
				if (box1 != null) {
					box1.setChecked(true);
				}
				if (box2 != null) {
					box2.setChecked(false);
				}
				if (box3 != null) {
					box3.setChecked(false);
				}
				if (box4 != null) {
					box4.setChecked(false);
				}
				break;
			case 2:
				if (box0 != null) {
					box0.setChecked(false);
				}
				if (box1 != null) {
					box1.setChecked(false);
				}
				if (box2 != null) {
					box2.setChecked(true);
				}
				if (box3 != null) {
					box3.setChecked(false);
				}
				if (box4 != null) {
					box4.setChecked(false);
				}
				break;
			case 3:
				if (box0 != null) {
					box0.setChecked(false);
				}
				if (box1 != null) {
					box1.setChecked(false);
				}
				if (box2 != null) {
					box2.setChecked(false);
				}
				if (box3 != null) {
					box3.setChecked(false);
				}
				if (box4 != null) {
					box4.setChecked(false);
				}
				break;
			case 4:
				if (box0 != null) {
					box0.setChecked(false);
				}
				if (box1 != null) {
					box1.setChecked(false);
				}
				if (box2 != null) {
					box2.setChecked(false);
				}
				if (box3 != null) {
					box3.setChecked(true);
				}
				if (box4 != null) {
					box4.setChecked(false);
				}
				break;
			case 5:
				if (box0 != null) {
					box0.setChecked(false);
				}
				if (box1 != null) {
					box1.setChecked(false);
				}
				if (box2 != null) {
					box2.setChecked(false);
				}
				if (box3 != null) {
					box3.setChecked(false);
				}
				if (box4 != null) {
					box4.setChecked(true);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Checks the matching box, stores the index, applies the model, closes the menu and saves
	 * the choice. AppState.modelIndex is set before host.loadModel runs.
	 */
	public final void selectModel(int index) {
		// Every case unchecks the other boxes as well as checking its own, so at most one bound
		// box stays checked whatever was set before.
		switch (index) {
			case 0:
				if (box0 != null) {
					box0.setChecked(true);
				}
				if (box1 != null) {
					box1.setChecked(false);
				}
				if (box2 != null) {
					box2.setChecked(false);
				}
				if (box3 != null) {
					box3.setChecked(false);
				}
				if (box4 != null) {
					box4.setChecked(false);
				}
				AppState.modelIndex = 0;
				// loadModel receives the same index just stored, so the fragment and AppState
				// agree on the current model.
				host.loadModel(0);
				break;
			case 1:
				if (box1 != null) {
					box1.setChecked(true);
				}
				if (box0 != null) {
					box0.setChecked(false);
				}
				if (box2 != null) {
					box2.setChecked(false);
				}
				if (box3 != null) {
					box3.setChecked(false);
				}
				if (box4 != null) {
					box4.setChecked(false);
				}
				AppState.modelIndex = 1;
				host.loadModel(1);
				break;
			case 2:
				if (box1 != null) {
					box1.setChecked(false);
				}
				if (box0 != null) {
					box0.setChecked(false);
				}
				if (box2 != null) {
					box2.setChecked(true);
				}
				if (box3 != null) {
					box3.setChecked(false);
				}
				if (box4 != null) {
					box4.setChecked(false);
				}
				AppState.modelIndex = 2;
				host.loadModel(2);
				break;
			case 3:
				if (box1 != null) {
					box1.setChecked(false);
				}
				if (box0 != null) {
					box0.setChecked(false);
				}
				if (box2 != null) {
					box2.setChecked(false);
				}
				if (box3 != null) {
					box3.setChecked(false);
				}
				if (box4 != null) {
					box4.setChecked(false);
				}
				AppState.modelIndex = 3;
				host.loadModel(3);
				break;
			case 4:
				if (box1 != null) {
					box1.setChecked(false);
				}
				if (box0 != null) {
					box0.setChecked(false);
				}
				if (box2 != null) {
					box2.setChecked(false);
				}
				if (box3 != null) {
					box3.setChecked(true);
				}
				if (box4 != null) {
					box4.setChecked(false);
				}
				AppState.modelIndex = 4;
				host.loadModel(4);
				break;
			case 5:
				if (box1 != null) {
					box1.setChecked(false);
				}
				if (box0 != null) {
					box0.setChecked(false);
				}
				if (box2 != null) {
					box2.setChecked(false);
				}
				if (box3 != null) {
					box3.setChecked(false);
				}
				if (box4 != null) {
					box4.setChecked(true);
				}
				AppState.modelIndex = 5;
				host.loadModel(5);
				break;
		}

		// For an index outside 0 to 5, no box or model changes. The menu is still closed, and
		// the unchanged modelIndex is saved again.
		host.menu.dismiss();

		PrefsUtil.putInt("curmodel", AppState.modelIndex);
	}
}
