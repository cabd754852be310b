// Stand-in for GPUImage's GPUImagePosterizeFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {
    /**
     * Starts at 0 here, while the library's default is 10 colour levels.
     */
    public int colorLevels;

    public void setColorLevels(int colorLevels) {
        this.colorLevels = colorLevels;
    }
}
