package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.aa;

final class PosterizeAdjuster extends Adjuster<aa> {
    @Override
    public void applyProgress(final int progress) {
        // Integer math maps progress 0 to 1, 50 to 25, and 100 to 50.
        getFilter().a((progress * 49 / 100) + 1);
    }
}
