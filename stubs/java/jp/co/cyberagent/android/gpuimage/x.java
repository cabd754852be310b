// Stand-in for GPUImage's GPUImageMonochromeFilter (ProGuard name `x`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class x extends l {
    public float intensity;

    public void a(float intensity) {
        this.intensity = intensity;
    }
}
