// Stand-in for GPUImage's GPUImageHighlightShadowFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    /**
     * Both start at 0 here, while the library starts highlights at 1 and shadows at 0.
     */
    public float highlights;
    public float shadows;

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }
}
