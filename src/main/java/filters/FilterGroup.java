package filters;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * The preview's filter chain, drawn in list order; the last filter draws to the screen.
 */
public class FilterGroup extends GPUImageFilterGroup {

    public FilterGroup(List<GPUImageFilter> filters) {
        super(filters);
    }
}
