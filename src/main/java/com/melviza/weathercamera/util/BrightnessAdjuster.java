/*
 * Maps progress linearly to brightness from -1 to 1, so 0 gives -1, 50 gives 0 and 100 gives 1.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;

final class BrightnessAdjuster extends Adjuster<GPUImageBrightnessFilter> {
    @Override
    public void applyProgress(final int progress) {
        getFilter().setBrightness(interpolate(progress, -1.0f, 1.0f));
    }
}
