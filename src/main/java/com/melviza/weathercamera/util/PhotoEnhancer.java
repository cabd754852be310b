package com.melviza.weathercamera.util;

/**
 * Held by CameraFragment while an HD enhancement runs; the work itself is done by
 * EnhanceImageTask.
 */
public final class PhotoEnhancer {
}
