package filters;

import android.opengl.GLES20;

import filter.BaseFilter;

/**
 * Sets one float uniform of a filter's program; queued with runOnDraw so it runs on the GL thread
 * while that program is in use. A location of -1 (filter not initialised yet) is ignored by GL;
 * the filter then applies its stored value when it initialises.
 */
public final class FloatUniformTask implements Runnable {
    public final BaseFilter filter;
    public final int location;
    public final float value;

    public FloatUniformTask(BaseFilter filter, int location, float value) {
        this.filter = filter;
        this.location = location;
        this.value = value;
    }

    @Override
    public final void run() {
        filter.ifNeedInit();
        GLES20.glUniform1f(location, value);
    }
}
