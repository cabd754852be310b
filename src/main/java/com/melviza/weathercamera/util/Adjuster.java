package com.melviza.weathercamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Defines an abstract filter adjuster.
 * 
 * @param <T> the generic type
 */
abstract class Adjuster<T extends GPUImageFilter> {

    /**
     * Each adjuster holds one filter, set through setFilter before applyProgress is called.
     */
    private T filter;
    
    /**
     * Sets the filter.
     * 
     * @param filter the filter on which the adjuster will be applied to
     * @return the adjuster
     */
    @SuppressWarnings("unchecked")
	public final Adjuster<T> setFilter(final GPUImageFilter filter) {
        // Because of erasure the cast is not checked here. A mismatched filter fails only when a
        // subclass calls a method on getFilter().
        this.filter = (T) filter;
        return this;
    }

    /**
     * Gets the filter.
     * 
     * @return the filter
     */
    public final T getFilter() {
        return filter;
    }

    /**
     * Apply progress.
     * 
     * @param progress the progress
     */
    public abstract void applyProgress(int progress);

    /**
     * Interpolate.
     * 
     * @param progress the progress
     * @param startValue the start value
     * @param endValue the end value
     * @return the float
     */
    protected static float interpolate(final int progress, final float startValue, final float endValue) {
        // Linear mapping. For example, progress 25 over 0..4 gives 1.0. Values outside 0..100
        // extrapolate past the range.
        return ((endValue - startValue) * progress / 100.0f) + startValue;
    }

}
