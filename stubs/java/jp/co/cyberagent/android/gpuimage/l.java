// Stand-in for GPUImage's GPUImageFilter (ProGuard name `l`): the common base of the filters; no GL.
package jp.co.cyberagent.android.gpuimage;

public class l {
}
