/*
 * Builds a render graph that runs the input texture through three duo-tone filters and combines
 * their outputs with two multiply blends. g creates the five filter nodes and wires them: inNode
 * feeds every duo-tone, Blend1 multiplies the first two, and Blend2 multiplies that result with
 * the third. k pushes brightness, contrast and one duo-tone profile into each filter, then shifts
 * the first and third outputs sideways in opposite directions. o removes the nodes again. g must
 * run before k or o, because the nodes are lateinit.
 */
package app.prilara

import android.graphics.RectF
import android.support.v4.media.a_2
import app.blend.shaders.MultiplyFilter
import app.gl.graph.FilterNode
import app.gl.graph.TextureNode
import app.texture.ShaderNodeFactory
import gl.effects.MultiInputProgram as GLShaderPerPixel
import app.filters.GLShaderDuoTone
import com.brirato.evvania.modules.prilara.PrilaRaParams
import com.brirato.evvania.modules.prilara.PrilaRaEffect as PrilaRaRenderer

class DuoToneBlendGraph2 : a_2() {
    lateinit var nodeDuoTone1: FilterNode
    lateinit var nodeDuoTone2: FilterNode
    lateinit var nodeDuoTone3: FilterNode

    /**
     * Blend1 takes DuoTone1 on input 0 and DuoTone2 on input 1. Blend2 takes Blend1 on input 0 and
     * DuoTone3 on input 1, so Blend2 holds the combined result.
     */
    lateinit var nodeBlend1: FilterNode
    lateinit var nodeBlend2: FilterNode

    override fun g(
        inNode: TextureNode,
        outNode: TextureNode,
        renderer: PrilaRaRenderer
    ) {
       nodeDuoTone1 = renderer.createFilterNode("DuoTone1", ShaderNodeFactory(GLShaderDuoTone(true, 3)))
       nodeDuoTone2 = renderer.createFilterNode("DuoTone2", ShaderNodeFactory(GLShaderDuoTone(true, 3)))
       nodeDuoTone3 = renderer.createFilterNode("DuoTone3", ShaderNodeFactory(GLShaderDuoTone(true, 3)))
       nodeBlend1 = renderer.createFilterNode("Blend1", ShaderNodeFactory(MultiplyFilter()))
       nodeBlend2 = renderer.createFilterNode("Blend2", ShaderNodeFactory(MultiplyFilter()))

        // inNode is inserted together with the created nodes before any connectNodes call; the
        // third argument of connectNodes is the input slot of the target node.
        renderer.insertNode(inNode, true)
        renderer.insertNode(nodeDuoTone1, true)
        renderer.insertNode(nodeDuoTone2, true)
        renderer.insertNode(nodeDuoTone3, true)
        renderer.insertNode(nodeBlend1, true)
        renderer.insertNode(nodeBlend2, true)

        renderer.connectNodes(inNode, nodeDuoTone1, 0)
        renderer.connectNodes(inNode, nodeDuoTone2, 0)
        renderer.connectNodes(inNode, nodeDuoTone3, 0)

        renderer.connectNodes(nodeDuoTone1, nodeBlend1, 0)
        renderer.connectNodes(nodeDuoTone2, nodeBlend1, 1)

        renderer.connectNodes(nodeBlend1, nodeBlend2, 0)
        renderer.connectNodes(nodeDuoTone3, nodeBlend2, 1)
    }

    override fun k(params: PrilaRaParams) {
        val brightness = params.brightness
        val contrast = params.contrast
        // Profiles are read at indices 0 to 2 below, so duoTones needs at least three entries.
        val profiles = params.duoTones
        // Maps offset linearly: offset 0 gives -1, 0.5 gives 0, and 1 gives 1.
        val pos = params.offset*2 - 1f

        val blackArray = intArrayOf(0,0,0)

        (nodeDuoTone1.glFilter as GLShaderDuoTone).setBrightness(brightness)
        (nodeDuoTone1.glFilter as GLShaderDuoTone).setContrast(contrast)
        (nodeDuoTone1.glFilter as GLShaderDuoTone).setClearColorArray(blackArray, 255)
        (nodeDuoTone1.glFilter as GLShaderDuoTone).updateParams(profiles[0])

        (nodeDuoTone2.glFilter as GLShaderDuoTone).setBrightness(brightness)
        (nodeDuoTone2.glFilter as GLShaderDuoTone).setContrast(contrast)
        (nodeDuoTone2.glFilter as GLShaderDuoTone).setClearColorArray(blackArray, 255)
        (nodeDuoTone2.glFilter as GLShaderDuoTone).updateParams(profiles[1])

        (nodeDuoTone3.glFilter as GLShaderDuoTone).setBrightness(brightness)
        (nodeDuoTone3.glFilter as GLShaderDuoTone).setContrast(contrast)
        (nodeDuoTone3.glFilter as GLShaderDuoTone).setClearColorArray(blackArray, 255)
        (nodeDuoTone3.glFilter as GLShaderDuoTone).updateParams(profiles[2])

        // With pos 1, filterPos is 0.1, so DuoTone1 outputs to (-0.1, 0, 0.9, 1) and DuoTone3 to
        // (0.1, 0, 1.1, 1). DuoTone2 keeps its coordinates. These casts only succeed if the
        // duo-tone filter is also a MultiInputProgram.
        val filterPos = 0.1f*pos
        (nodeDuoTone1.glFilter as GLShaderPerPixel).setOutputCoords(RectF(0f - filterPos, 0f, 1f - filterPos, 1f))
        (nodeDuoTone3.glFilter as GLShaderPerPixel).setOutputCoords(RectF(0f + filterPos, 0f, 1f + filterPos, 1f))

        nodeDuoTone1.pinned = false
        nodeDuoTone2.pinned = false
        nodeDuoTone3.pinned = false
    }

    override fun o(renderer: PrilaRaRenderer) {
        // Removes all five created nodes but not inNode, which g inserted but did not create.
        renderer.removeNode(nodeDuoTone1, true, true)
        renderer.removeNode(nodeDuoTone2, true, true)
        renderer.removeNode(nodeDuoTone3, true, true)

        renderer.removeNode(nodeBlend1, true, true)
        renderer.removeNode(nodeBlend2, true, true)
    }
}
