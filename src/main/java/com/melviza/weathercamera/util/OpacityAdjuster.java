/*
 * Turns slider progress into the filter's opacity, from 0 to 1 through the inherited interpolate,
 * and sets it on the filter from getFilter.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;

final class OpacityAdjuster extends Adjuster<GPUImageOpacityFilter> {
    
    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives 0, 50 gives 0.5, and 100 gives 1.
        getFilter().setOpacity(interpolate(progress, 0.0f, 1.0f));
    }
}
