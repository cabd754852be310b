/*
 * Maps progress linearly to a hue from 0 to 360, so 25 gives 90.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;

final class HueAdjuster extends Adjuster<GPUImageHueFilter> {
    @Override
    public void applyProgress(final int progress) {
        getFilter().setHue(interpolate(progress, 0.0f, 360.0f));
    }
}
