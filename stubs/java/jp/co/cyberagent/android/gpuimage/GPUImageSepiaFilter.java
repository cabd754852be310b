// Stand-in for GPUImage's GPUImageSepiaFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {
    /**
     * Starts at 0 here, while the library's default intensity is 1.
     */
    public float intensity;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
