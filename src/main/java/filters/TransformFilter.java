package filters;

import android.opengl.GLES20;

import filter.BaseFilter;

/**
 * Multiplies every vertex by matrix: the screens put the GL part of the zoom here as a uniform
 * scale (1 = unchanged, 2.5 = the frame's centre drawn 2.5 times larger).
 */
public class TransformFilter extends BaseFilter {
    public static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 transformMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = transformMatrix * position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

    public float[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    public int matrixLocation = -1;

    public TransformFilter() {
        super(VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        matrixLocation = GLES20.glGetUniformLocation(getProgram(), "transformMatrix");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setUniformMatrix4f(matrixLocation, matrix);
    }
}
