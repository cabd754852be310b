// Stand-in for GPUImage's GPUImageDissolveBlendFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDissolveBlendFilter extends GPUImageFilter {
    /**
     * Starts at 0 here, while the library's default mix is 0.5.
     */
    public float mix;

    public void setMix(float mix) {
        this.mix = mix;
    }
}
