// Stand-in for GPUImage's GPUImageSobelEdgeDetection (ProGuard name `ak`): a group of a grayscale step and the 3x3 sampling filter; no GL.
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.Arrays;

public class ak extends r {
    public ak() {
        super(new ArrayList<l>(Arrays.asList(new l(), new e())));
    }
}
