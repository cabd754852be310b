/*
 * Converts a size designed for a reference screen into pixels for the current device. Both width
 * and height are keyed only on the static AppState.screenWidth. Each listed width has a fixed
 * multiplier that is applied to half the input. Any other width is handled by a formula in the
 * default branch. Because both methods read that shared static value, it must hold the device
 * width before either is called.
 */
package com.melviza.weathercamera.util;

import com.melviza.weathercamera.base.AppState;

public final class DensityUtil {
    /**
     * 640 is the baseline and returns size unchanged. size/2 is integer division, so for
     * 720, 101 becomes 50 * 2.25 = 112.
     */
    public static int scaleWidth(int size){
        int width;
        // Only exact widths match a case, so 719 or 721 falls through to the default branch.
        switch (AppState.screenWidth){
            case 320:
                // This is plain integer division with no float step, so 101 gives 50.
                width = size / 2;
                break;
            case 480:
                // Halving happens in integer arithmetic before boxing, and the cast truncates the
                // product, so 101 at 480 gives 50 * 1.5 = 75.
                width = (int) (Float.valueOf(size/2) * 1.5);
                break;
            case 540:
                width = (int) (Float.valueOf(size/2) * 1.6875);
                break;
            case 600:
                width = (int) (Float.valueOf(size/2) * 1.875);
                break;
            case 640:
                width = size;
                break;
            case 720:
                width = (int) (Float.valueOf(size/2) * 2.25);
                break;
            case 800:
                width = (int) (Float.valueOf(size/2) * 2.5);
                break;
            case 1080:
                // At 1080 the factor is 3.4, so 101 gives 50 * 3.4 = 170.
                width = (int) (Float.valueOf(size/2) * 3.4);
                break;
            case 1280:
                width = (int) (Float.valueOf(size/2) * 4);
                break;
            default:
                // Below 320 the value is divided by 2.5, for example 100 becomes 40. Other sizes
                // scale by screenWidth/320, so 360 turns 100 into 50 * 1.125 = 56.
                if(AppState.screenWidth < 320){
                    // This divides the full size rather than the halved one, so 101 gives (int)
                    // 40.4 = 40.
                    width = (int) (size/2.5f);
                }else
                    width = (int) (Float.valueOf(size/2) * (AppState.screenWidth / 320f));
                break;
        }
        return width;
    }
    /**
     * Uses the same table as scaleWidth and is also keyed on screenWidth, so both axes scale alike.
     */
    public static int scaleHeight(int size){
        int height;
        switch (AppState.screenWidth){
            case 320:
                height = size / 2;
                break;
            case 480:
                height = (int) (Float.valueOf(size/2) * 1.5);
                break;
            case 540:
                height = (int) (Float.valueOf(size/2) * 1.6875);
                break;
            case 600:
                height = (int) (Float.valueOf(size/2) * 1.875);
                break;
            case 640:
                height = size;
                break;
            case 720:
                height = (int) (Float.valueOf(size/2) * 2.25);
                break;
            case 800:
                height = (int) (Float.valueOf(size/2) * 2.5);
                break;
            case 1080:
                height = (int) (Float.valueOf(size/2) * 3.4);
                break;
            case 1280:
                height = (int) (Float.valueOf(size/2) * 4);
                break;
            default:
                if(AppState.screenWidth < 320){
                    height = (int) (size/2.5f);
                }else{
                    // For example, a 1440 width gives a factor of 4.5, so 101 becomes 50 * 4.5 =
                    // 225.
                    height = (int) (Float.valueOf(size/2) * (AppState.screenWidth / 320f));
                }
                break;
        }
        return height;
    }
}
