/*
 * Builds a small render graph that colours a frame with two duotone filters and blends them; one
 * filter gets the frame combined with a mask and has its output shifted sideways. The lateinit
 * node fields are set only in g, so g must run before k or o, or Kotlin throws on first access. k
 * pushes brightness, contrast, clear colour and tone settings into both filters and sets the
 * shift. o removes the four nodes g created.
 */
package app.prilara

import android.graphics.RectF
import android.support.v4.media.a_2

import app.alphablend.AlphaBlendShaderFilter
import app.filters.GLShaderDuoTone
import app.gl.graph.FilterNode
import app.gl.graph.TextureNode
import app.texture.ShaderNodeFactory
import com.brirato.evvania.modules.prilara.PrilaRaEffect
import com.brirato.evvania.modules.prilara.PrilaRaParams
import effects.AlphaMaskedFilter
import gl.effects.MultiInputProgram as GLShaderPerPixel

class AlphaDuoToneEffect : a_2() {
    lateinit var nodeDuoToneOffset: FilterNode
    lateinit var nodeBlend: FilterNode
    lateinit var nodeDuoTone: FilterNode
    lateinit var nodeAddAlphaChannel: FilterNode

    override fun g(inputNode: TextureNode, maskNode: TextureNode, renderer: PrilaRaEffect) {
        renderer.insertNode(inputNode, true)
        renderer.insertNode(maskNode, true)
        nodeAddAlphaChannel = renderer.createFilterNode("AddAlpha", ShaderNodeFactory(AlphaMaskedFilter()))
        nodeDuoToneOffset = renderer.createFilterNode("DuoToneOffset", ShaderNodeFactory(GLShaderDuoTone(true, 3)))
        nodeDuoTone = renderer.createFilterNode("DuoTone", ShaderNodeFactory(GLShaderDuoTone(true, 3)))
        nodeBlend = renderer.createFilterNode("Blend", ShaderNodeFactory(AlphaBlendShaderFilter()))
        renderer.insertNode(nodeAddAlphaChannel, true)
        renderer.insertNode(nodeDuoTone, true)
        renderer.insertNode(nodeDuoToneOffset, true)
        renderer.insertNode(nodeBlend, true)
        // The masked branch sends the input and the mask into AddAlpha at slots 0 and 1, then
        // through DuoToneOffset into Blend slot 0; the plain branch sends the input through
        // DuoTone into Blend slot 1.
        renderer.connectNodes(inputNode, nodeAddAlphaChannel, 0)
        renderer.connectNodes(maskNode, nodeAddAlphaChannel, 1)
        renderer.connectNodes(nodeAddAlphaChannel, nodeDuoToneOffset, 0)
        renderer.connectNodes(inputNode, nodeDuoTone, 0)
        renderer.connectNodes(nodeDuoTone, nodeBlend, 1)
        renderer.connectNodes(nodeDuoToneOffset, nodeBlend, 0)
    }

    override fun k(params: PrilaRaParams) {
        val brightness: Float = params.brightness
        val contrast: Float = params.contrast
        // duoTones needs at least two entries: index 0 drives the offset filter and index 1 the
        // plain one.
        val duoTones = params.duoTones
        // Only the offset node's output rectangle moves, by half the mapped value: offset 0.75
        // maps to 0.5 and gives RectF(-0.25, 0, 0.75, 1), while 0.5 leaves the full rectangle (0,
        // 0, 1, 1).
        val offset = params.offset
        (nodeDuoToneOffset.getGlFilter() as GLShaderDuoTone).setBrightness(brightness)
        (nodeDuoToneOffset.getGlFilter() as GLShaderDuoTone).setContrast(contrast)
        (nodeDuoToneOffset.getGlFilter() as GLShaderDuoTone).setClearColor(255, 255, 255)
        (nodeDuoToneOffset.getGlFilter() as GLShaderDuoTone).updateParams(duoTones[0])
        (nodeDuoTone.getGlFilter() as GLShaderDuoTone).setBrightness(brightness)
        (nodeDuoTone.getGlFilter() as GLShaderDuoTone).setContrast(contrast)
        (nodeDuoTone.getGlFilter() as GLShaderDuoTone).setClearColor(255, 255, 255)
        (nodeDuoTone.getGlFilter() as GLShaderDuoTone).updateParams(duoTones[1])
        // Map the offset from [0, 1] to [-1, 1]
        val offsetVal = (2.0f * offset) - 1.0f
        (nodeDuoToneOffset.getGlFilter() as GLShaderPerPixel).setOutputCoords(RectF(-0.5f * offsetVal, 0.0f, 1.0f - (0.5f * offsetVal), 1.0f))
        nodeDuoToneOffset.pinned = false
        nodeDuoTone.pinned = false
    }

    /**
     * inputNode and maskNode are also inserted by g, but they are not removed here.
     */
    override fun o(renderer: PrilaRaEffect) {
        renderer.removeNode(nodeAddAlphaChannel, true, true)
        renderer.removeNode(nodeDuoTone, true, true)
        renderer.removeNode(nodeDuoToneOffset, true, true)
        renderer.removeNode(nodeBlend, true, true)
    }
}
