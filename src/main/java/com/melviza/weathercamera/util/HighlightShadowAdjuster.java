/*
 * Drives both sides of a highlight and shadow filter from one slider. A single progress value,
 * turned into a 0 to 1 amount by interpolate, sets shadows and highlights together, so the two
 * never differ.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;

final class HighlightShadowAdjuster extends Adjuster<GPUImageHighlightShadowFilter> {
    
    @Override
    public void applyProgress(final int progress) {
        // Both setters receive the same value. Progress 40 sends 0.4 to each.
        getFilter().setShadows(interpolate(progress, 0.0f, 1.0f));
        getFilter().setHighlights(interpolate(progress, 0.0f, 1.0f));
    }
}
