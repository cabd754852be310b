package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.v;

final class HueAdjuster extends Adjuster<v> {
    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives 0, 50 gives 180, and 100 gives 360.
        getFilter().a(interpolate(progress, 0.0f, 360.0f));
    }
}
