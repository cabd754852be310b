// Stand-in for GPUImage's GPUImageEmbossFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageEmbossFilter extends GPUImage3x3TextureSamplingFilter {
    /**
     * Starts at 0 here, while the library's default intensity is 1.
     */
    public float intensity;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
