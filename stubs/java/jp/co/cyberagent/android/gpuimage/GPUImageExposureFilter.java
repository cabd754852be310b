// Stand-in for GPUImage's GPUImageExposureFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExposureFilter extends GPUImageFilter {
    public float exposure;

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }
}
