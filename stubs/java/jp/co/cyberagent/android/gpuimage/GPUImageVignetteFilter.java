// Stand-in for GPUImage's GPUImageVignetteFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    public PointF center = new PointF(0.5f, 0.5f);
    public float start = 0.3f;
    public float end = 0.75f;

    public void setVignetteCenter(PointF center) {
        this.center = center;
    }

    public void setVignetteStart(float start) {
        this.start = start;
    }

    public void setVignetteEnd(float end) {
        this.end = end;
    }
}
