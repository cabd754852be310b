// Stand-in for JazzyViewPager's OutlineContainer: a FrameLayout around one page (no outline drawing).
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.widget.FrameLayout;

public class OutlineContainer extends FrameLayout {
    public OutlineContainer(Context context) {
        super(context);
    }
}
