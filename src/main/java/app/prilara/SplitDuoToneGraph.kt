/*
 * Builds a graph where the alpha-masked source is toned by two duotone filters whose output
 * windows are shifted apart. The left result gets a background colour and is then overlaid with
 * the right result. g inserts the two inputs, then creates and wires five filter nodes. k writes
 * tone, clear colour and window settings into them, and o removes the filter nodes.
 */
package app.prilara

import android.graphics.RectF
import android.support.v4.media.a_2
import app.filters.GLShaderDuoTone as ColourDuoToneFilter
import app.palette.ColorCombos
import com.brirato.evvania.modules.prilara.PrilaRaEffect
import com.brirato.evvania.modules.prilara.PrilaRaParams
import app.gl.graph.FilterNode
import app.gl.graph.TextureNode
import effects.AlphaMaskedFilter
import effects.AlphaOverlayFilter
import effects.BackgroundColourFilter
import gl.effects.MultiInputProgram
import app.texture.ShaderNodeFactory

class SplitDuoToneGraph : a_2() {

    lateinit var nodeAddAlphaChannel: FilterNode
    lateinit var nodeDuoToneLeft: FilterNode
    lateinit var nodeDuoToneRight: FilterNode
    lateinit var nodeAddBGColour: FilterNode
    /**
     * Takes the right duotone on input slot 0 and the background-coloured left duotone on slot 1.
     */
    lateinit var nodeBlendFinal: FilterNode


    /**
     * Must run before k or o, because the node fields are lateinit and only
     * set here.
     */
    override fun g(srcInputNode: TextureNode, maskInputNode: TextureNode, renderer : PrilaRaEffect) {
        // insert the nodes
        renderer.insertNode(srcInputNode, true)
        renderer.insertNode(maskInputNode, true)

        nodeAddAlphaChannel = renderer.createFilterNode("AddAlpha", ShaderNodeFactory(AlphaMaskedFilter()))
        nodeDuoToneLeft = renderer.createFilterNode("DuoToneL", ShaderNodeFactory(ColourDuoToneFilter(true, 3)))
        nodeDuoToneRight = renderer.createFilterNode("DuoToneR", ShaderNodeFactory(ColourDuoToneFilter(true, 3)))
        nodeAddBGColour = renderer.createFilterNode("AddBG", ShaderNodeFactory(BackgroundColourFilter(1, 2)))
        nodeBlendFinal = renderer.createFilterNode("BlendFinal", ShaderNodeFactory(AlphaOverlayFilter()))

        // insert the nodes
        renderer.insertNode(nodeAddAlphaChannel, true)
        renderer.insertNode(nodeDuoToneRight, true)
        renderer.insertNode(nodeDuoToneLeft, true)
        renderer.insertNode(nodeAddBGColour, true)
        renderer.insertNode(nodeBlendFinal, true)

        // connect the nodes together
        renderer.connectNodes(srcInputNode, nodeAddAlphaChannel, 0)
        renderer.connectNodes(maskInputNode, nodeAddAlphaChannel, 1)
        renderer.connectNodes(nodeAddAlphaChannel, nodeDuoToneLeft, 0)
        renderer.connectNodes(nodeAddAlphaChannel, nodeDuoToneRight, 0)
        renderer.connectNodes(nodeDuoToneLeft, nodeAddBGColour, 0)
        // Only the left branch passes through AddBG. The right duotone goes straight to BlendFinal
        // slot 0.
        renderer.connectNodes(nodeAddBGColour, nodeBlendFinal, 1)
        renderer.connectNodes(nodeDuoToneRight, nodeBlendFinal, 0)
    }

    /**
     * Needs at least two entries in params.duoTones. Brightness and contrast are shared by both
     * duotone filters.
     */
    override fun k(params: PrilaRaParams) {
        val clearIndex = params.brightness
        val luminanceIndex = params.contrast
        
        val duoTones = params.duoTones
        val duoc1 = duoTones[0]
        val duoc2 = duoTones[1]

        val factor = params.offset

        // apply the window settings to each of the gl filters
        val windowLeft = RectF(-0.5f * (factor * 2.0f - 1.0f), 0f, 1.0f - 0.5f * (factor * 2.0f -1.0f), 1.0f)
        val windowRight = RectF(0.5f * (factor * 2.0f -1.0f), 0f, 1.0f + 0.5f * (factor * 2.0f -1.0f), 1.0f)

        // The background colour follows the second tone's light profile. That tone drives the left
        // branch, which is the only input AddBG receives.
        val desiredIndices: IntArray = ColorCombos.colorIndices(duoc2.lightProfile)

        with(nodeAddBGColour.glFilter as BackgroundColourFilter) {
            setBgColour(desiredIndices)
        }

        // the right half uses the first profile, the left half the second
        with(nodeDuoToneRight.glFilter as ColourDuoToneFilter) {
            setBrightness(clearIndex)
            setContrast(luminanceIndex)
            // The clear colour is fixed at 255,255,255 for both filters rather than taken from the
            // profile indices.
            setClearColor(255, 255, 255)
            updateParams(duoc1)
        }

        with(nodeDuoToneLeft.glFilter as ColourDuoToneFilter) {
            setBrightness(clearIndex)
            setContrast(luminanceIndex)
            setClearColor(255, 255, 255)
            updateParams(duoc2)
        }

        with ( nodeDuoToneLeft.glFilter as MultiInputProgram) {
            setOutputCoords(windowLeft)
        }

        with ( nodeDuoToneRight.glFilter as MultiInputProgram) {
            setOutputCoords(windowRight)
        }

        nodeDuoToneRight.pinned = false
        nodeDuoToneLeft.pinned = false
    }

    /**
     * Removes only the five filter nodes made in g. The source and mask input nodes inserted in g
     * stay in the renderer.
     */
    override fun o(renderer: PrilaRaEffect) {

        renderer.removeNode(nodeAddAlphaChannel, true, true)
        renderer.removeNode(nodeDuoToneLeft, true, true)
        renderer.removeNode(nodeDuoToneRight, true, true)
        renderer.removeNode(nodeBlendFinal, true, true)
        renderer.removeNode(nodeAddBGColour, true, true)
    }
}
