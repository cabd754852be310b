// Stand-in for GPUImage's GPUImageRGBFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageRGBFilter extends GPUImageFilter {
    /**
     * Starts at 0 with no green or blue setters, while the library starts every channel at 1.
     */
    public float red;

    public void setRed(float red) {
        this.red = red;
    }
}
