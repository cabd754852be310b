// Stand-in for GPUImage's GPUImageContrastFilter (ProGuard name `h`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class h extends l {
    public float contrast;

    public void a(float contrast) {
        this.contrast = contrast;
    }
}
