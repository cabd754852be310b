// Stand-in for GPUImage's GPUImage3x3TextureSamplingFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImage3x3TextureSamplingFilter extends GPUImageFilter {
    /**
     * Starts at 0 here, while the library's filter starts lineSize at 1.
     */
    public float lineSize;

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
    }
}
