/*
 * Turns slider progress into a pixel block size with the inherited interpolate. The lower bound is
 * 1, not 0, so even the lowest progress sends a size of 1.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;

final class PixelationAdjuster extends Adjuster<GPUImagePixelationFilter> {
    
    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives 1, 50 gives 50.5, and 100 gives 100.
        getFilter().setPixel(interpolate(progress, 1.0f, 100.0f));
    }
}
