package app.bravotec

import android.graphics.Bitmap
import app.asset.ParameterStore
import app.filters.GLShaderDuoTone
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.palette.DuoToneFX
import app.palette.ParamValue
import app.shader.GlassBlendFilter
import app.texture.ShaderNodeFactory
import effects.AlphaMaskedFilter
import effects.CropFilter

/**
 * The broken-mirror graph: the mirror picture takes its mask as alpha, and the selfie is seen
 * through it, shifted by the mask's shade (mirrorOffset) and mixed toward the mirror (blend); a
 * duotone may colour the result. Crop mode 0 crops the selfie to the mirror's shape, 1 crops the
 * mirror to the selfie's and 2 stretches the mirror over the selfie; cropOffset places the crop.
 */
class BravoTecGraph : GraphRenderer() {

    lateinit var nodeCropSelfie: FilterNode
    lateinit var nodeCropMirror: FilterNode
    lateinit var nodeMirror: FilterNode
    /** In the graph only while the duotone is on. */
    var nodeDuoTone: FilterNode? = null

    private fun ratioOf(label: String): Float {
        val image = assetStore!!.get<Bitmap>(label)
        return image.width / image.height.toFloat()
    }

    override fun computeRatio(params: ParameterStore): Float {
        val params = params as BravoTecParamStore
        return ratioOf(if (params.getCropMode() == 0) "MirrorIm" else "selfie_image")
    }

    override fun initParams(params: ParameterStore) {
        val params = params as BravoTecParamStore
        val selfie = addBitmapInput(assetStore!!.get<Bitmap>("selfie_image"), "Selfie Image")
        val mirror = addBitmapInput(assetStore!!.get<Bitmap>("MirrorIm"), "Mirror Image")
        val mirrorMask = addBitmapInput(assetStore!!.get<Bitmap>("MirrorImMask"), "Mirror Mask")
        insertNode(selfie, true)
        insertNode(mirror, true)
        insertNode(mirrorMask, true)

        val mirrorAlpha = createFilterNode("MirrorAlpha", ShaderNodeFactory(AlphaMaskedFilter()))
        insertNode(mirrorAlpha, true)
        connectNodes(mirror, mirrorAlpha, 0)
        connectNodes(mirrorMask, mirrorAlpha, 1)

        nodeCropSelfie = createFilterNode("CropSelfie", ShaderNodeFactory(CropFilter()))
        insertNode(nodeCropSelfie, true)
        connectNodes(selfie, nodeCropSelfie, 0)
        nodeCropMirror = createFilterNode("CropMirror", ShaderNodeFactory(CropFilter()))
        insertNode(nodeCropMirror, true)
        connectNodes(mirrorAlpha, nodeCropMirror, 0)

        nodeMirror = createFilterNode("BrokenMirror", ShaderNodeFactory(GlassBlendFilter()))
        insertNode(nodeMirror, true)
        connectNodes(nodeCropSelfie, nodeMirror, 0)
        connectNodes(nodeCropMirror, nodeMirror, 1)

        applyCrop(params)
        applyMirror(params)
        applyDuoTone(params)
    }

    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
        val oldParams = oldParams as BravoTecParamStore
        val newParams = newParams as BravoTecParamStore
        if (oldParams.getCropMode() != newParams.getCropMode() || oldParams.getCropOffset() != newParams.getCropOffset()) {
            applyCrop(newParams)
        }
        if (oldParams.getMirrorOffset() != newParams.getMirrorOffset() || oldParams.getBlend() != newParams.getBlend()) {
            applyMirror(newParams)
        }
        applyDuoTone(newParams)
    }

    fun applyCrop(params: BravoTecParamStore) {
        val selfieCrop = nodeCropSelfie.getGlFilter() as CropFilter
        val mirrorCrop = nodeCropMirror.getGlFilter() as CropFilter
        selfieCrop.resetCrop()
        mirrorCrop.resetCrop()
        when (params.getCropMode()) {
            0 -> selfieCrop.setFixedSize(ratioOf("MirrorIm"), params.getCropOffset())
            1 -> mirrorCrop.setFixedSize(ratioOf("selfie_image"), params.getCropOffset())
        }
        nodeCropSelfie.pinned = false
        nodeCropMirror.pinned = false
    }

    fun applyMirror(params: BravoTecParamStore) {
        val filter = nodeMirror.getGlFilter() as GlassBlendFilter
        // A mirror offset of 0.5 keeps the selfie in place; 0 and 1 shift it by a tenth of the
        // picture either way.
        filter.offsetValue = (params.getMirrorOffset() - 0.5f) * 0.2f
        filter.blendValue = params.getBlend()
        nodeMirror.pinned = false
    }

    /** The duotone node is added after the mirror when the duotone is on and removed when it is off. */
    fun applyDuoTone(params: BravoTecParamStore) {
        val enabled = params.getParam(params.enableDuoTone) as Boolean
        var node = nodeDuoTone
        if (!enabled) {
            if (node != null) {
                removeNode(node, true, true)
                nodeDuoTone = null
            }
            return
        }
        if (node == null) {
            node = createFilterNode("DuoTone", ShaderNodeFactory(GLShaderDuoTone()))
            insertNode(node, true)
            connectNodes(nodeMirror, node, 0)
            nodeDuoTone = node
        }
        (node.getGlFilter() as GLShaderDuoTone).updateParams(DuoToneFX(
            params.getParam(params.lcpProfile) as ParamValue, params.getParam(params.dcpProfile) as ParamValue))
        node.pinned = false
    }
}
