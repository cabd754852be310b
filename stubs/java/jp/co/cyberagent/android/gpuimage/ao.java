// Stand-in for GPUImage's GPUImageWhiteBalanceFilter (ProGuard name `ao`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class ao extends l {
    public float temperature;

    public void a(float temperature) {
        this.temperature = temperature;
    }
}
