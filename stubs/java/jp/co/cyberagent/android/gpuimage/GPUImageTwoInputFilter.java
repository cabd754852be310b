// Stand-in for GPUImage's GPUImageTwoInputFilter: keeps its shader text and second input; no GL.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    public final String fragmentShader;
    public Bitmap bitmap;

    public GPUImageTwoInputFilter(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
