// Stand-in for GPUImage's GPUImageGammaFilter (ProGuard name `s`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class s extends l {
    public float gamma;

    public void a(float gamma) {
        this.gamma = gamma;
    }
}
