// Stand-in for GPUImage's GPUImageGammaFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGammaFilter extends GPUImageFilter {
    /**
     * Starts at 0 here, while the library's default gamma is 1.2.
     */
    public float gamma;

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }
}
