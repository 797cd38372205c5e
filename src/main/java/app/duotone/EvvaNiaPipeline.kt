/*
 * Builds and maintains a render graph that crops a selfie, with its mask attached as a second
 * input, and recolours it with a two-colour duo-tone filter. Unless the background type is SELFIE,
 * it then composites the result over a generated solid or gradient background. initParams creates
 * the nodes once and wires them. updateParams later compares the old and new parameter stores and
 * calls only the update methods whose inputs changed. The lateinit node fields are shared by all
 * methods, so updateParams and the update methods must not run before initParams.
 */
package app.duotone

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import app.asset.ParameterStore
import app.filters.GLShaderDuoTone
import app.filters.GradientShader
import app.filters.SteppedGradientShader
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.imageutil.ByteImage
import app.imageutil.NamedColors
import app.palette.ColorParam as ColourProfileSolid
import app.texture.ShaderNodeFactory
import effects.AlphaMaskedFilter
import effects.AlphaMaskedMixFilter
import effects.CropFilter as GLShaderCrop
import effects.SolidColorFilter

class EvvaNiaPipeline: GraphRenderer() {
    lateinit var nodeCropSelfieAndMask: FilterNode
    lateinit var nodeDuoTone: FilterNode
    lateinit var nodeFGBGMerge: FilterNode
    /**
     * Null before the first non-SELFIE background and whenever the type is SELFIE; otherwise it
     * holds the node feeding slot 1 of nodeFGBGMerge.
     */
    var backgroundNode: FilterNode? = null

    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
        oldParams as DuoToneBasicParamStore
        newParams as DuoToneBasicParamStore

        val oldLcp = oldParams.lcp; val newLcp = newParams.lcp
        oldLcp.toString(); newLcp.toString()
        val oldDcp = oldParams.dcp; val newDcp = newParams.dcp
        oldDcp.toString(); newDcp.toString()

        // Brightness and contrast affect only the duo-tone node, while lcp and dcp feed both the
        // duo-tone and the background colours, so a colour change runs both updates.
        if (oldParams.brightness != newParams.brightness ||
            oldParams.contrast != newParams.contrast ||
            oldParams.lcp != newParams.lcp ||
            oldParams.dcp != newParams.dcp
        ){ updateDuoTone(newParams) }
        if (oldParams.bgType != newParams.bgType ||
            oldParams.lcp != newParams.lcp ||
            oldParams.dcp != newParams.dcp
        ) { updateBackground(newParams) }
        // RectF equality compares the four coordinates, so the crop filter is touched only when
        // the rectangle changes; the casts throw ClassCastException if the stored value is not a
        // RectF.
        val oldcr = oldParams.getParam(oldParams.cropKey) as RectF
        val newcr = newParams.getParam(newParams.cropKey) as RectF
        if (oldcr != newcr) { updateCrop(newParams) }
    }

    override fun computeRatio(params: ParameterStore): Float {
        params as DuoToneBasicParamStore
        val crop = params.getParam(params.cropKey) as RectF
        val size = assetStore!!.get<Any>("selfie_image").let { bm -> bm as Bitmap; Size(bm.width, bm.height) }
        // Crop width and height are scaled by the selfie bitmap's pixel size: a 0.5 by 1.0 crop on
        // a 1000 by 800 bitmap gives 500 / 800 = 0.625. A zero-height crop divides by zero in
        // Float and yields Infinity or NaN rather than throwing.
        return (crop.width()*size.width) / (crop.height()*size.height)
    }

    override fun initParams(params: ParameterStore) {
        params as DuoToneBasicParamStore
        // Create nodes
        val selfieBGNode = assetStore!!.get<Any>("selfie_image").let {
            bitmap -> bitmap as Bitmap
            addBitmapInput(bitmap, "Selfie Image") }
        val selfieMaskNode = assetStore!!.get<Any>("selfie_mask").let {
            image -> image as ByteImage
            addImageInput(image, "Selfie Mask") }
        insertNode(selfieBGNode, true)
        insertNode(selfieMaskNode, true)

        val maskNode = createFilterNode("AddAlphaChannel", ShaderNodeFactory(AlphaMaskedFilter())) // maskFX
        insertNode(maskNode, true)
        // Slot 0 of the mask filter takes the selfie and slot 1 the mask.
        connectNodes(selfieBGNode, maskNode, 0)
        connectNodes(selfieMaskNode, maskNode, 1)

        nodeCropSelfieAndMask = createFilterNode("CropSelfieAndMask", ShaderNodeFactory(
                GLShaderCrop()
        ))
        insertNode(nodeCropSelfieAndMask, true)
        connectNodes(maskNode, nodeCropSelfieAndMask, 0)
        // Runs only after nodeCropSelfieAndMask is assigned, because updateCrop reads that
        // lateinit field.
        updateCrop(params)

        // Create duo-tone filter
        nodeDuoTone = createFilterNode(
                "DuoTone",
                ShaderNodeFactory(
                        GLShaderDuoTone()
                )
        )
        insertNode(nodeDuoTone, true)
        // Same order rule as the crop: nodeDuoTone must be assigned before updateDuoTone reads it.
        updateDuoTone(params)
        connectNodes(nodeCropSelfieAndMask, nodeDuoTone, 0)

        // Add object combining the two
        nodeFGBGMerge = createFilterNode(
                "FG BG Merge",
                ShaderNodeFactory(
                        AlphaMaskedMixFilter()
                )
        )

        // Must run after nodeFGBGMerge is assigned, since the merge node is created above but
        // inserted and wired only here. For SELFIE it is removed instead, leaving the duo-tone
        // node's output unmerged.
        updateBackground(params)
    }

    fun updateDuoTone(newParams: DuoToneBasicParamStore){
        // The profiles must be ColourProfileSolid; their colours become 0–255 RGB arrays, which
        // the shader divides by 255 when binding.
        val lcp = newParams.lcp as ColourProfileSolid
        val dcp = newParams.dcp as ColourProfileSolid
        (nodeDuoTone?.glFilter as GLShaderDuoTone).apply {
            setBrightness(newParams.brightness)
            setContrast(newParams.contrast)
            lightRgb = NamedColors.toRgbArray(lcp.color)
            darkRgb = NamedColors.toRgbArray(dcp.color)
        }
        nodeDuoTone.pinned = false
    }

    /**
     * Reads the same crop entry that updateParams compares and computeRatio uses.
     */
    fun updateCrop(newParams: DuoToneBasicParamStore){
        (nodeCropSelfieAndMask.glFilter as GLShaderCrop).setCropRect(
            newParams.getParam(newParams.cropKey) as RectF
        )
        nodeCropSelfieAndMask.pinned=false
    }

    fun updateBackground(newParams: DuoToneBasicParamStore) {
        // SELFIE tears the composite down: the merge node leaves the graph, and the background
        // node is removed and forgotten.
        if (newParams.bgType == BgType.SELFIE) {
            removeFromGraph(nodeFGBGMerge, false)
            backgroundNode?.let { removeNode(it, false, false) }; backgroundNode = null
        } else {
            // If there is a bg image already, remove it
            backgroundNode?.let { removeNode(it, false, false) }
            val lcp = newParams.lcp  as ColourProfileSolid
            val dcp = newParams.dcp as ColourProfileSolid
            val bgType = newParams.bgType

            val l = lcp.color
            val d = dcp.color

            // m is the 0.5 mix of the light and dark colours; the 0.25 and 0.75 mixes are computed
            // only in the cases that use them.
            val m = NamedColors.mix(l,d,0.5f)
            // The background shader is picked by the position of the type within BgType
             val bgFilter = when(bgType.ordinal) {
                 1 ->  SolidColorFilter(255)
                 2 ->  SolidColorFilter(0)
                 3 ->  SolidColorFilter(NamedColors.toRgbArray(l))
                 4 ->  SolidColorFilter(NamedColors.toRgbArray(NamedColors.mix(l,d,0.75f)))
                 5 ->  SolidColorFilter(NamedColors.toRgbArray(m))
                 6 ->  SolidColorFilter(NamedColors.toRgbArray(NamedColors.mix(l,d,0.25f)))
                 7 ->  SolidColorFilter(NamedColors.toRgbArray(d))
                 8 -> GradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(d), 0)
                 9 -> GradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(m), 0)
                 10 -> GradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(d), 0)
                 11 -> GradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(l), 0)
                 12 -> GradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(l), 0)
                 13 -> GradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(m), 0)
                 14 -> GradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(d), 1)
                 15 -> GradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(m), 1)
                 16 -> GradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(d), 1)
                 17 -> GradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(l), 1)
                 18 -> GradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(l), 1)
                 19 -> GradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(m), 1)
                 20 -> GradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(l), 2)
                 21 -> GradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(l), 2)
                 22 -> GradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(m), 2)
                 23 -> GradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(d), 2)
                 24 -> GradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(m), 2)
                 25 -> GradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(d), 2)
                 26 -> GradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(l), 3)
                 27 -> GradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(l), 3)
                 28 -> GradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(m), 3)
                 29 -> GradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(d), 3)
                 30 -> GradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(m), 3)
                 31 -> GradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(d), 3)
                 32 -> SteppedGradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(d), 0)
                 33 -> SteppedGradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(m), 0)
                 34 -> SteppedGradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(d), 0)
                 35 -> SteppedGradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(l), 0)
                 36 -> SteppedGradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(l), 0)
                 37 -> SteppedGradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(m), 0)
                 38 -> SteppedGradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(d), 1)
                 39 -> SteppedGradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(m), 1)
                 40 -> SteppedGradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(d), 1)
                 41 -> SteppedGradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(l), 1)
                 42 -> SteppedGradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(l), 1)
                 43 -> SteppedGradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(m), 1)
                 44 -> SteppedGradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(l), 2)
                 45 -> SteppedGradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(l), 2)
                 46 -> SteppedGradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(m), 2)
                 47 -> SteppedGradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(d), 2)
                 48 -> SteppedGradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(m), 2)
                 49 -> SteppedGradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(d), 2)
                 50 -> SteppedGradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(l), 3)
                 51 -> SteppedGradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(l), 3)
                 52 -> SteppedGradientShader(NamedColors.toRgbArray(d), NamedColors.toRgbArray(m), 3)
                 53 -> SteppedGradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(d), 3)
                 54 -> SteppedGradientShader(NamedColors.toRgbArray(l), NamedColors.toRgbArray(m), 3)
                 55 -> SteppedGradientShader(NamedColors.toRgbArray(m), NamedColors.toRgbArray(d), 3)
                 else -> throw RuntimeException("BG Type not implemented $bgType")
             }
            // The new node is stored before wiring so that the next updateBackground, or a switch
            // to SELFIE, can remove it.
            backgroundNode = createFilterNode("BG", ShaderNodeFactory(bgFilter) )
            insertNode(backgroundNode!!, true)
            insertNode(nodeFGBGMerge, false)
            // Slot 0 takes the duo-tone result, slot 1 the background and slot 2 the cropped
            // selfie. The default GLShaderDuoTone writes alpha 1.0, so slot 2 is the only merge
            // input that keeps the cropped image's own alpha.
            connectNodes(nodeDuoTone, nodeFGBGMerge, 0)
            connectNodes(backgroundNode!!, nodeFGBGMerge, 1)
            connectNodes(nodeCropSelfieAndMask, nodeFGBGMerge, 2)
        }
    }
}
