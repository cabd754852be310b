// Stand-in for GPUImage's GPUImageDissolveBlendFilter (ProGuard name `i`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class i extends l {
    public float mix;

    public void a(float mix) {
        this.mix = mix;
    }
}
