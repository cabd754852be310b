// Stand-in for GPUImage's GPUImageFilter: the common base of the filters; no GL.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
