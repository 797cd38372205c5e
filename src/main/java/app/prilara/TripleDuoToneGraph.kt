/*
 * Builds and updates a filter graph on a PrilaRaEffect renderer that feeds one alpha-masked image
 * into three duotone filters. Two of those filters are shifted in opposite horizontal directions,
 * and the three results are alpha-blended pairwise and passed through a background-colour filter.
 * g creates, inserts and wires seven filter nodes, k sets colours, brightness, contrast and the
 * shifts on each update, and o removes the filter nodes. The fields are lateinit and set only in
 * g, so k or o before g throws. Unlike DuoToneGraph, the foreground texture feeds only the alpha
 * stage.
 */
package app.prilara

import android.graphics.RectF
import android.support.v4.media.a_2
import app.alphablend.AlphaBlendShaderFilter
import com.brirato.evvania.modules.prilara.PrilaRaEffect
import com.brirato.evvania.modules.prilara.PrilaRaParams
import effects.AlphaMaskedFilter
import effects.BackgroundColourFilter as GLShaderRemoveBG
import app.filters.GLShaderDuoTone
import app.gl.graph.FilterNode
import app.gl.graph.TextureNode
import app.palette.ColorCombos
import gl.effects.MultiInputProgram as GLShaderPerPixel
import app.texture.ShaderNodeFactory

class TripleDuoToneGraph : a_2() {
  lateinit var nodeAddAlphaChannel : FilterNode
  lateinit var nodeDuoTone1 : FilterNode
  lateinit var nodeDuoTone2 : FilterNode
  lateinit var nodeDuoTone3 : FilterNode
  lateinit var nodeBlend1 : FilterNode
  lateinit var nodeBlend2 : FilterNode
  lateinit var nodeReplaceBG : FilterNode

  /**
   * All nodes are created before any is inserted; the textures are then inserted ahead of the
   * filters.
   */
  override fun g(bgTexNode: TextureNode, fgTexNode: TextureNode, renderer: PrilaRaEffect) {

    //Add Alpha to Bg Node
    nodeAddAlphaChannel = renderer.createFilterNode("AddAlpha", ShaderNodeFactory(AlphaMaskedFilter()))
    //duotones, the first and third are offset in k()
    nodeDuoTone1 = renderer.createFilterNode("DuoTone1", ShaderNodeFactory(GLShaderDuoTone(true,3)))
    nodeDuoTone2 = renderer.createFilterNode("DuoTone2", ShaderNodeFactory(GLShaderDuoTone(true,3)))
    nodeDuoTone3 = renderer.createFilterNode("DuoTone3", ShaderNodeFactory(GLShaderDuoTone(true,3)))
    //mix duoTones
    nodeBlend1 = renderer.createFilterNode("Blend1", ShaderNodeFactory(AlphaBlendShaderFilter()))
    nodeBlend2 = renderer.createFilterNode("Blend2", ShaderNodeFactory(AlphaBlendShaderFilter()))
    //replace background
    nodeReplaceBG = renderer.createFilterNode("ReplaceBG", ShaderNodeFactory(GLShaderRemoveBG(1, 2)))

    renderer.insertNode(bgTexNode, true)
    renderer.insertNode(fgTexNode, true)
    renderer.insertNode(nodeAddAlphaChannel, true)
    renderer.insertNode(nodeDuoTone1, true)
    renderer.insertNode(nodeDuoTone2, true)
    renderer.insertNode(nodeDuoTone3, true)
    renderer.insertNode(nodeBlend1, true)
    renderer.insertNode(nodeBlend2, true)
    renderer.insertNode(nodeReplaceBG, true)

    // AddAlpha reads the background on input 0 and the foreground on input 1, and its one output
    // fans out to all three duotones.
    renderer.connectNodes(bgTexNode, nodeAddAlphaChannel, 0)
    renderer.connectNodes(fgTexNode, nodeAddAlphaChannel, 1)

    renderer.connectNodes(nodeAddAlphaChannel, nodeDuoTone1, 0)
    renderer.connectNodes(nodeAddAlphaChannel, nodeDuoTone2, 0)
    renderer.connectNodes(nodeAddAlphaChannel, nodeDuoTone3, 0)

    // Blending is a chain rather than one three-input mix: each blend takes the earlier result on
    // input 0 and the next duotone on input 1.
    renderer.connectNodes(nodeDuoTone1, nodeBlend1, 0)
    renderer.connectNodes(nodeDuoTone2, nodeBlend1, 1)

    renderer.connectNodes(nodeBlend1, nodeBlend2, 0)
    renderer.connectNodes(nodeDuoTone3, nodeBlend2, 1)

    renderer.connectNodes(nodeBlend2, nodeReplaceBG, 0)
  }

  /**
   * duoTones must hold at least three entries: 0 drives the unshifted DuoTone2 and the background
   * colour, 1 the left-shifted DuoTone1, and 2 the right-shifted DuoTone3.
   */
  override fun k(params: PrilaRaParams) {
    val duoTones = params.duoTones
    val bright = params.brightness
    val contrast = params.contrast
    // This is the same 0..1 to -1..1 mapping as in DuoToneGraph. For example, params.offset 0.75
    // gives offset 0.5, so DuoTone1's rect spans -0.25..0.75 and DuoTone3's spans 0.25..1.25,
    // shifting them equally and oppositely while each keeps width 1.
    val offset = 2*params.offset-1f

    // One colour array from duoTones[0] serves as ReplaceBG's background colour and as the clear
    // colour of all three duotones, whereas DuoToneGraph clears to white.
    val colors = ColorCombos.colorIndices(duoTones[0].lightProfile)
    (nodeReplaceBG.glFilter as GLShaderRemoveBG).setBgColour(colors)

    (nodeDuoTone1.glFilter as GLShaderDuoTone).setBrightness(bright)
    (nodeDuoTone1.glFilter as GLShaderDuoTone).setContrast(contrast)
    (nodeDuoTone1.glFilter as GLShaderDuoTone).setClearColorArray(colors, 0)
    (nodeDuoTone1.glFilter as GLShaderDuoTone).updateParams(duoTones[1])

    (nodeDuoTone2.glFilter as GLShaderDuoTone).setBrightness(bright)
    (nodeDuoTone2.glFilter as GLShaderDuoTone).setContrast(contrast)
    (nodeDuoTone2.glFilter as GLShaderDuoTone).setClearColorArray(colors, 0)
    (nodeDuoTone2.glFilter as GLShaderDuoTone).updateParams(duoTones[0])

    (nodeDuoTone3.glFilter as GLShaderDuoTone).setBrightness(bright)
    (nodeDuoTone3.glFilter as GLShaderDuoTone).setContrast(contrast)
    (nodeDuoTone3.glFilter as GLShaderDuoTone).setClearColorArray(colors, 0)
    (nodeDuoTone3.glFilter as GLShaderDuoTone).updateParams(duoTones[2])

    (nodeDuoTone1.glFilter as GLShaderPerPixel).setOutputCoords(RectF(-0.5f*offset, 0f, 1-0.5f*offset, 1f))
    (nodeDuoTone3.glFilter as GLShaderPerPixel).setOutputCoords(RectF(0.5f*offset, 0f, 1+0.5f*offset, 1f))

    nodeDuoTone1.pinned = false
    nodeDuoTone2.pinned = false
    nodeDuoTone3.pinned = false

  }


  /**
   * Removes the seven filter nodes made in g; bgTexNode and fgTexNode stay in the renderer.
   */
  override fun o(renderer: PrilaRaEffect) {
    renderer.removeNode(nodeAddAlphaChannel, true, true)
    renderer.removeNode(nodeDuoTone1, true, true)
    renderer.removeNode(nodeDuoTone2, true, true)
    renderer.removeNode(nodeDuoTone3, true, true)
    renderer.removeNode(nodeBlend1, true, true);
    renderer.removeNode(nodeBlend2, true, true);
    renderer.removeNode(nodeReplaceBG, true, true);
  }

}
