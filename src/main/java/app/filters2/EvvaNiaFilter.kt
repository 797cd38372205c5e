/*
 * Builds a filter graph over a selfie bitmap taken from the asset store: the bitmap feeds a crop
 * node, whose output goes both into a Gaussian blur and into a glass node, which also takes the
 * blurred copy. A colourise node and a four-colour gradient node are created alongside but only
 * wired in after the glass node while a colour scheme is set. initParams builds the graph and
 * applies every parameter, and updateParams compares old and new parameters and reruns only the
 * updaters whose inputs changed. Each updater ends by setting pinned to false on the node it
 * changed.
 */
package app.filters2

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import app.asset.ParameterStore
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.glass.GlassEffectFilter
import app.imageutil.NamedColors
import app.texture.ShaderNodeFactory
import effects.FourColourGradient
import effects.GaussianBlurEffect
import effects.OverlayBlendFilter
import effects.PassthroughFilter

class EvvaNiaFilter : GraphRenderer() {
    lateinit var nodeCropSelfie: FilterNode
    lateinit var nodeBlur: FilterNode
    lateinit var nodeGlass: FilterNode
    lateinit var nodeColourise: FilterNode
    lateinit var nodeFourColours: FilterNode

    /**
     * Both parameter stores must be GlassColourFilter and assetStore must be non-null, or the
     * casts and the !! throw. The update calls come after every lateinit node is created, because
     * they read those fields.
     */
    override fun initParams(newParams: ParameterStore) = (newParams as GlassColourFilter).run {
        val nodeLoadSelfie = addBitmapInput((assetStore!!["selfie_image"] as Bitmap), "Selfie Image")

        // Create our selfie processing nodes.
        nodeCropSelfie = createFilterNode("CropSelfie", ShaderNodeFactory(PassthroughFilter()))

        // wire up to the input node.
        insertNode(nodeLoadSelfie, true)
        insertNode(nodeCropSelfie, true)
        // The last argument picks the target input, so the glass node gets the crop at slot 0 and
        // the blur at slot 1.
        connectNodes(nodeLoadSelfie, nodeCropSelfie, 0)


        // Create our nodes
        nodeBlur = createFilterNode("Blur", ShaderNodeFactory(GaussianBlurEffect(0.25f, 2)))
        nodeGlass = createFilterNode("Glass", ShaderNodeFactory(GlassEffectFilter()))

        // Insert into the graph.
        insertNode(nodeGlass, true)
        insertNode(nodeBlur, true)

        // Connect up the input image to our image processing nodes
        connectNodes(nodeCropSelfie, nodeBlur, 0)
        connectNodes(nodeCropSelfie, nodeGlass, 0)
        connectNodes(nodeBlur, nodeGlass, 1)

        // Create our color tinting nodes. Not yet active.
        nodeColourise = createFilterNode("GLFilterColourise", ShaderNodeFactory(OverlayBlendFilter(false)))
        nodeFourColours = createFilterNode("GLFilterGradientFourColours", ShaderNodeFactory(FourColourGradient()))

        // Initialise the attributes
        updateGlass(this)
        (nodeCropSelfie.getGlFilter() as PassthroughFilter)
            .setCropRect(getParam(cropKey) as RectF)
        updateGlassParams(this)
        updateFourColours(this)
        updateColourise(this)
    }

    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
        oldParams as GlassColourFilter
        (newParams as GlassColourFilter).run {
            // The scheme comparison uses equals, so a changed scheme and a change between null and
            // non-null both rebuild the tint stage.
            if (newParams.colourScheme != oldParams.colourScheme) {
                updateFourColours(newParams)
            }
            if (newParams.offset != oldParams.offset || newParams.position != oldParams.position) {
                updateGlassParams(newParams)
            }
            if (newParams.contrast != oldParams.contrast
                    || newParams.brightness != oldParams.brightness
                    || newParams.blend != oldParams.blend) {
                updateColourise(newParams)
            }
            // Both glass values must be stored as Int, or the casts throw.
            if (getParam(glassKey) as Int != oldParams.getParam(oldParams.glassKey) as Int) {
                updateGlass(newParams)
            }
            // RectF equality compares the four coordinates, so only a moved or resized crop resets
            // the crop node.
            if (getParam(cropKey) != oldParams.getParam(oldParams.cropKey)) {
                (nodeCropSelfie.getGlFilter() as PassthroughFilter).setCropRect(getParam(cropKey) as RectF)
                nodeCropSelfie.pinned = false
            }
        }
    }

    /**
     * The ratio scales the crop rect by the bitmap size: a rect 0.5 wide and 0.25 high on a
     * 1000x2000 bitmap gives 500 / 500 = 1.0.
     */
    override fun computeRatio(params: ParameterStore): Float = (params as GlassColourFilter).run {
        val rect = getParam(cropKey) as RectF
        val bmp = assetStore!!["selfie_image"] as Bitmap
        val imageSize = Size(bmp.width, bmp.height)
        (rect.width() * imageSize.width) / (rect.height() * imageSize.height)
    }

    fun updateColourise(newParams: GlassColourFilter) =
            (nodeColourise.getGlFilter() as OverlayBlendFilter).run {
                // Each value is mapped linearly: an input of 0.5 gives contrast 1.0, brightness
                // 0.0 and blend 0.7.
                contrast = newParams.contrast * 1.0f + 0.5f
                brightness = newParams.brightness * 1.5f + -0.75f
                blend = newParams.blend * 0.6f + 0.4f
                nodeColourise.pinned = false
            }

    fun updateFourColours(newParams: GlassColourFilter) {
        // Both tint nodes go through removeFromGraph with false on every scheme change, before the
        // scheme decides whether they are inserted and wired again.
        removeFromGraph(nodeColourise, false)
        removeFromGraph(nodeFourColours, false)

        // Insert/remove the Gradient transformation nodes depending on whether a colour scheme is set.
        if (newParams.colourScheme != null) {
            val scheme = newParams.colourScheme!!
            insertNode(nodeColourise, true)
            insertNode(nodeFourColours, true)
            // Glass output goes to colourise slot 0 and the gradient to slot 1.
            connectNodes(nodeGlass, nodeColourise, 0)
            connectNodes(nodeFourColours, nodeColourise, 1)

            // set values
            (nodeFourColours.getGlFilter() as FourColourGradient).setColours(
                    NamedColors.toRgbArray(scheme.first),
                    NamedColors.toRgbArray(scheme.second),
                    NamedColors.toRgbArray(scheme.third),
                    NamedColors.toRgbArray(scheme.fourth))
            nodeFourColours.pinned = false
        } else {
            // With no scheme the tint nodes stay out of the graph, and only the glass node has
            // pinned set to false.
            nodeGlass.pinned = false
        }
    }

    fun updateGlass(newParams: GlassColourFilter) {
        (nodeGlass.getGlFilter() as GlassEffectFilter).mode = newParams.getParam(newParams.glassKey) as Int
        nodeGlass.pinned = false
    }

    fun updateGlassParams(newParams: GlassColourFilter) {
        (nodeGlass.getGlFilter() as GlassEffectFilter).position = newParams.position
        (nodeGlass.getGlFilter() as GlassEffectFilter).offset = newParams.offset
        nodeGlass.pinned = false
    }
}
