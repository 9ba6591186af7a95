package filters;

import android.opengl.GLES20;

import filter.BaseFilter;

/**
 * Sets one 4x4 matrix uniform of a filter's program on the GL thread (see FloatUniformTask).
 */
public final class MatrixUniformTask implements Runnable {
    public final BaseFilter filter;
    public final int location;
    public final float[] matrix;

    public MatrixUniformTask(BaseFilter filter, int location, float[] matrix) {
        this.filter = filter;
        this.location = location;
        this.matrix = matrix;
    }

    @Override
    public final void run() {
        filter.ifNeedInit();
        GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
    }
}
