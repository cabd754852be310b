// Stand-in for GPUImage's GPUImageRGBFilter (ProGuard name `ab`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class ab extends l {
    public float red;

    public void a(float red) {
        this.red = red;
    }
}
