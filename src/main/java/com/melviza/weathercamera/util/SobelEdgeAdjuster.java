/*
 * Adjusts a Sobel edge detection filter, which holds a list of inner filters, by reaching into
 * that list and setting the line size of its 3x3 texture sampling member from slider progress
 * between 0 and 5. The outer filter itself receives no setter call. Like the other adjusters that
 * FilterAdjuster builds, each instance keeps its owner through the byte-argument constructor, but
 * the owner is not read when progress is applied.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImage3x3TextureSamplingFilter;

final class SobelEdgeAdjuster extends Adjuster<GPUImageSobelEdgeDetection> {
    final FilterAdjuster filterAdjuster;

    /**
     * The private constructor keeps the owner. The byte overload exists only so FilterAdjuster has
     * a distinct package-visible signature.
     */
    private SobelEdgeAdjuster(FilterAdjuster filterAdjuster) {
        super();
        this.filterAdjuster = filterAdjuster;
    }

    // 供FilterAdjuster创建实例
    SobelEdgeAdjuster(FilterAdjuster filterAdjuster, byte unused) {
        this(filterAdjuster);
    }

    /**
     * The list from getFilters() must hold at least two entries, and the second must be a GPUImage3x3TextureSamplingFilter. Otherwise
     * get(1) or the cast throws.
     */
    @Override
    public final void applyProgress(final int progress) {
        GPUImageSobelEdgeDetection filter = getFilter();
        float lineSize = interpolate(progress, 0.0f, 5.0f);
        // 调整滤镜组中的第二个滤镜
        ((GPUImage3x3TextureSamplingFilter) filter.getFilters().get(1)).setLineSize(lineSize);
    }
}
