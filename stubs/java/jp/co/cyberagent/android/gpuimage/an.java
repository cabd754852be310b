// Stand-in for GPUImage's GPUImageVignetteFilter (ProGuard name `an`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class an extends l {
    public PointF center = new PointF(0.5f, 0.5f);
    public float start = 0.3f;
    public float end = 0.75f;

    public void a(PointF center) {
        this.center = center;
    }

    public void a(float start) {
        this.start = start;
    }

    public void b(float end) {
        this.end = end;
    }
}
