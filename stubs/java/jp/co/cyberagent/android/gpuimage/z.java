// Stand-in for GPUImage's GPUImagePixelationFilter (ProGuard name `z`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class z extends l {
    public float pixel;

    public void a(float pixel) {
        this.pixel = pixel;
    }
}
