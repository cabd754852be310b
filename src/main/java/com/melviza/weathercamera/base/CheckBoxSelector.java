/*
 * Keeps references to four check boxes taken from a list of item maps and sets their checked
 * states from an option number. bindCheckBoxes must run before selectOption, since the box fields
 * stay null until it does.
 */
package com.melviza.weathercamera.base;

import android.widget.CheckBox;

import com.melviza.weathercamera.CameraFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Select option in the CheckBox
 */
public final class CheckBoxSelector {
    private CheckBox checkBox0;
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private CameraFragment host;

    public CheckBoxSelector(CameraFragment host) {
        this.host = host;
    }

    /**
     * Reads the "icon" entry of the first four maps, so the list needs at least four entries and
     * each of those values must be a CheckBox, otherwise get or the cast throws.
     */
    public final void bindCheckBoxes(ArrayList<HashMap<String, Object>> list) {
        checkBox0 = (CheckBox) list.get(0).get("icon");
        checkBox1 = (CheckBox) list.get(1).get("icon");
        checkBox2 = (CheckBox) list.get(2).get("icon");
        checkBox3 = (CheckBox) list.get(3).get("icon");
    }

    /**
     * @param option the option whose check boxes are checked; 0 clears all
     */
    public final void selectOption(int option) {
        // Option 0 clears all four boxes, 1 checks box 0, 2 checks box 1, 3 checks boxes 0 and 1,
        // 4 checks box 2, 5 checks box 3; any other value leaves the boxes as they were.
        switch (option) {
            case 0:
                checkBox0.setChecked(false);
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                break;
            case 1:
                checkBox0.setChecked(true);
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                break;
            case 2:
                checkBox0.setChecked(false);
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                break;
            case 3:
                checkBox0.setChecked(true);
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                break;
            case 4:
                checkBox0.setChecked(false);
                checkBox1.setChecked(false);
                checkBox2.setChecked(true);
                checkBox3.setChecked(false);
                break;
            case 5:
                checkBox0.setChecked(false);
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                checkBox3.setChecked(true);
                break;
            default:
                break;
        }
    }
}
