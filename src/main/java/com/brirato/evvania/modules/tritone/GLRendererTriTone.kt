/*
 * Builds and maintains a GL node graph that recolours a selfie with three colours over a chosen
 * background. initParams adds the selfie bitmap and mask as inputs and feeds them to a
 * crop-and-combine node. That node reaches the tri-tone node either directly or through a
 * change-bg node, with a background node on its second input. updateParams compares the old and
 * new parameter stores and reruns only the updaters whose values differ: colours, background mode,
 * or crop with brightness and contrast. The lateinit node fields and extraNodes are the state
 * these updaters and chainNode share.
 */
package com.brirato.evvania.modules.tritone

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import app.asset.ParameterStore
import app.imageutil.ByteImage
import app.imageutil.NamedColors
import app.imageutil.Rgb
import effects.AlphaOverlayFilter
import effects.ChannelScaleFilter
import effects.ContrastBrightnessFilter2 as GLShaderCropToGreyAndAlphaCombine
import effects.GaussianBlurEffect as GLShaderSimpleBlur
import effects.GreyGradientFilter
import effects.SolidColorFilter
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.gl.graph.TextureNode as InputNode
import com.brirato.evvania.modules.tritone.ParamStoreTriTone.BgStyle as SelfieBgModeTriTone
import shaders.GLShaderTriTone
import app.texture.ShaderNodeFactory

class GLRendererTriTone : GraphRenderer() {
    /**
     * Created in initParams but put into the graph only by chainNode. Its input 0 is the cropped
     * selfie, its input 1 the background, and its output feeds tri-tone input 0.
     */
    private lateinit var nodeChangeBg: FilterNode
    private lateinit var nodeTriTone: FilterNode
    /**
     * Background nodes that chainNode added for the current mode. updateBackground removes each of
     * them before it builds the next mode.
     */
    private val extraNodes = ArrayList<FilterNode>()
    private lateinit var nodeCropAndCombineSelfieAndMask: FilterNode

    override fun initParams(newParams: ParameterStore) {
        // The cast throws ClassCastException for any other store type, as in every override here.
        val newTriToneParams = newParams as ParamStoreTriTone

        // Selfie image input
        val selfieImageBmp = assetStore!!.get("selfie_image") as Bitmap
        val selfieImageNode: InputNode = addBitmapInput(selfieImageBmp, "Selfie Image")

        // Selfie mask input
        val bmask = assetStore!!.get("selfie_mask") as ByteImage
        val selfieMaskNode: InputNode = addImageInput(bmask, "Selfie Mask")

        insertNode(selfieImageNode, true)
        insertNode(selfieMaskNode, true)

        // Create Composite node
        nodeCropAndCombineSelfieAndMask = createFilterNode("CropSelfieAndMask", ShaderNodeFactory(GLShaderCropToGreyAndAlphaCombine()))
        insertNode(nodeCropAndCombineSelfieAndMask, true)
        // The selfie goes to input 0 and the mask to input 1 of the combine node.
        connectNodes(selfieImageNode, nodeCropAndCombineSelfieAndMask, 0)
        connectNodes(selfieMaskNode, nodeCropAndCombineSelfieAndMask, 1)
        with(nodeCropAndCombineSelfieAndMask.glFilter as GLShaderCropToGreyAndAlphaCombine) {
            setCropRect(newTriToneParams.getParam(newTriToneParams.cropKey) as RectF)
        }
        nodeCropAndCombineSelfieAndMask.pinned = false

        // Not inserted here. In Color mode it stays out of the graph.
        nodeChangeBg = createFilterNode("ChangeBG", ShaderNodeFactory(AlphaOverlayFilter()))

        nodeTriTone = createFilterNode("TriTone", ShaderNodeFactory(GLShaderTriTone(0)))
        insertNode(nodeTriTone, true)

        // All three lateinit nodes must be assigned before these calls, since reading an
        // unassigned lateinit property throws UninitializedPropertyAccessException.
        updateBackground(newTriToneParams)
        updateTriToneParams(newTriToneParams)
        updateCropParams(newTriToneParams)
    }


    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
        val oldTriToneParams = oldParams as ParamStoreTriTone
        val newTriToneParams = newParams as ParamStoreTriTone

        // Change colors
        val lightRgb = oldTriToneParams.getParam(oldTriToneParams.lightKey) as Rgb
        val midRgb = oldTriToneParams.getParam(oldTriToneParams.midKey) as Rgb
        val darkRgb = oldTriToneParams.getParam(oldTriToneParams.darkKey) as Rgb
        val ntLightRgb = newTriToneParams.getParam(newTriToneParams.lightKey) as Rgb
        val ntMidRgb = newTriToneParams.getParam(newTriToneParams.midKey) as Rgb
        val ntDarkRgb = newTriToneParams.getParam(newTriToneParams.darkKey) as Rgb

        // Each flag is true when that colour is unchanged, so the update runs when any colour
        // differs. For example, a new mid colour alone makes midChanged false, and the condition
        // holds.
        val lightChanged = lightRgb == ntLightRgb
        val midChanged = midRgb == ntMidRgb
        val darkChanged = darkRgb == ntDarkRgb
        if (!(lightChanged && midChanged && darkChanged)) {
            updateTriToneParams(newTriToneParams)
        }

        // Change background mode
        if (oldTriToneParams.mode() != newTriToneParams.mode()) {
            updateBackground(newTriToneParams)
        }

        // The crop values are compared with equals on whatever getParam returns.
        if (newTriToneParams.brightness() != oldTriToneParams.brightness() ||
            newTriToneParams.contrast() != oldTriToneParams.contrast() ||
            newTriToneParams.getParam(newTriToneParams.cropKey) != oldTriToneParams.getParam(oldTriToneParams.cropKey)) {
            updateCropParams(newTriToneParams)
        }
    }


    private fun updateCropParams(newParams: ParamStoreTriTone) {
        with(nodeCropAndCombineSelfieAndMask.glFilter as GLShaderCropToGreyAndAlphaCombine) {
            setCropRect(newParams.getParam(newParams.cropKey) as RectF)
            // Scale the parameters to the shader's contrast and brightness ranges
            contrast = 0.3f + newParams.contrast() * (2.2f)

            // Contrast 0 maps to 0.3 and 1 to 2.5. Brightness 0 maps to -0.75, 0.5 to 0.0 and 1 to
            // 0.75.
            brightness = -0.75f + newParams.brightness() * (1.5f)
        }
        // pinned is set false after each filter change in this class, here and in initParams and
        // updateTriToneParams.
        nodeCropAndCombineSelfieAndMask.pinned = false
    }


    private fun updateTriToneParams(newParams: ParamStoreTriTone) {
        val lightRgb = newParams.getParam(newParams.lightKey) as Rgb
        val midRgb = newParams.getParam(newParams.midKey) as Rgb
        val darkRgb = newParams.getParam(newParams.darkKey) as Rgb

        with(nodeTriTone.glFilter as GLShaderTriTone) {
            // Each Rgb goes through NamedColors.toRgbArray before it reaches the shader.
            this.lightRgb = NamedColors.toRgbArray(lightRgb)
            this.midRgb = NamedColors.toRgbArray(midRgb)
            this.darkRgb = NamedColors.toRgbArray(darkRgb)
        }

        nodeTriTone.pinned = false
    }


    private fun updateBackground(newParams: ParamStoreTriTone) {
        // nodeChangeBg is not in this list, so it survives; chainNode inserts it again, or the
        // Color case takes it out.
        for (node in extraNodes) {
            this.removeNode(node, true, true)
        }
        extraNodes.clear()
        when (newParams.mode()) {
            // Normal and Blur differ only in blur radius, 0.1 against 0.25. Both blur the cropped
            // selfie to make the background.
            SelfieBgModeTriTone.Normal -> {
                // Normal
                val bgNode = createFilterNode("BlurSelfie", ShaderNodeFactory(GLShaderSimpleBlur()))
                (bgNode.glFilter as GLShaderSimpleBlur).setBlurRadius(0.1f)
                chainNode(this, bgNode)
                // bgNode is already in the graph, inserted by chainNode, and the cropped selfie is
                // its only input.
                super.connectNodes(nodeCropAndCombineSelfieAndMask, bgNode, 0)
            }

            // There is no background node here. The change-bg node leaves the graph and the
            // cropped selfie feeds the tri-tone node directly, so extraNodes stays empty.
            SelfieBgModeTriTone.Color -> {
                // Color
                removeFromGraph(nodeChangeBg, false)
                super.connectNodes(nodeCropAndCombineSelfieAndMask, nodeTriTone, 0)
            }

            SelfieBgModeTriTone.Blur -> {
                // Blur
                val bgNode = createFilterNode("BlurSelfie", ShaderNodeFactory(GLShaderSimpleBlur()))
                (bgNode.glFilter as GLShaderSimpleBlur).setBlurRadius(0.25f)
                chainNode(this, bgNode)
                super.connectNodes(nodeCropAndCombineSelfieAndMask, bgNode, 0)
            }

            // Black and Darker scale the cropped selfie with ChannelScaleFilter, by 0.5 and 0.35.
            SelfieBgModeTriTone.Black -> {
                // Black
                val bgNode = createFilterNode("DarkSelfie", ShaderNodeFactory(ChannelScaleFilter(0.5f)))
                chainNode(this, bgNode)
                super.connectNodes(nodeCropAndCombineSelfieAndMask, bgNode, 0)
            }

            SelfieBgModeTriTone.Darker -> {
                val bgNode = createFilterNode("DarkerSelfie", ShaderNodeFactory(ChannelScaleFilter(0.35f)))
                chainNode(this, bgNode)
                super.connectNodes(nodeCropAndCombineSelfieAndMask, bgNode, 0)
            }

            // From here on, no input is connected to the background node. chainNode links its
            // output only, as input 1 of the change-bg node.
            SelfieBgModeTriTone.White -> {
                val bgNode = createFilterNode("SolidWhite", ShaderNodeFactory(SolidColorFilter(0)))
                chainNode(this, bgNode)
            }

            SelfieBgModeTriTone.Grey -> {
                val bgNode = createFilterNode("SolidGrey", ShaderNodeFactory(SolidColorFilter(0x7F)))
                chainNode(this, bgNode)
            }

            SelfieBgModeTriTone.Grey0 -> {
                val bgNode = createFilterNode("SolidWhite", ShaderNodeFactory(SolidColorFilter(255)))
                chainNode(this, bgNode)
            }

            // The gradient cases differ only in the order of the two float arguments and in the
            // third argument.
            SelfieBgModeTriTone.WhiteTop -> {
                val bgNode = createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(1.0f, 0.0f, 3)))
                chainNode(this, bgNode)
            }
            SelfieBgModeTriTone.BlackTop -> {
                val bgNode = createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(0.0f, 1.0f, 3)))
                chainNode(this, bgNode)
            }
            SelfieBgModeTriTone.WhiteBottom -> {
                val bgNode = createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(0.0f, 1.0f, 0)))
                chainNode(this, bgNode)
            }
            SelfieBgModeTriTone.BlackBottom -> {
                val bgNode = createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(1.0f, 0.0f, 0)))
                chainNode(this, bgNode)
            }
            SelfieBgModeTriTone.WhiteLeft -> {
                val bgNode = createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(0.0f, 1.0f, 1)))
                chainNode(this, bgNode)
            }
            SelfieBgModeTriTone.BlackLeft -> {
                val bgNode = createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(1.0f, 0.0f, 1)))
                chainNode(this, bgNode)
            }
            SelfieBgModeTriTone.WhiteRight -> {
                val bgNode = createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(0.0f, 1.0f, 2)))
                chainNode(this, bgNode)
            }
            SelfieBgModeTriTone.BlackRight -> {
                val bgNode = createFilterNode("Gradient", ShaderNodeFactory(GreyGradientFilter(1.0f, 0.0f, 2)))
                chainNode(this, bgNode)
            }
        }
    }

    companion object {
        // Uses the node as background of the change-bg node, which then feeds the tri-tone node
        private fun chainNode(renderer: GLRendererTriTone, n: FilterNode) {
            renderer.insertNode(n, true)
            // The change-bg node is inserted and its inputs are connected on every call, since a
            // Color mode before this one will have removed it.
            renderer.insertNode(renderer.nodeChangeBg, false)
            renderer.connectNodes(renderer.nodeCropAndCombineSelfieAndMask, renderer.nodeChangeBg, 0)
            renderer.connectNodes(n, renderer.nodeChangeBg, 1)
            // Recording the node here lets the next updateBackground remove it.
            renderer.extraNodes.add(n)
            // This link replaces the direct crop-to-tri-tone link that the Color case makes on the
            // same input 0.
            renderer.connectNodes(renderer.nodeChangeBg, renderer.nodeTriTone, 0)
        }
    }

    /**
     * The result is the pixel width over the pixel height of the crop. For example, a crop 0.5
     * wide and 0.8 tall on a 1000×800 bitmap gives 500/640 ≈ 0.78.
     */
    override fun computeRatio(params: ParameterStore): Float {
        val pp = params as ParamStoreTriTone
        val cr = pp.getParam(pp.cropKey) as RectF
        // The bitmap is read again from assetStore on each call, and assetStore!! throws when the
        // store is null.
        val bmp = assetStore!!.get("selfie_image") as Bitmap
        val fsize = Size(bmp.width, bmp.height)
        return (cr.width() * fsize.width) / (cr.height() * fsize.height)    }

}
