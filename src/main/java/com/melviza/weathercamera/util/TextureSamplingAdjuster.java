/*
 * Turns slider progress into the line size of a 3x3 texture sampling filter, from 0 to 5 through
 * interpolate, and sets it on the filter.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImage3x3TextureSamplingFilter;

final class TextureSamplingAdjuster extends Adjuster<GPUImage3x3TextureSamplingFilter> {
    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives 0, 20 gives 1, and 100 gives 5.
        getFilter().setLineSize(interpolate(progress, 0.0f, 5.0f));
    }
}
