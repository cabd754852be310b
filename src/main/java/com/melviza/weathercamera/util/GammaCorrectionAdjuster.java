/*
 * Turns slider progress into a gamma value between 0 and 3 with the inherited interpolate and sets
 * it on the filter that getFilter returns.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;

final class GammaCorrectionAdjuster extends Adjuster<GPUImageGammaFilter> {
    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives 0, 33 gives about 1, and 100 gives 3.
        getFilter().setGamma(interpolate(progress, 0.0f, 3.0f));
    }
}
