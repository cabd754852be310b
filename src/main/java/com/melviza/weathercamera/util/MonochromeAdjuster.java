/*
 * Turns slider progress into the monochrome filter's intensity, from 0 to 1 through the inherited
 * interpolate, and sets it on getFilter's filter.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;

final class MonochromeAdjuster extends Adjuster<GPUImageMonochromeFilter> {
    
    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives 0, 50 gives 0.5, and 100 gives 1.
        getFilter().setIntensity(interpolate(progress, 0.0f, 1.0f));
    }
}
