// Stand-in for GPUImage's GPUImageHighlightShadowFilter (ProGuard name `u_2`): no GL, keeps the values its setters are given.
package jp.co.cyberagent.android.gpuimage;

public class u_2 extends l {
    public float highlights;
    public float shadows;

    public void a(float highlights) {
        this.highlights = highlights;
    }

    public void b(float shadows) {
        this.shadows = shadows;
    }
}
