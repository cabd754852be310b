/*
 * Turns slider progress into a contrast value with the inherited interpolate and hands it to the
 * filter that getFilter returns.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;

final class ContrastLevelAdjuster extends Adjuster<GPUImageContrastFilter> {
    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives 0, 50 gives 1, and 100 gives 2.
        getFilter().setContrast(interpolate(progress, 0.0f, 2.0f));
    }
}
