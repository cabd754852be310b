// Stand-in for GPUImage's GPUImageOpacityFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageOpacityFilter extends GPUImageFilter {
    /**
     * Starts at 0 here, while the library's default opacity is 1.
     */
    public float opacity;

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }
}
