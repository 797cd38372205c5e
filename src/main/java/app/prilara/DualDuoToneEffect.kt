/*
 * Builds a render graph that runs one input through two duotone filters and multiplies their
 * outputs. g creates and wires the three nodes, and it must run before k or o because the lateinit
 * fields are set only there. k gives both filters the same brightness, contrast and clear colour,
 * a separate tone setting for each from duoTones, and output rectangles shifted in opposite
 * directions. o removes the three created nodes.
 */
package app.prilara

import android.graphics.RectF
import android.support.v4.media.a_2

import app.blend.shaders.MultiplyFilter
import app.filters.GLShaderDuoTone
import app.gl.graph.FilterNode
import app.gl.graph.TextureNode
import app.texture.ShaderNodeFactory
import com.brirato.evvania.modules.prilara.PrilaRaEffect
import com.brirato.evvania.modules.prilara.PrilaRaParams
import gl.effects.MultiInputProgram as GLShaderPerPixel

class DualDuoToneEffect : a_2() {
    lateinit var nodeBlend1: FilterNode
    lateinit var nodeDuoTone1: FilterNode
    lateinit var nodeDuoTone2: FilterNode

    override fun g(inputNode: TextureNode, maskNode: TextureNode, renderer: PrilaRaEffect) {
        nodeDuoTone1 = renderer.createFilterNode("DuoTone1", ShaderNodeFactory(GLShaderDuoTone(false, 7)))
        nodeDuoTone2 = renderer.createFilterNode("DuoTone2", ShaderNodeFactory(GLShaderDuoTone(false, 7)))
        nodeBlend1 = renderer.createFilterNode("Blend", ShaderNodeFactory(MultiplyFilter()))
        renderer.insertNode(inputNode, true)
        renderer.insertNode(nodeDuoTone1, true)
        renderer.insertNode(nodeDuoTone2, true)
        renderer.insertNode(nodeBlend1, true)
        // Both duotone nodes read the same input at slot 0, and their results feed the multiply
        // blend at slots 0 and 1.
        renderer.connectNodes(inputNode, nodeDuoTone1, 0)
        renderer.connectNodes(inputNode, nodeDuoTone2, 0)
        renderer.connectNodes(nodeDuoTone1, nodeBlend1, 0)
        renderer.connectNodes(nodeDuoTone2, nodeBlend1, 1)
    }

    /**
     * The offset moves each rectangle by a tenth of its mapped value, in opposite directions:
     * offset 1 gives RectF(-0.1, 0, 0.9, 1) for DuoTone1 and RectF(0.1, 0, 1.1, 1) for DuoTone2,
     * while 0.5 leaves both at (0, 0, 1, 1).
     */
    override fun k(params: PrilaRaParams) {
        val brightness: Float = params.brightness
        val contrast: Float = params.contrast
        // duoTones needs at least two entries: entry 0 goes to DuoTone1 and entry 1 to DuoTone2.
        val duoTones = params.duoTones
        val clearColour = intArrayOf(0, 0, 0)
        (nodeDuoTone1.getGlFilter() as GLShaderDuoTone).setBrightness(brightness)
        (nodeDuoTone1.getGlFilter() as GLShaderDuoTone).setContrast(contrast)
        (nodeDuoTone1.getGlFilter() as GLShaderDuoTone).setClearColorArray(clearColour, 255)
        (nodeDuoTone1.getGlFilter() as GLShaderDuoTone).updateParams(duoTones[0])
        (nodeDuoTone2.getGlFilter() as GLShaderDuoTone).setBrightness(brightness)
        (nodeDuoTone2.getGlFilter() as GLShaderDuoTone).setContrast(contrast)
        (nodeDuoTone2.getGlFilter() as GLShaderDuoTone).setClearColorArray(clearColour, 255)
        (nodeDuoTone2.getGlFilter() as GLShaderDuoTone).updateParams(duoTones[1])
        // Map the offset from [0, 1] to [-1, 1]
        val offsetVal = (2.0f * params.offset) - 1.0f
        (nodeDuoTone1.getGlFilter() as GLShaderPerPixel).setOutputCoords(RectF(-0.1f * offsetVal, 0.0f, 1.0f - (0.1f * offsetVal), 1.0f))
        (nodeDuoTone2.getGlFilter() as GLShaderPerPixel).setOutputCoords(RectF(0.1f * offsetVal, 0.0f, 1.0f + (0.1f * offsetVal), 1.0f))
        nodeDuoTone1.pinned = false
        nodeDuoTone2.pinned = false
    }

    /**
     * inputNode is also inserted by g, but it is not removed here.
     */
    override fun o(renderer: PrilaRaEffect) {
        renderer.removeNode(nodeDuoTone1, true, true)
        renderer.removeNode(nodeDuoTone2, true, true)
        renderer.removeNode(nodeBlend1, true, true)
    }
}
