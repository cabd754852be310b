// Stand-in for GPUImage's GPUImagePixelationFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePixelationFilter extends GPUImageFilter {
    /**
     * Starts at 0 here, while the library's default pixel size is 1.
     */
    public float pixel;

    public void setPixel(float pixel) {
        this.pixel = pixel;
    }
}
