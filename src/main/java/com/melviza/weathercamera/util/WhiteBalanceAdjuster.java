/*
 * Maps a progress value onto the colour temperature of a GPUImageWhiteBalanceFilter and keeps a
 * reference to the FilterAdjuster that creates it.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

final class WhiteBalanceAdjuster extends Adjuster<GPUImageWhiteBalanceFilter> {
    final FilterAdjuster filterAdjuster;

    private WhiteBalanceAdjuster(FilterAdjuster filterAdjuster) {
        super();
        this.filterAdjuster = filterAdjuster;
    }

    // 供FilterAdjuster创建实例
    WhiteBalanceAdjuster(FilterAdjuster filterAdjuster, byte unused) {
        this(filterAdjuster);
    }

    @Override
    public final void applyProgress(final int progress) {
        // The bounds 2000 and 8000 go to interpolate, and setTemperature receives the result.
        getFilter().setTemperature(interpolate(progress, 2000.0f, 8000.0f));
    }
}
