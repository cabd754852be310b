// Stand-in for GPUImage's GPUImageOpacityFilter (ProGuard name `y`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class y extends l {
    public float opacity;

    public void a(float opacity) {
        this.opacity = opacity;
    }
}
