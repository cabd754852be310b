// Stand-in for GPUImage's GPUImageMonochromeFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMonochromeFilter extends GPUImageFilter {
    /**
     * Starts at 0 here with no colour setter, while the library starts intensity at 1.
     */
    public float intensity;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
