package device;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the device's GLES driver beside Robolectric's (registered in robolectric.properties): a linked
 * program finds the uniforms and attributes that its shaders' sources declare and use, and no others, as a driver
 * does; it also counts the blended draws that are set up. Nothing is drawn.
 */
@Implements(GLES20.class)
public class ShadowDeviceGles20 extends ShadowGLES20 {
    public static int blendedDraws;
    /** Mode, first vertex and vertex count of each glDrawArrays since the last reset. */
    public static final List<int[]> drawnArrays = new CopyOnWriteArrayList<>();
    private static final Map<Integer, String> shaderSources = new ConcurrentHashMap<>();
    private static final Map<Integer, List<Integer>> attachedShaders = new ConcurrentHashMap<>();
    private static final Map<Integer, List<String>> uniforms = new ConcurrentHashMap<>();
    private static final Map<Integer, List<String>> attributes = new ConcurrentHashMap<>();
    private static final Pattern DECLARATION =
            Pattern.compile("\\b(uniform|attribute)\\s+(?:(?:lowp|mediump|highp)\\s+)?\\w+\\s+(\\w+(?:\\s*,\\s*\\w+)*)");

    @Resetter
    public static void reset() {
        shaderSources.clear();
        attachedShaders.clear();
        uniforms.clear();
        attributes.clear();
        drawnArrays.clear();
    }

    @Implementation
    protected static void glShaderSource(int shader, String source) {
        shaderSources.put(shader, source);
    }

    @Implementation
    protected static void glAttachShader(int program, int shader) {
        attachedShaders.computeIfAbsent(program, p -> new ArrayList<>()).add(shader);
    }

    /** Like a driver's linker, it keeps only the declared names that the code uses (the active ones). */
    @Implementation
    protected static void glLinkProgram(int program) {
        StringBuilder sources = new StringBuilder();
        for (int shader : attachedShaders.getOrDefault(program, new ArrayList<>())) {
            sources.append(shaderSources.getOrDefault(shader, "").replaceAll("//[^\\n]*", "")).append('\n');
        }
        List<String> programUniforms = new ArrayList<>();
        List<String> programAttributes = new ArrayList<>();
        Matcher declaration = DECLARATION.matcher(sources);
        while (declaration.find()) {
            List<String> names = declaration.group(1).equals("uniform") ? programUniforms : programAttributes;
            // One declaration may name several variables: "uniform vec2 v0,v1,v2;".
            for (String name : declaration.group(2).split("\\s*,\\s*")) {
                Matcher uses = Pattern.compile("\\b" + name + "\\b").matcher(sources);
                int count = 0;
                while (uses.find()) {
                    count++;
                }
                if (count > 1 && !names.contains(name)) {
                    names.add(name);
                }
            }
        }
        uniforms.put(program, programUniforms);
        attributes.put(program, programAttributes);
    }

    @Implementation
    protected static int glGetUniformLocation(int program, String name) {
        return uniforms.getOrDefault(program, new ArrayList<>()).indexOf(name);
    }

    @Implementation
    protected static int glGetAttribLocation(int program, String name) {
        return attributes.getOrDefault(program, new ArrayList<>()).indexOf(name);
    }

    @Implementation
    protected static void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
        blendedDraws++;
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        drawnArrays.add(new int[]{mode, first, count});
    }
}
