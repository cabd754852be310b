/*
 * Sets the intensity of a sepia filter from slider progress, between 0 and 2 through interpolate.
 * Each instance keeps the FilterAdjuster that created it through the byte-argument constructor.
 * applyProgress itself depends only on interpolate and on the filter that getFilter returns, so
 * the stored owner plays no part in the value.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

final class SepiaAdjuster extends Adjuster<GPUImageSepiaFilter> {
    final FilterAdjuster filterAdjuster;

    /**
     * The private constructor keeps the owner. The byte overload exists only so FilterAdjuster has
     * a distinct package-visible signature.
     */
    private SepiaAdjuster(FilterAdjuster filterAdjuster) {
        super();
        this.filterAdjuster = filterAdjuster;
    }

    // 供FilterAdjuster创建实例
    SepiaAdjuster(FilterAdjuster filterAdjuster, byte unused) {
        this(filterAdjuster);
    }

    /**
     * Passes progress with the bounds 0.0 and 2.0 to interpolate, then hands the result to the
     * filter's setIntensity().
     */
    @Override
    public final void applyProgress(final int progress) {
        getFilter().setIntensity(interpolate(progress, 0.0f, 2.0f));
    }
}
