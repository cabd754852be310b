/*
 * Moves where a vignette begins, using slider progress between 0 and 1. The vignette's end and its
 * other settings are not touched here. Each instance keeps the FilterAdjuster that created it
 * through the byte-argument constructor, and applyProgress relies only on interpolate and the
 * filter that getFilter returns.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

final class VignetteAdjuster extends Adjuster<GPUImageVignetteFilter> {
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
     * filter's setVignetteStart().
     */
    @Override
    public final void applyProgress(final int progress) {
        getFilter().setVignetteStart(interpolate(progress, 0.0f, 1.0f));
    }
}
