package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

final class SaturationAdjuster extends Adjuster<GPUImageSaturationFilter> {
    final FilterAdjuster filterAdjuster;

    /**
     * The private constructor keeps the owner. The byte overload exists only so FilterAdjuster has
     * a distinct package-visible signature.
     */
    private SaturationAdjuster(FilterAdjuster filterAdjuster) {
        super();
        this.filterAdjuster = filterAdjuster;
    }

    // 供FilterAdjuster创建实例
    SaturationAdjuster(FilterAdjuster filterAdjuster, byte unused) {
        this(filterAdjuster);
    }

    /**
     * Passes progress with the bounds 0.0 and 2.0 to interpolate, then hands the result to the
     * filter's setSaturation().
     */
    @Override
    public final void applyProgress(final int progress) {
        getFilter().setSaturation(interpolate(progress, 0.0f, 2.0f));
    }
}
