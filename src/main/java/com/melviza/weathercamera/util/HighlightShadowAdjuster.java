package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.u_2;

final class HighlightShadowAdjuster extends Adjuster<u_2> {
    
    @Override
    public void applyProgress(final int progress) {
        // Both setters receive the same value. Progress 40 sends 0.4 to each.
        getFilter().b(interpolate(progress, 0.0f, 1.0f));
        getFilter().a(interpolate(progress, 0.0f, 1.0f));
    }
}
