package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.j;

final class EmbossAdjuster extends Adjuster<j> {
    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives 0, 25 gives 1, and 100 gives 4.
        getFilter().b(interpolate(progress, 0.0f, 4.0f));
    }
}
