// Stand-in for GPUImage's GPUImageHueFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {
    /**
     * Starts at 0 here, while the library's default hue is 90.
     */
    public float hue;

    public void setHue(float hue) {
        this.hue = hue;
    }
}
