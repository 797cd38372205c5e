/*
 * Builds and drives a filter graph that merges two input textures into one with alpha, tints it
 * three ways with duo-tone filters, composites the three and adds a background colour. g inserts
 * the inputs and seven filter nodes into the renderer and wires them, k pushes brightness,
 * contrast, tone, split and background settings into those nodes, and o removes the seven filter
 * nodes. The node fields are lateinit and set only in g, so k and o must run after g on the same
 * instance or they throw UninitializedPropertyAccessException.
 */
package app.prilara

import android.graphics.RectF
import android.support.v4.media.a_2

import app.filters.GLShaderDuoTone as ColourDuoToneFilter
import app.palette.ColorCombos
import effects.AlphaCompositeFilter
import effects.AlphaMaskedFilter
import effects.BackgroundColourFilter
import gl.effects.MultiInputProgram
import app.gl.graph.FilterNode
import app.gl.graph.TextureNode
import app.texture.ShaderNodeFactory
import com.brirato.evvania.modules.prilara.PrilaRaParams
import com.brirato.evvania.modules.prilara.PrilaRaEffect as PrilaRaRenderer

class PrilaRaBlendGraph : a_2() {

    /**
     * Each node is created once in g, and k casts its filter back to a concrete class, so changing
     * a filter's class here means changing those casts as well.
     */
    lateinit var nodeAddAlphaChannel: FilterNode
    lateinit var nodeDuoToneLeft: FilterNode
    lateinit var nodeDuoToneMiddle: FilterNode
    lateinit var nodeDuoToneRight: FilterNode
    lateinit var nodeBlendLAndM: FilterNode
    lateinit var nodeAddBGColour: FilterNode
    lateinit var nodeBlendFinal: FilterNode

    /**
     * Every node is inserted before any connectNodes call; the last argument of each connectNodes
     * is the target's input slot.
     */
    override fun g(inputA: TextureNode, inputB: TextureNode, renderer: PrilaRaRenderer) {
        renderer.insertNode(inputA, true)
        renderer.insertNode(inputB, true)
        nodeAddAlphaChannel = renderer.createFilterNode("AddAlpha", ShaderNodeFactory(AlphaMaskedFilter()))
        nodeDuoToneLeft = renderer.createFilterNode("DuoToneL", ShaderNodeFactory(ColourDuoToneFilter(true,3)))
        nodeDuoToneMiddle = renderer.createFilterNode("DuoToneMid", ShaderNodeFactory(ColourDuoToneFilter(true,3)))
        nodeDuoToneRight = renderer.createFilterNode("DuoToneR", ShaderNodeFactory(ColourDuoToneFilter(true,3)))
        nodeBlendLAndM = renderer.createFilterNode("BlendLM", ShaderNodeFactory(AlphaCompositeFilter()))
        nodeAddBGColour = renderer.createFilterNode("AddBG", ShaderNodeFactory(BackgroundColourFilter(1,2)))
        nodeBlendFinal = renderer.createFilterNode("BlendFinal", ShaderNodeFactory(AlphaCompositeFilter()))

        renderer.insertNode(nodeAddAlphaChannel,true)
        renderer.insertNode(nodeDuoToneLeft,true)
        renderer.insertNode(nodeDuoToneMiddle,true)
        renderer.insertNode(nodeDuoToneRight,true)
        renderer.insertNode(nodeBlendLAndM,true)
        renderer.insertNode(nodeAddBGColour,true)
        renderer.insertNode(nodeBlendFinal,true)

        // A and B meet in AddAlpha, which feeds all three duo-tones; Middle in slot 0 and Left in
        // slot 1 composite in BlendLM, which goes to slot 1 of BlendFinal over Right in slot 0,
        // and BlendFinal feeds AddBG, the last node.
        renderer.connectNodes(inputA, nodeAddAlphaChannel, 0)
        renderer.connectNodes(inputB, nodeAddAlphaChannel, 1)
        renderer.connectNodes(nodeAddAlphaChannel, nodeDuoToneLeft, 0)
        renderer.connectNodes(nodeAddAlphaChannel, nodeDuoToneMiddle, 0)
        renderer.connectNodes(nodeAddAlphaChannel, nodeDuoToneRight, 0)
        renderer.connectNodes(nodeDuoToneMiddle, nodeBlendLAndM, 0)
        renderer.connectNodes(nodeDuoToneLeft, nodeBlendLAndM, 1)
        renderer.connectNodes(nodeBlendLAndM,nodeBlendFinal, 1)
        renderer.connectNodes(nodeDuoToneRight, nodeBlendFinal, 0)
        renderer.connectNodes(nodeBlendFinal, nodeAddBGColour, 0)

    }

    override fun k(params: PrilaRaParams) {
        val brVal = params.brightness
        val ctVal = params.contrast
        val duoTones = params.duoTones
        // The tones are taken in reverse order, so left uses duoTones[2] and right uses
        // duoTones[0], and duoTones needs at least three entries.
        val duoToneLeft = duoTones[2]
        val duoToneMiddle = duoTones[1]
        val duoToneRight = duoTones[0]
        val splitVal = params.offset
        // Maps an offset of 0..1 to -1..1. For example, an offset of 0.75 gives 0.5, so the left
        // output rect becomes (-0.25,0,0.75,1) and the right becomes (0.25,0,1.25,1), while an
        // offset of 0.5 leaves both at (0,0,1,1).
        val visSplit = ((2 * splitVal) - 1)  //signed split value
        // The background follows the lightProfile of duoTones[0], the right-hand tone.
        val bgColorIdx = ColorCombos.colorIndices(duoTones[0].lightProfile)
        (nodeAddBGColour.glFilter as BackgroundColourFilter).setBgColour(bgColorIdx)
        (nodeDuoToneRight.glFilter as ColourDuoToneFilter).setBrightness(brVal)
        (nodeDuoToneRight.glFilter as ColourDuoToneFilter).setContrast(ctVal)
        (nodeDuoToneRight.glFilter as ColourDuoToneFilter).setClearColor(255,255,255)
        (nodeDuoToneRight.glFilter as ColourDuoToneFilter).updateParams(duoToneRight)
        (nodeDuoToneMiddle.glFilter as ColourDuoToneFilter).setBrightness(brVal)
        (nodeDuoToneMiddle.glFilter as ColourDuoToneFilter).setContrast(ctVal)
        (nodeDuoToneMiddle.glFilter as ColourDuoToneFilter).setClearColor(255,255,255)
        (nodeDuoToneMiddle.glFilter as ColourDuoToneFilter).updateParams(duoToneMiddle)
        (nodeDuoToneLeft.glFilter as ColourDuoToneFilter).setBrightness(brVal)
        (nodeDuoToneLeft.glFilter as ColourDuoToneFilter).setContrast(ctVal)
        (nodeDuoToneLeft.glFilter as ColourDuoToneFilter).setClearColor(255,255,255)
        (nodeDuoToneLeft.glFilter as ColourDuoToneFilter).updateParams(duoToneLeft)

        (nodeDuoToneLeft.glFilter as MultiInputProgram).setOutputCoords(RectF(-visSplit*0.5f,0f,1f-visSplit*0.5f,1f))
        (nodeDuoToneRight.glFilter as MultiInputProgram).setOutputCoords(RectF(visSplit*0.5f,0f,1f+visSplit*0.5f,1f))

        // Pinned is cleared only on the three duo-tone nodes whose parameters just changed.
        nodeDuoToneLeft.pinned = false
        nodeDuoToneRight.pinned = false
        nodeDuoToneMiddle.pinned = false
    }

    /**
     * Removes the seven filter nodes but leaves inputA and inputB, which g also inserted.
     */
    override fun o(renderer: PrilaRaRenderer) {
        renderer.removeNode(nodeAddAlphaChannel, true, true)
        renderer.removeNode(nodeDuoToneLeft, true, true)
        renderer.removeNode(nodeDuoToneRight, true, true)
        renderer.removeNode(nodeDuoToneMiddle, true, true)
        renderer.removeNode(nodeBlendLAndM, true, true)
        renderer.removeNode(nodeBlendFinal, true, true)
        renderer.removeNode(nodeAddBGColour, true, true)
    }

}
