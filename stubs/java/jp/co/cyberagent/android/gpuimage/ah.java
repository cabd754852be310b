// Stand-in for GPUImage's GPUImageSaturationFilter (ProGuard name `ah`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class ah extends l {
    public float saturation;

    public void a(float saturation) {
        this.saturation = saturation;
    }
}
