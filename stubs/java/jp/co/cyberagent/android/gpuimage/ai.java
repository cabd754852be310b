// Stand-in for GPUImage's GPUImageSepiaFilter (ProGuard name `ai`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class ai extends l {
    public float intensity;

    public void a(float intensity) {
        this.intensity = intensity;
    }
}
