package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.ak;
import jp.co.cyberagent.android.gpuimage.e;

final class SobelEdgeAdjuster extends Adjuster<ak> {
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
     * The list from l() must hold at least two entries, and the second must be an e. Otherwise
     * get(1) or the cast throws.
     */
    @Override
    public final void applyProgress(final int progress) {
        ak filter = getFilter();
        float lineSize = interpolate(progress, 0.0f, 5.0f);
        // 调整滤镜组中的第二个滤镜
        ((e) filter.l().get(1)).a(lineSize);
    }
}
