// Stand-in for GPUImage's GPUImageBrightnessFilter (ProGuard name `f`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class f extends l {
    public float brightness;

    public void a(float brightness) {
        this.brightness = brightness;
    }
}
