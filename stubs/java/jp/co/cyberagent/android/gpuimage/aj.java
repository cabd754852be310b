// Stand-in for GPUImage's GPUImageSharpenFilter (ProGuard name `aj`): no GL, keeps the sharpness it is given.
package jp.co.cyberagent.android.gpuimage;

public class aj extends l {
    public float sharpness;

    public aj() {
        this(0.0f);
    }

    public aj(float sharpness) {
        this.sharpness = sharpness;
    }

    public void a(float sharpness) {
        this.sharpness = sharpness;
    }
}
