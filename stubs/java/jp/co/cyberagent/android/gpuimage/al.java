// Stand-in for GPUImage's GPUImageTwoInputFilter (ProGuard name `al`): keeps its shader text and second input; no GL.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class al extends l {
    public final String fragmentShader;
    public Bitmap bitmap;

    public al(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
