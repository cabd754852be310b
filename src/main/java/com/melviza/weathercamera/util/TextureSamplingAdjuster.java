package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.e;

final class TextureSamplingAdjuster extends Adjuster<e> {
    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives 0, 20 gives 1, and 100 gives 5.
        getFilter().a(interpolate(progress, 0.0f, 5.0f));
    }
}
