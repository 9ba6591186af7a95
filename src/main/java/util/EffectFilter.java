/*
 * Draws each pixel part of the way toward its grey value, by intensity. The shader takes the dot
 * product of RGB with W as the grey level, then mixes colour and grey by intensity: 0.5 gives the
 * midpoint. Alpha is left unchanged. The uniform's location is looked up in onInit, once the base
 * class has built the program, and the field's value is uploaded in onInitialized.
 */
package util;

import android.opengl.GLES20;

import filter.BaseFilter;

/**
 * Colour effect blended in by intensity: 0 leaves the frame unchanged, 1 shows it in grey tones.
 */
public class EffectFilter extends BaseFilter {
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float intensity;\n"
            + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float luminance = dot(color.rgb, W);\n"
            + "    gl_FragColor = vec4(mix(color.rgb, vec3(luminance), intensity), color.w);\n"
            + "}";

    public float intensity = 0.0f;
    /**
     * Stays -1 until onInit has found the uniform in the linked program.
     */
    public int intensityLocation = -1;

    public EffectFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Uploads whatever intensity held at init time, so a value set before initialisation
        // reaches the shader here.
        setFloat(intensityLocation, intensity);
    }
}
