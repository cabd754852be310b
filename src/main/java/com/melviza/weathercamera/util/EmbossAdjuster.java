/*
 * Turns slider progress into emboss intensity with the inherited interpolate, bounded by 0 and 4,
 * and sets it on the filter from getFilter.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;

final class EmbossAdjuster extends Adjuster<GPUImageEmbossFilter> {
    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives 0, 25 gives 1, and 100 gives 4.
        getFilter().setIntensity(interpolate(progress, 0.0f, 4.0f));
    }
}
