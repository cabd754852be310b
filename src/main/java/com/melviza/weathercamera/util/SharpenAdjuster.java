/*
 * Sets the sharpness of a sharpen filter from slider progress. The lower half of the slider gives
 * negative sharpness and the upper half positive. Each instance keeps the FilterAdjuster that
 * built it through the byte-argument constructor, while the value itself comes only from
 * interpolate and the filter that getFilter returns.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;

final class SharpenAdjuster extends Adjuster<GPUImageSharpenFilter> {
    final FilterAdjuster filterAdjuster;

    /**
     * The private constructor keeps the owner. The byte overload exists only so FilterAdjuster has
     * a distinct package-visible signature.
     */
    private SharpenAdjuster(FilterAdjuster filterAdjuster) {
        super();
        this.filterAdjuster = filterAdjuster;
    }

    // 供FilterAdjuster创建实例
    SharpenAdjuster(FilterAdjuster filterAdjuster, byte unused) {
        this(filterAdjuster);
    }

    /**
     * The bounds are symmetric, -4.0 to 4.0, so the midpoint of the progress range maps to 0.
     */
    @Override
    public final void applyProgress(final int progress) {
        getFilter().setSharpness(interpolate(progress, -4.0f, 4.0f));
    }
}
