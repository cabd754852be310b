// Stand-in for GPUImage's GPUImageSaturationFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationFilter extends GPUImageFilter {
    /**
     * Starts at 0 here, while the library's default saturation is 1.
     */
    public float saturation;

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
