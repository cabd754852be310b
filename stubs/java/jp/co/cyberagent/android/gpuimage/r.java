// Stand-in for GPUImage's GPUImageFilterGroup (ProGuard name `r`): keeps its filters in list order; no GL.
package jp.co.cyberagent.android.gpuimage;

import java.util.List;

public class r extends l {
    private final List<l> filters;

    public r(List<l> filters) {
        this.filters = filters;
    }

    public List<l> l() {
        return filters;
    }
}
