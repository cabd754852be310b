// Stand-in for GPUImage's GPUImageWhiteBalanceFilter: no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    /**
     * Starts at 0 with no tint setter, while the library's default temperature is 5000.
     */
    public float temperature;

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
