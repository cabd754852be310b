// Stand-in for GPUImage's GPUImageEmbossFilter (ProGuard name `j`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class j extends e {
    public float intensity;

    public void b(float intensity) {
        this.intensity = intensity;
    }
}
