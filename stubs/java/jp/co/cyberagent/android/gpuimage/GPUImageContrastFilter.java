// Stand-in for GPUImage's GPUImageContrastFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
    /**
     * Starts at 0 here, while the library's default contrast is 1.2.
     */
    public float contrast;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }
}
