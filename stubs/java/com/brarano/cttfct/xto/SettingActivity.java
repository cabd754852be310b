// Stand-in for the DoTools toolbox SDK's settings screen (xto.SettingActivity): an empty Activity.
package com.brarano.cttfct.xto;

import android.app.Activity;

public class SettingActivity extends Activity {
}
