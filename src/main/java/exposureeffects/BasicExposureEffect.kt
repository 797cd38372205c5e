/*
 * Sets up and drives a three-node filter chain in a PrilaRaEffect renderer: the mask becomes the
 * selfie's alpha, the result is duotoned, then a background colour is added beneath it. g creates
 * and links the nodes and must run before k, which reads the lateinit fields and writes the
 * parameters into their filters. o takes the filter nodes out again.
 */
package exposureeffects

import android.graphics.RectF
import android.support.v4.media.a_2
import app.filters.GLShaderDuoTone
import app.gl.graph.FilterNode
import app.gl.graph.TextureNode
import app.palette.ColorCombos
import app.texture.ShaderNodeFactory
import com.brirato.evvania.modules.prilara.PrilaRaEffect
import com.brirato.evvania.modules.prilara.PrilaRaParams
import effects.AlphaMaskedFilter
import effects.BackgroundColourFilter
import gl.effects.MultiInputProgram

/**
 * PrilaRa's first style: the cut-out selfie in the first duotone, shifted sideways by the offset, over the light
 * colour of that duotone.
 */
class BasicExposureEffect : a_2() {
    lateinit var nodeAddAlphaChannel: FilterNode
    lateinit var nodeDuoTone: FilterNode
    lateinit var nodeAddBGColour: FilterNode

    /**
     * The selfie and mask nodes are inserted too, so they are present before connectNodes links
     * them. The last argument of each connection is the input slot: the selfie goes to 0 and the
     * mask to 1 of the alpha node.
     */
    override fun g(selfie: TextureNode, mask: TextureNode, renderer: PrilaRaEffect) {
        renderer.insertNode(selfie, true)
        renderer.insertNode(mask, true)
        nodeAddAlphaChannel = renderer.createFilterNode("AddAlpha", ShaderNodeFactory(AlphaMaskedFilter()))
        nodeDuoTone = renderer.createFilterNode("DuoTone", ShaderNodeFactory(GLShaderDuoTone(preserveAlpha = true)))
        nodeAddBGColour = renderer.createFilterNode("AddBG", ShaderNodeFactory(BackgroundColourFilter(1, 2)))
        renderer.insertNode(nodeAddAlphaChannel, true)
        renderer.insertNode(nodeDuoTone, true)
        renderer.insertNode(nodeAddBGColour, true)
        renderer.connectNodes(selfie, nodeAddAlphaChannel, 0)
        renderer.connectNodes(mask, nodeAddAlphaChannel, 1)
        renderer.connectNodes(nodeAddAlphaChannel, nodeDuoTone, 0)
        renderer.connectNodes(nodeDuoTone, nodeAddBGColour, 0)
    }

    override fun k(params: PrilaRaParams) {
        val duoTone = params.duoTones[0]
        (nodeAddBGColour.glFilter as BackgroundColourFilter).setBgColour(ColorCombos.colorIndices(duoTone.lightProfile))
        with(nodeDuoTone.glFilter as GLShaderDuoTone) {
            setBrightness(params.brightness)
            setContrast(params.contrast)
            setClearColor(255, 255, 255)
            updateParams(duoTone)
        }
        // Offset 0..1 moves the layer from half a width right to half a width left; 0.5 leaves it in place.
        val offset = 2 * params.offset - 1f
        (nodeDuoTone.glFilter as MultiInputProgram).setOutputCoords(RectF(-0.5f * offset, 0f, 1f - 0.5f * offset, 1f))
        nodeDuoTone.pinned = false
    }

    override fun o(renderer: PrilaRaEffect) {
        // Only the three filter nodes are removed; the selfie and mask nodes inserted in g stay
        // with the renderer.
        renderer.removeNode(nodeAddAlphaChannel, true, true)
        renderer.removeNode(nodeDuoTone, true, true)
        renderer.removeNode(nodeAddBGColour, true, true)
    }
}
