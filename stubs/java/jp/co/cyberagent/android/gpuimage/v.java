// Stand-in for GPUImage's GPUImageHueFilter (ProGuard name `v`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class v extends l {
    public float hue;

    public void a(float hue) {
        this.hue = hue;
    }
}
