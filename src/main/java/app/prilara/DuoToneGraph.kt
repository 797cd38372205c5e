/*
 * Builds and updates a filter graph on a PrilaRaEffect renderer that mixes a plain duotone of a
 * background texture with a second, horizontally shifted duotone, using the foreground texture as
 * a further input. g creates, inserts and wires five filter nodes. k pushes brightness, contrast,
 * colours and the shift into them on each update. o removes them again. The node fields are
 * lateinit and only g assigns them, so calling k or o before g throws.
 */
package app.prilara

import android.graphics.RectF
import android.support.v4.media.a_2
import com.brirato.evvania.modules.prilara.PrilaRaEffect
import com.brirato.evvania.modules.prilara.PrilaRaParams
import effects.AlphaMaskedFilter
import effects.BackgroundColourFilter as GLShaderRemoveBG
import effects.RedMaskedMixFilter
import app.filters.GLShaderDuoTone
import app.gl.graph.FilterNode
import app.gl.graph.TextureNode
import app.palette.ColorCombos
import gl.effects.MultiInputProgram as GLShaderPerPixel
import app.texture.ShaderNodeFactory

class DuoToneGraph : a_2() {
  lateinit var nodeAddAlphaChannel : FilterNode
  lateinit var nodeDuoToneOffset : FilterNode
  lateinit var nodeDuoTone : FilterNode
  lateinit var nodeBlendFinal : FilterNode
  lateinit var nodeAddBGColour : FilterNode

  override fun g(bgTexNode: TextureNode, fgTexNode: TextureNode, renderer: PrilaRaEffect) {

    //Add Alpha to Bg Node
    renderer.insertNode(bgTexNode, true)
    renderer.insertNode(fgTexNode, true)

    nodeAddAlphaChannel = renderer.createFilterNode("AddAlpha", ShaderNodeFactory(AlphaMaskedFilter()))
    //offset duotone on bg img
    nodeDuoToneOffset = renderer.createFilterNode("DuoToneOffset", ShaderNodeFactory(GLShaderDuoTone(true,3)))
    //Apply base Duotone
    nodeDuoTone = renderer.createFilterNode("DuoTone", ShaderNodeFactory(GLShaderDuoTone(true,3)))
    nodeAddBGColour = renderer.createFilterNode("AddBG", ShaderNodeFactory(GLShaderRemoveBG(1, 2)))
    //blend final
    nodeBlendFinal = renderer.createFilterNode("BlendFinal", ShaderNodeFactory(RedMaskedMixFilter()))

    renderer.insertNode(nodeAddAlphaChannel, true)
    renderer.insertNode(nodeDuoTone, true)
    renderer.insertNode(nodeDuoToneOffset, true)
    renderer.insertNode(nodeAddBGColour, true)
    renderer.insertNode(nodeBlendFinal, true)

    //add alpha
    renderer.connectNodes(bgTexNode, nodeAddAlphaChannel, 0)
    renderer.connectNodes(fgTexNode, nodeAddAlphaChannel, 1)
    renderer.connectNodes(nodeAddAlphaChannel, nodeDuoToneOffset, 0)

    renderer.connectNodes(bgTexNode, nodeDuoTone, 0)
    renderer.connectNodes(nodeDuoToneOffset, nodeAddBGColour, 0)

    // BlendFinal takes the base duotone on input 0, the shifted and background-coloured duotone on
    // input 1, and the foreground texture on input 2.
    renderer.connectNodes(nodeAddBGColour, nodeBlendFinal, 1)
    renderer.connectNodes(nodeDuoTone, nodeBlendFinal, 0)
    renderer.connectNodes(fgTexNode, nodeBlendFinal, 2)
  }

  /**
   * duoTones must hold at least two entries: index 0 drives the base duotone, and index 1 drives
   * the shifted duotone and the background colour.
   */
  override fun k(params: PrilaRaParams) {
    val duoTones = params.duoTones
    val bright = params.brightness
    val contrast = params.contrast
    // Maps params.offset from 0..1 to -1..1. The output rect below spans x from -0.5*offset to
    // 1-0.5*offset, so its width stays 1: params.offset 0.5 gives 0..1 (no shift) and
    // params.offset 1 gives -0.5..0.5.
    val offset = 2*params.offset-1f

    val colors = ColorCombos.colorIndices(duoTones[1].lightProfile)
    (nodeAddBGColour.glFilter as GLShaderRemoveBG).setBgColour(colors)

    (nodeDuoTone.glFilter as GLShaderDuoTone).setBrightness(bright)
    (nodeDuoTone.glFilter as GLShaderDuoTone).setContrast(contrast)
    (nodeDuoTone.glFilter as GLShaderDuoTone).setClearColor(255, 255, 255)
    (nodeDuoTone.glFilter as GLShaderDuoTone).updateParams(duoTones[0])

    (nodeDuoToneOffset.glFilter as GLShaderDuoTone).setBrightness(bright)
    (nodeDuoToneOffset.glFilter as GLShaderDuoTone).setContrast(contrast)
    (nodeDuoToneOffset.glFilter as GLShaderDuoTone).setClearColor(255, 255, 255)
    (nodeDuoToneOffset.glFilter as GLShaderDuoTone).updateParams(duoTones[1])

    (nodeDuoToneOffset.glFilter as GLShaderPerPixel).setOutputCoords(RectF(-0.5f*offset, 0f, 1-0.5f*offset, 1f))

    nodeDuoTone.pinned = false
    nodeDuoToneOffset.pinned = false
  }


  /**
   * Removes only the five filter nodes created in g; the two texture nodes that g inserted stay in
   * the renderer.
   */
  override fun o(renderer: PrilaRaEffect) {
    renderer.removeNode(nodeAddAlphaChannel, true, true)
    renderer.removeNode(nodeDuoToneOffset, true, true)
    renderer.removeNode(nodeDuoTone, true, true)
    renderer.removeNode(nodeBlendFinal, true, true);
    renderer.removeNode(nodeAddBGColour, true, true)
  }

}
