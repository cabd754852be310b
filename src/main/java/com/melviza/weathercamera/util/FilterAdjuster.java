package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.aa;
import jp.co.cyberagent.android.gpuimage.ab;
import jp.co.cyberagent.android.gpuimage.ah;
import jp.co.cyberagent.android.gpuimage.ai;
import jp.co.cyberagent.android.gpuimage.aj;
import jp.co.cyberagent.android.gpuimage.ak;
import jp.co.cyberagent.android.gpuimage.an;
import jp.co.cyberagent.android.gpuimage.ao;
import jp.co.cyberagent.android.gpuimage.e;
import jp.co.cyberagent.android.gpuimage.f;
import jp.co.cyberagent.android.gpuimage.h;
import jp.co.cyberagent.android.gpuimage.i;
import jp.co.cyberagent.android.gpuimage.j;
import jp.co.cyberagent.android.gpuimage.k;
import jp.co.cyberagent.android.gpuimage.l;
import jp.co.cyberagent.android.gpuimage.s;
import jp.co.cyberagent.android.gpuimage.u_2;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.x;
import jp.co.cyberagent.android.gpuimage.y;
import jp.co.cyberagent.android.gpuimage.z;

/**
 * Changes a GPUImage filter's properties based on a progress value.
 */
public final class FilterAdjuster {

    /**
     * Null when the filter matched no branch. setProgress then does nothing.
     */
    private final Adjuster<? extends l> adjuster;

    /**
     * Branches are tested in order and the first instanceof match wins. Moving a branch changes
     * which adjuster a subtype gets.
     */
    public FilterAdjuster(final l filter) {
        if (filter instanceof aj) {
            adjuster = new SharpenAdjuster(this, (byte) 0).setFilter(filter);
        }else if (filter instanceof ai) {
            adjuster = new SepiaAdjuster(this, (byte) 0).setFilter(filter);
        } else if (filter instanceof h) {
            adjuster = new ContrastLevelAdjuster().setFilter(filter);
        } else if (filter instanceof s) {
            adjuster = new GammaCorrectionAdjuster().setFilter(filter);
        } else if (filter instanceof f) {
            adjuster = new BrightnessAdjuster().setFilter(filter);
        } else if (filter instanceof ak) {
            adjuster = new SobelEdgeAdjuster(this, (byte) 0).setFilter(filter);
        } else if (filter instanceof e) {
            adjuster = new TextureSamplingAdjuster().setFilter(filter);
        } else if (filter instanceof j) {
            adjuster = new EmbossAdjuster().setFilter(filter);
        } else if (filter instanceof v) {
            adjuster = new HueAdjuster().setFilter(filter);
        } else if (filter instanceof aa) {
            adjuster = new PosterizeAdjuster().setFilter(filter);
        } else if (filter instanceof z) {
            adjuster = new PixelationAdjuster().setFilter(filter);
        } else if (filter instanceof ah) {
            adjuster = new SaturationAdjuster(this, (byte) 0).setFilter(filter);
        } else if (filter instanceof k) {
            adjuster = new ExposureCompensationAdjuster().setFilter(filter);
        } else if (filter instanceof u_2) {
            adjuster = new HighlightShadowAdjuster().setFilter(filter);
        } else if (filter instanceof x) {
            adjuster = new MonochromeAdjuster().setFilter(filter);
        } else if (filter instanceof y) {
            adjuster = new OpacityAdjuster().setFilter(filter);
        } else if (filter instanceof ab) {
            adjuster = new RGBAdjuster(this, (byte) 0).setFilter(filter);
        } else if (filter instanceof ao) {
            adjuster = new WhiteBalanceAdjuster(this, (byte) 0).setFilter(filter);
        } else if (filter instanceof an) {
            adjuster = new VignetteAdjuster(this, (byte) 0).setFilter(filter);
        } else if (filter instanceof i) {
            adjuster = new DissolveBlendAdjuster().setFilter(filter);
        } else {
            // Unrecognized filters get no adjuster rather than an exception.
            adjuster = null;
        }
    }

    /**
     * progress is expected in 0..100. Each adjuster maps it linearly onto its own range.
     */
    public final void setProgress(final int progress) {
        if (adjuster != null)
            adjuster.applyProgress(progress);
    }

}
