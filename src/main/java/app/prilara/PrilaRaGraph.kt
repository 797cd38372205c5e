/*
 * Builds and drives a GPU filter graph that renders an image three times through duotone filters
 * and composites the results under a mask. g creates seven filter nodes, inserts them with the
 * image and mask textures into the renderer and wires them together. The mask-alpha output feeds a
 * left and a right duotone, which are blended and given a solid background. An unmasked middle
 * duotone of the raw image is then mixed with that result, with the mask as a third input. k
 * pushes new parameters into the filters and o removes the nodes again; g must run first, because
 * both read its lateinit fields.
 */
package app.prilara

import android.graphics.RectF
import android.support.v4.media.a_2
import app.gl.graph.FilterNode
import app.gl.graph.TextureNode
import app.palette.ColorCombos
import app.texture.ShaderNodeFactory
import app.alphablend.AlphaBlendShaderFilter
import gl.effects.MultiInputProgram as GLShaderPerPixel
import effects.AlphaMaskedFilter
import effects.BackgroundColourFilter as GLShaderRemoveBG
import effects.RedMaskedMixFilter
import app.filters.GLShaderDuoTone
import com.brirato.evvania.modules.prilara.PrilaRaEffect
import com.brirato.evvania.modules.prilara.PrilaRaParams

class PrilaRaGraph : a_2() {

  /**
   * Assigned only in g; calling k or o before g has run throws
   * UninitializedPropertyAccessException.
   */
  lateinit var nodeAddAlphaChannel: FilterNode
  lateinit var nodeDuoToneLeft: FilterNode
  lateinit var nodeDuoToneMiddle: FilterNode
  lateinit var nodeDuoToneRight: FilterNode
  lateinit var nodeBlendLAndR: FilterNode
  lateinit var nodeAddBGColour: FilterNode
  lateinit var nodeBlendFinal: FilterNode

  override fun g(imageTexture: TextureNode,
                 maskTexture: TextureNode,
                 renderer: PrilaRaEffect) {

    renderer.insertNode(imageTexture, true)
    renderer.insertNode(maskTexture, true)

    // Nodes are created first and only then inserted and connected; the last argument of each
    // connectNodes call below is the target node's input slot.
    nodeAddAlphaChannel = renderer.createFilterNode(
        "AddAlpha",
        ShaderNodeFactory(AlphaMaskedFilter()))
    nodeDuoToneLeft = renderer.createFilterNode(
        "DuoToneL",
        ShaderNodeFactory(GLShaderDuoTone(true, 3)))
    nodeDuoToneMiddle = renderer.createFilterNode(
        "DuoToneMid",
        ShaderNodeFactory(GLShaderDuoTone(true, 3)))
    nodeDuoToneRight = renderer.createFilterNode(
        "DuoToneR",
        ShaderNodeFactory(GLShaderDuoTone(true, 3)))
    nodeBlendLAndR = renderer.createFilterNode(
        "BlendLR",
        ShaderNodeFactory(AlphaBlendShaderFilter()))

    nodeAddBGColour = renderer.createFilterNode(
        "AddBG",
        ShaderNodeFactory(GLShaderRemoveBG(1, 2)))
    nodeBlendFinal = renderer.createFilterNode(
        "BlendFinal",
        ShaderNodeFactory(RedMaskedMixFilter()))

    renderer.insertNode(nodeAddAlphaChannel, true)
    renderer.insertNode(nodeDuoToneLeft, true)
    renderer.insertNode(nodeDuoToneMiddle, true)
    renderer.insertNode(nodeDuoToneRight, true)

    renderer.insertNode(nodeBlendLAndR, true)
    renderer.insertNode(nodeAddBGColour, true)
    renderer.insertNode(nodeBlendFinal, true)

    // Slot 0 takes the colour image and slot 1 the mask, so the alpha filter receives them in that
    // order.
    renderer.connectNodes(imageTexture, nodeAddAlphaChannel, 0)
    renderer.connectNodes(maskTexture, nodeAddAlphaChannel, 1)

    renderer.connectNodes(nodeAddAlphaChannel, nodeDuoToneLeft, 0)
    // The middle duotone reads the raw image rather than the alpha-masked one, so it covers the
    // whole frame.
    renderer.connectNodes(imageTexture, nodeDuoToneMiddle, 0)
    renderer.connectNodes(nodeAddAlphaChannel, nodeDuoToneRight, 0)

    renderer.connectNodes(nodeDuoToneLeft, nodeBlendLAndR, 0)
    renderer.connectNodes(nodeDuoToneRight, nodeBlendLAndR, 1)

    renderer.connectNodes(nodeBlendLAndR, nodeAddBGColour, 0)
    renderer.connectNodes(nodeAddBGColour, nodeBlendFinal, 1)

    // BlendFinal gets the middle layer in slot 0, the blended background layer in slot 1 and the
    // mask in slot 2.
    renderer.connectNodes(nodeDuoToneMiddle, nodeBlendFinal, 0)
    renderer.connectNodes(maskTexture, nodeBlendFinal, 2)

  }

  override fun k(params: PrilaRaParams) {
    val brightness = params.brightness
    val contrast = params.contrast
    // duoTones needs at least three entries, read as index 0 centre, 1 right and 2 left; a shorter
    // collection throws an IndexOutOfBoundsException here.
    val centre = params.duoTones[0]
    val right = params.duoTones[1]
    val left = params.duoTones[2]
    // Maps offset from 0..1 onto -1..1. An offset of 0.75 gives 0.5, which moves the left layer's
    // rect to -0.25..0.75 and the right layer's to 0.25..1.25. An offset of 0.5 gives 0, and both
    // layers stay at 0..1.
    val lineSplit = params.offset * 2 - 1f

    // The background colour is taken from the centre tone's lightProfile, so it follows the middle
    // layer rather than the side tones.
    val bgSolidColour = ColorCombos.colorIndices(centre.lightProfile)
    (nodeAddBGColour.glFilter as GLShaderRemoveBG)
        .setBgColour(bgSolidColour)

    (nodeDuoToneLeft.glFilter as GLShaderDuoTone).setBrightness(brightness)
    (nodeDuoToneLeft.glFilter as GLShaderDuoTone).setContrast(contrast)
    (nodeDuoToneLeft.glFilter as GLShaderDuoTone).setClearColor(255, 255, 255)
    (nodeDuoToneLeft.glFilter as GLShaderDuoTone).updateParams(left)

    (nodeDuoToneRight.glFilter as GLShaderDuoTone).setBrightness(brightness)
    (nodeDuoToneRight.glFilter as GLShaderDuoTone).setContrast(contrast)
    (nodeDuoToneRight.glFilter as GLShaderDuoTone).setClearColor(255, 255, 255)
    (nodeDuoToneRight.glFilter as GLShaderDuoTone).updateParams(right)

    (nodeDuoToneMiddle.glFilter as GLShaderDuoTone).setBrightness(brightness)
    (nodeDuoToneMiddle.glFilter as GLShaderDuoTone).setContrast(contrast)
    (nodeDuoToneMiddle.glFilter as GLShaderDuoTone).setClearColor(255, 255, 255)
    (nodeDuoToneMiddle.glFilter as GLShaderDuoTone).updateParams(centre)

    // Shift the left and right halves horizontally by the split position
    (nodeDuoToneLeft.glFilter as GLShaderPerPixel).setOutputCoords(
        RectF(-0.5f * lineSplit,
            0f,
            1f - 0 - 0.5f * lineSplit,
            1f))
    (nodeDuoToneRight.glFilter as GLShaderPerPixel).setOutputCoords(
        RectF(0.5f * lineSplit,
            0f,
            1f + 0 + 0.5f * lineSplit,
            1f))
    // Runs after all setters, so the three duotone nodes are unpinned only once their new
    // parameters are in place.
    nodeDuoToneLeft.pinned = false
    nodeDuoToneRight.pinned = false
    nodeDuoToneMiddle.pinned = false
  }

  /**
   * Removes the seven filter nodes created in g, each with the same two true flags; the image and
   * mask textures inserted in g stay in the renderer.
   */
  override fun o(renderer: PrilaRaEffect) {
    renderer.removeNode(nodeAddAlphaChannel, true, true)
    renderer.removeNode(nodeDuoToneLeft, true, true)
    renderer.removeNode(nodeDuoToneRight, true, true)
    renderer.removeNode(nodeDuoToneMiddle, true, true)
    renderer.removeNode(nodeBlendLAndR, true, true)
    renderer.removeNode(nodeBlendFinal, true, true)
    renderer.removeNode(nodeAddBGColour, true, true)
  }
}
