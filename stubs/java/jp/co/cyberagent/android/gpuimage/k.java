// Stand-in for GPUImage's GPUImageExposureFilter (ProGuard name `k`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class k extends l {
    public float exposure;

    public void a(float exposure) {
        this.exposure = exposure;
    }
}
