package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.s;

final class GammaCorrectionAdjuster extends Adjuster<s> {
    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives 0, 33 gives about 1, and 100 gives 3.
        getFilter().a(interpolate(progress, 0.0f, 3.0f));
    }
}
