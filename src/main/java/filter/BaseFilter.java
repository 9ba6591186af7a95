package filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * GPUImage filter whose draw-time queue is open to the screens: tasks given to runOnDraw run on
 * the GL thread at the start of this filter's next draw, after its program is in use.
 */
public class BaseFilter extends GPUImageFilter {

    public BaseFilter() {
        super();
    }

    public BaseFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void runOnDraw(Runnable runnable) {
        super.runOnDraw(runnable);
    }
}
