// Stand-in for GPUImage's GPUImagePosterizeFilter (ProGuard name `aa`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class aa extends l {
    public int colorLevels;

    public void a(int colorLevels) {
        this.colorLevels = colorLevels;
    }
}
