// Stand-in for GPUImage's GPUImageSobelEdgeDetection: a group of a grayscale step and the 3x3 sampling filter; no GL.
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.Arrays;

public class GPUImageSobelEdgeDetection extends GPUImageFilterGroup {
    public GPUImageSobelEdgeDetection() {
        // The first step is a plain GPUImageFilter where the library uses GPUImageGrayscaleFilter,
        // and the second has no Sobel shader.
        super(new ArrayList<GPUImageFilter>(Arrays.asList(new GPUImageFilter(), new GPUImage3x3TextureSamplingFilter())));
    }
}
