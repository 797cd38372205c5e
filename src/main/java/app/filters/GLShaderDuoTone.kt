package app.filters

import gpu.egl.GlTextures
import app.palette.ColorCombos
import app.palette.ColorParam
import app.palette.DuoToneFX
import gl.effects.MultiInputProgram

/**
 * Takes luma with Rec. 601 weights (0.299, 0.587, 0.114), applies contrast and brightness, clamps
 * it to 0..1 and blends from the dark colour to the light one. The source alpha is kept only with
 * preserveAlpha; otherwise the output is opaque.
 */
class GLShaderDuoTone(
    // Static Colour Duo Tone Filter
    lightRGB: IntArray = intArrayOf(255,255,255),
    darkRGB: IntArray = intArrayOf(0,0,0),
    preserveAlpha: Boolean = false
):
    MultiInputProgram(
        1,
        if (preserveAlpha) {
            """
    
#version 100
precision mediump float;

    
varying vec2 texCoord0;
uniform sampler2D tex0;
uniform float texAR0; 
#define pxTex0 texture2D(tex0,texCoord0)

    uniform vec3 uniformColourLight;
    uniform vec3 uniformColourDark;
    uniform float uniformContrast;
    uniform float uniformBrightness;
    void main(){
        vec4 baseRGB = pxTex0;
        float grey = (dot(baseRGB.rgb, vec3(0.299, 0.587, 0.114)) * uniformContrast)+uniformBrightness;
        gl_FragColor =  vec4( mix(uniformColourDark,uniformColourLight, max(min(grey,1.0),0.0)), baseRGB.a  );
    }
"""
        } else {
            """
    
#version 100
precision mediump float;

    
varying vec2 texCoord0;
uniform sampler2D tex0;
uniform float texAR0; 
#define pxTex0 texture2D(tex0,texCoord0)

    uniform vec3 uniformColourLight;
    uniform vec3 uniformColourDark;
    uniform float uniformContrast;
    uniform float uniformBrightness;
    void main(){
        vec4 baseRGB = pxTex0;
        float grey = (dot(baseRGB.rgb, vec3(0.299, 0.587, 0.114)) * uniformContrast)+uniformBrightness;
        gl_FragColor =  vec4( mix(uniformColourDark,uniformColourLight, max(min(grey,1.0),0.0)), 1.0  );
    }
"""}
    ) {
    var lightColourLocation: Int=0
    var darkColourLocation: Int=0
    var contrastLocation: Int=0
    var brightnessLocation: Int=0

    var lightRgb: IntArray = lightRGB
    var darkRgb: IntArray = darkRGB
    @JvmField var contrast: Float = 1f
    @JvmField var brightness: Float =0f

    // Maps i in 0..1 linearly onto -0.75..0.75: 0 gives -0.75, 0.5 gives 0 and 1 gives 0.75. The
    // input is not clamped.
    fun setBrightness(i: Float){
        brightness = ((i*1.5f)-0.75f)
    }
    // 0 gives 0.3, 0.5 gives 1.4 and 1 gives 2.5. The default contrast of 1 matches i ≈ 0.318.
    fun setContrast(i: Float){
        contrast = ((i*2.2f)+0.3f)
    }
    fun updateParams(dt: DuoToneFX){
        lightRgb = ColorCombos.colorIndices(dt.lightProfile as ColorParam)
        darkRgb = ColorCombos.colorIndices(dt.darkProfile as ColorParam)
    }

    override fun fetchLocations() {
        super.fetchLocations()
        lightColourLocation = uniformLocation("uniformColourLight", true)
        darkColourLocation = uniformLocation("uniformColourDark", true)
        contrastLocation = uniformLocation("uniformContrast", true)
        brightnessLocation =uniformLocation("uniformBrightness", true)
    }
    override fun bindInputs() {
        super.bindInputs()
        // Channels are stored as 0..255 and divided into the shader's 0..1 range. Each array needs
        // at least three entries.
        setVec3Uniform(lightColourLocation, floatArrayOf(
            lightRgb[0] / 255f,lightRgb[1] / 255f, lightRgb[2] / 255f
        ))
        setVec3Uniform(darkColourLocation, floatArrayOf(
            darkRgb[0] / 255f,darkRgb[1] / 255f, darkRgb[2] / 255f
        ))
        setFloatUniform(contrastLocation, contrast)
        setFloatUniform(brightnessLocation, brightness)
    }

    override fun computeAspectRatio(inputShapes: ArrayList<GlTextures.Texture>): Float {
        val sz = inputShapes[0].size
        // A zero height would divide by zero, so check throws IllegalStateException instead.
        check(sz.width > 0 &&sz.height > 0)
        return sz.width / sz.height.toFloat()
    }
}
