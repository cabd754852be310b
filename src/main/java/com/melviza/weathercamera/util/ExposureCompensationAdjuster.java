/*
 * Turns slider progress into an exposure value with the inherited interpolate. The bounds are
 * centred so the middle of the slider leaves exposure unchanged, and the value is set on
 * getFilter's filter.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;

final class ExposureCompensationAdjuster extends Adjuster<GPUImageExposureFilter> {
    
    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives -10, 50 gives 0, and 100 gives 10.
        getFilter().setExposure(interpolate(progress, -10.0f, 10.0f));
    }
}
