/*
 * Builds a render graph in which the source gets an alpha channel from the mask, is toned by two
 * duotone filters that both read that masked frame, and the two results are blended and given a
 * background colour. g creates, inserts and wires five filter nodes, k writes settings from
 * PrilaRaParams into them, and o removes them. The lateinit node fields are the only state shared
 * between these calls.
 */
package app.prilara

import android.graphics.RectF
import android.support.v4.media.a_2
import app.alphablend.AlphaBlendShaderFilter
import app.filters.GLShaderDuoTone as ColourDuoToneFilter
import app.palette.ColorCombos
import com.brirato.evvania.modules.prilara.PrilaRaEffect
import com.brirato.evvania.modules.prilara.PrilaRaParams
import app.gl.graph.FilterNode
import app.gl.graph.TextureNode
import effects.AlphaMaskedFilter
import effects.BackgroundColourFilter
import gl.effects.MultiInputProgram
import app.texture.ShaderNodeFactory

class DuoToneBlendGraph : a_2() {

    /**
     * Takes the source on input slot 0 and the mask on slot 1, and its output feeds both duotone
     * nodes.
     */
    lateinit var nodeAddAlphaChannel: FilterNode
    lateinit var nodeDuoTone1: FilterNode
    lateinit var nodeDuoTone2: FilterNode
    lateinit var nodeBlend: FilterNode
    lateinit var nodeReplaceBG: FilterNode

    /**
     * Must run before k or o, because every node field is lateinit and is only
     * assigned here.
     */
    override fun g(srcInputNode: TextureNode, maskInputNode: TextureNode, renderer : PrilaRaEffect) {
        nodeAddAlphaChannel = renderer.createFilterNode("AddAlpha", ShaderNodeFactory(AlphaMaskedFilter()))
        nodeDuoTone1 = renderer.createFilterNode("DuoTone1", ShaderNodeFactory(ColourDuoToneFilter(true, 3)))
        nodeDuoTone2 = renderer.createFilterNode("DuoTone2", ShaderNodeFactory(ColourDuoToneFilter(true, 3)))
        nodeBlend = renderer.createFilterNode("Blend", ShaderNodeFactory(AlphaBlendShaderFilter()))
        nodeReplaceBG = renderer.createFilterNode("ReplaceBG", ShaderNodeFactory(BackgroundColourFilter(1, 2)))

        // insert the nodes
        renderer.insertNode(srcInputNode, true)
        renderer.insertNode(maskInputNode, true)
        renderer.insertNode(nodeAddAlphaChannel, true)
        renderer.insertNode(nodeDuoTone1, true)
        renderer.insertNode(nodeDuoTone2, true)
        renderer.insertNode(nodeBlend, true)
        renderer.insertNode(nodeReplaceBG, true)

        // connect the nodes together
        renderer.connectNodes(srcInputNode, nodeAddAlphaChannel, 0)
        // The third argument is the target's input slot: the source must reach slot 0 of AddAlpha
        // and the mask slot 1.
        renderer.connectNodes(maskInputNode, nodeAddAlphaChannel, 1)
        renderer.connectNodes(nodeAddAlphaChannel, nodeDuoTone1, 0)
        renderer.connectNodes(nodeAddAlphaChannel, nodeDuoTone2, 0)
        // DuoTone1 fills Blend slot 0 and DuoTone2 slot 1, so swapping these two lines swaps the
        // roles of the two tones in the blend.
        renderer.connectNodes(nodeDuoTone1, nodeBlend, 0)
        renderer.connectNodes(nodeDuoTone2, nodeBlend, 1)
        renderer.connectNodes(nodeBlend, nodeReplaceBG, 0)
    }

    /**
     * Needs at least two entries in params.duoTones. Brightness and contrast go unchanged to both
     * duotone filters, so the two tones differ only in their entry and window.
     */
    override fun k(params: PrilaRaParams) {
        val clearIndex = params.brightness
        val luminanceIndex = params.contrast

        val duoTones = params.duoTones
        val duoc1 = duoTones[0]
        val duoc2 = duoTones[1]

        // The background colour and both clear colour arrays all take this one index array, which
        // comes from the first tone's light profile.
        val desiredIndices: IntArray = ColorCombos.colorIndices(duoc1.lightProfile)

        // These casts rely on g having built each node with the matching filter type; any other
        // type throws ClassCastException.
        with(nodeReplaceBG.glFilter as BackgroundColourFilter) {
            setBgColour(desiredIndices)
        }

        with(nodeDuoTone1.glFilter as ColourDuoToneFilter) {
            setBrightness(clearIndex)
            setContrast(luminanceIndex)
            setClearColorArray(desiredIndices, 0)
            updateParams(duoc1)
        }

        with(nodeDuoTone2.glFilter as ColourDuoToneFilter) {
            setBrightness(clearIndex)
            setContrast(luminanceIndex)
            setClearColorArray(desiredIndices,0)
            updateParams(duoc2)
        }

        val factor = params.offset

        // apply the window settings to each of the gl filters
        val windowLeft = RectF(-0.25f * (factor * 2.0f - 1.0f), 0f, 1.0f - 0.25f * (factor * 2.0f -1.0f), 1.0f)
        val windowRight = RectF(0.25f * (factor * 2.0f -1.0f), 0f, 1.0f + 0.25f * (factor * 2.0f -1.0f), 1.0f)

        with ( nodeDuoTone1.glFilter as MultiInputProgram) {
            setOutputCoords(windowLeft)
        }

        with ( nodeDuoTone2.glFilter as MultiInputProgram) {
            setOutputCoords(windowRight)
        }

        nodeDuoTone1.pinned = false
        nodeDuoTone2.pinned = false
    }

    /**
     * Only nodes created in g are removed; the source and mask input nodes stay with the
     * renderer.
     */
    override fun o(renderer: PrilaRaEffect) {
        renderer.removeNode(nodeAddAlphaChannel, true, true)
        renderer.removeNode(nodeDuoTone1, true, true)
        renderer.removeNode(nodeDuoTone2, true, true)
        renderer.removeNode(nodeBlend, true, true)
        renderer.removeNode(nodeReplaceBG, true, true)
    }
}
