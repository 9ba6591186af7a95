package filters;

import android.opengl.GLES20;

import filter.BaseFilter;

/**
 * Light amplifier: multiplies the colour by 2^level (level -2..5 on the screens; 0 = unchanged).
 */
public class AmplifierFilter extends BaseFilter {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float level;\n"
            + "void main() {\n"
            + "    highp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(color.rgb * pow(2.0, level), color.w);\n"
            + "}";

    public float level = 0.0f;
    public int levelLocation = -1;

    public AmplifierFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        levelLocation = GLES20.glGetUniformLocation(getProgram(), "level");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(levelLocation, level);
    }
}
