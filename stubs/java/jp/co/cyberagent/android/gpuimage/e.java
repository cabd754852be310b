// Stand-in for GPUImage's GPUImage3x3TextureSamplingFilter (ProGuard name `e`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class e extends l {
    public float lineSize;

    public void a(float lineSize) {
        this.lineSize = lineSize;
    }
}
