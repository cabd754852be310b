package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.an;

final class VignetteAdjuster extends Adjuster<an> {
    final FilterAdjuster filterAdjuster;

    /**
     * The private constructor keeps the owner. The byte overload exists only so FilterAdjuster has
     * a distinct package-visible signature.
     */
    private VignetteAdjuster(FilterAdjuster filterAdjuster) {
        super();
        this.filterAdjuster = filterAdjuster;
    }

    // 供FilterAdjuster创建实例
    VignetteAdjuster(FilterAdjuster filterAdjuster, byte unused) {
        this(filterAdjuster);
    }

    /**
     * Passes progress with the bounds 0.0 and 1.0 to interpolate, then hands the result to the
     * filter's a().
     */
    @Override
    public final void applyProgress(final int progress) {
        getFilter().a(interpolate(progress, 0.0f, 1.0f));
    }
}
