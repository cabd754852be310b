package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.f;

final class BrightnessAdjuster extends Adjuster<f> {
    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives -1, 50 gives 0, and 100 gives 1.
        getFilter().a(interpolate(progress, -1.0f, 1.0f));
    }
}
