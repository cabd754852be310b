/*
 * Adjusts only the red channel of an RGB filter from slider progress, leaving green and blue as
 * the filter has them. Each instance carries the FilterAdjuster that created it, but applyProgress
 * reads nothing except the filter that getFilter returns and the value that interpolate computes.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;

final class RGBAdjuster extends Adjuster<GPUImageRGBFilter> {
    final FilterAdjuster filterAdjuster;

    /**
     * The private constructor keeps the owner. The byte overload exists only so FilterAdjuster has
     * a distinct package-visible signature.
     */
    private RGBAdjuster(FilterAdjuster filterAdjuster) {
        super();
        this.filterAdjuster = filterAdjuster;
    }

    // 供FilterAdjuster创建实例
    RGBAdjuster(FilterAdjuster filterAdjuster, byte unused) {
        this(filterAdjuster);
    }

    /**
     * Passes progress with the bounds 0.0 and 1.0 to interpolate, then hands the result to the
     * filter's setRed().
     */
    @Override
    public final void applyProgress(final int progress) {
        getFilter().setRed(interpolate(progress, 0.0f, 1.0f));
    }
}
