/*
 * Turns slider progress into the mix amount of a dissolve blend, using the inherited interpolate
 * between 0 and 1, and sets it on getFilter's filter.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;

final class DissolveBlendAdjuster extends Adjuster<GPUImageDissolveBlendFilter> {

    @Override
    public void applyProgress(final int progress) {
        // Progress 0 gives 0, 50 gives 0.5, and 100 gives 1.
        getFilter().setMix(interpolate(progress, 0.0f, 1.0f));
    }

}
