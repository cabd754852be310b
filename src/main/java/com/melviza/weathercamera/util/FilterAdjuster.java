/*
 * Lets a single progress value drive one property of a GPUImage filter. The constructor inspects
 * the filter's runtime type once and pairs it with a matching Adjuster subclass bound to that
 * filter. After that, setProgress forwards each value to that adjuster, which converts it and
 * writes the result into the filter. Filters of types not handled here get no adjuster, and
 * progress updates for them are ignored.
 */
package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;

/**
 * Changes a GPUImage filter's properties based on a progress value.
 */
public final class FilterAdjuster {

    /**
     * Chosen once in the constructor and final, so a FilterAdjuster stays bound to the filter it
     * was built with; it is null when the filter's type matches no branch.
     */
    private final Adjuster<? extends GPUImageFilter> adjuster;

    /**
     * A null filter fails every instanceof test and so ends up with a null adjuster.
     */
    public FilterAdjuster(final GPUImageFilter filter) {
        // Branches are tried top to bottom and the first instanceof match picks the adjuster, so
        // reordering branches can change which adjuster a filter gets when it is an instance of
        // more than one listed type.
        if (filter instanceof GPUImageSharpenFilter) {
            adjuster = new SharpenAdjuster(this, (byte) 0).setFilter(filter);
        }else if (filter instanceof GPUImageSepiaFilter) {
            adjuster = new SepiaAdjuster(this, (byte) 0).setFilter(filter);
        } else if (filter instanceof GPUImageContrastFilter) {
            adjuster = new ContrastLevelAdjuster().setFilter(filter);
        } else if (filter instanceof GPUImageGammaFilter) {
            adjuster = new GammaCorrectionAdjuster().setFilter(filter);
        } else if (filter instanceof GPUImageBrightnessFilter) {
            // BrightnessAdjuster's type parameter is GPUImageBrightnessFilter, so this instanceof
            // test is what makes the unchecked cast inside setFilter hold.
            adjuster = new BrightnessAdjuster().setFilter(filter);
        } else if (filter instanceof GPUImageSobelEdgeDetection) {
            adjuster = new SobelEdgeAdjuster(this, (byte) 0).setFilter(filter);
        } else if (filter instanceof GPUImage3x3TextureSamplingFilter) {
            adjuster = new TextureSamplingAdjuster().setFilter(filter);
        } else if (filter instanceof GPUImageEmbossFilter) {
            adjuster = new EmbossAdjuster().setFilter(filter);
        } else if (filter instanceof GPUImageHueFilter) {
            adjuster = new HueAdjuster().setFilter(filter);
        } else if (filter instanceof GPUImagePosterizeFilter) {
            adjuster = new PosterizeAdjuster().setFilter(filter);
        } else if (filter instanceof GPUImagePixelationFilter) {
            adjuster = new PixelationAdjuster().setFilter(filter);
        } else if (filter instanceof GPUImageSaturationFilter) {
            adjuster = new SaturationAdjuster(this, (byte) 0).setFilter(filter);
        } else if (filter instanceof GPUImageExposureFilter) {
            adjuster = new ExposureCompensationAdjuster().setFilter(filter);
        } else if (filter instanceof GPUImageHighlightShadowFilter) {
            adjuster = new HighlightShadowAdjuster().setFilter(filter);
        } else if (filter instanceof GPUImageMonochromeFilter) {
            adjuster = new MonochromeAdjuster().setFilter(filter);
        } else if (filter instanceof GPUImageOpacityFilter) {
            adjuster = new OpacityAdjuster().setFilter(filter);
        } else if (filter instanceof GPUImageRGBFilter) {
            adjuster = new RGBAdjuster(this, (byte) 0).setFilter(filter);
        } else if (filter instanceof GPUImageWhiteBalanceFilter) {
            adjuster = new WhiteBalanceAdjuster(this, (byte) 0).setFilter(filter);
        } else if (filter instanceof GPUImageVignetteFilter) {
            adjuster = new VignetteAdjuster(this, (byte) 0).setFilter(filter);
        } else if (filter instanceof GPUImageDissolveBlendFilter) {
            adjuster = new DissolveBlendAdjuster().setFilter(filter);
        } else {
            adjuster = null;
        }
    }

    /**
     * Progress is passed through unchanged. The shown adjusters interpolate over 0 to 100, and
     * values outside that range extrapolate: brightness at 150 gives (1 - (-1)) * 150 / 100 - 1 =
     * 2.
     */
    public final void setProgress(final int progress) {
        if (adjuster != null)
            adjuster.applyProgress(progress);
    }

}
