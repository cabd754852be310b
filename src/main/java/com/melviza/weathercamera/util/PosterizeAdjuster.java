/*
 * Turns slider progress into a whole number of colour levels with integer arithmetic instead of
 * interpolate. Any progress of 0 or more yields at least one level.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;

final class PosterizeAdjuster extends Adjuster<GPUImagePosterizeFilter> {
    @Override
    public void applyProgress(final int progress) {
        // Integer math maps progress 0 to 1, 50 to 25, and 100 to 50.
        getFilter().setColorLevels((progress * 49 / 100) + 1);
    }
}
