package com.brirato.evvania.modules.dispersion

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import app.asset.ParameterStore
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.imageutil.ByteImage
import app.render.SpreadFilter
import app.texture.ShaderNodeFactory
import effect.brush.SelfieBrushEffect
import effects.BasicAdjustFragment
import effects.PassthroughFilter
import evvania.dispersion.DisplacementMapBuilder
import evvania.dispersion.FloatImage
import kotlin.math.roundToInt

/**
 * The dispersion graph. DisplacementMapBuilder turns the mask into a map whose offsets point from the background
 * into the person; SpreadFilter spreads the selfie outwards along it. SelfieBrushEffect then strokes the brushes
 * along the mask's edge, on the side of the chosen direction and as large as the amount: the erode strokes paint
 * the selfie over the person's edge, the disperse strokes paint the spread copy. The result is cropped last.
 */
class DispersionRenderer : GraphRenderer() {

    lateinit var nodeBrushes: FilterNode
    lateinit var nodeCrop: FilterNode

    override fun computeRatio(params: ParameterStore): Float {
        val p = params as ParamStoreDispersion
        val rect = p.getParam(p.cropKey) as RectF
        val selfie = assetStore!!.get<Bitmap>("selfie_image")
        return rect.width() * selfie.width / (rect.height() * selfie.height)
    }

    override fun initParams(params: ParameterStore) {
        val p = params as ParamStoreDispersion
        val store = assetStore!!
        val mask = store.get<ByteImage>("selfie_mask")
        val map = DisplacementMapBuilder(mask)

        val selfie = addBitmapInput(store.get("selfie_image"), "Selfie Image")
        val maskInput = addImageInput(mask, "Selfie Mask")
        val mapInput = addBitmapInput(displacementBitmap(map), "Displacement Map")
        val erode = addBitmapInput(store.get("BrushErode"), "Brush Erode")
        val disperse = addBitmapInput(store.get("BrushDisperse"), "Brush Disperse")
        for (input in listOf(selfie, maskInput, mapInput, erode, disperse)) insertNode(input, true)

        val person = createFilterNode("SelfieAndMask", ShaderNodeFactory(BasicAdjustFragment()))
        val spread = createFilterNode("Spread", ShaderNodeFactory(SpreadFilter()))
        val brushes = SelfieBrushEffect()
        brushes.selfieEdgeMask = FloatImage(map.edges, map.width, map.height)
        // The brushes compare their positions (0..1) with the mask's centre in the same units.
        brushes.selfieCofG = PointF(map.center.x / map.width, map.center.y / map.height)
        nodeBrushes = createFilterNode("Brushes", brushes)
        nodeCrop = createFilterNode("Crop", ShaderNodeFactory(PassthroughFilter()))
        for (node in listOf(person, spread, nodeBrushes, nodeCrop)) insertNode(node, true)

        connectNodes(selfie, person, 0)
        connectNodes(maskInput, person, 1)
        connectNodes(selfie, spread, 0)
        connectNodes(mapInput, spread, 1)
        connectNodes(person, nodeBrushes, 0)
        connectNodes(selfie, nodeBrushes, brushes.erodeInputIndex)
        connectNodes(spread, nodeBrushes, brushes.disperseInputIndex)
        connectNodes(erode, nodeBrushes, brushes.erodeOutputIndex)
        connectNodes(disperse, nodeBrushes, brushes.disperseOutputIndex)
        connectNodes(nodeBrushes, nodeCrop, 0)

        updateBrushes(p)
        updateCrop(p)
    }

    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
        val o = oldParams as ParamStoreDispersion
        val n = newParams as ParamStoreDispersion
        if (o.directionIndex != n.directionIndex || o.size != n.size) updateBrushes(n)
        if (o.getParam(o.cropKey) != n.getParam(n.cropKey)) updateCrop(n)
    }

    /** The strokes are laid out again on the next draw, for the new direction and size. */
    private fun updateBrushes(params: ParamStoreDispersion) {
        val brushes = nodeBrushes.filter as SelfieBrushEffect
        brushes.direction = params.directionIndex
        brushes.brushSizeFactor = params.size
        brushes.isFirstFrame = true
        nodeBrushes.pinned = false
    }

    private fun updateCrop(params: ParamStoreDispersion) {
        (nodeCrop.glFilter as PassthroughFilter).setCropRect(params.getParam(params.cropKey) as RectF)
        nodeCrop.pinned = false
    }

    companion object {
        /** The map as SpreadFilter reads it: red the mask, green and blue the offsets with 0.5 for none. */
        fun displacementBitmap(map: DisplacementMapBuilder): Bitmap {
            val mask = map.segMaskAsFloatArray
            val pixels = IntArray(map.width * map.height) { i ->
                Color.rgb(channel(mask[i]), channel(map.offsetX[i] * 0.5f + 0.5f), channel(map.offsetY[i] * 0.5f + 0.5f))
            }
            return Bitmap.createBitmap(pixels, map.width, map.height, Bitmap.Config.ARGB_8888)
        }

        private fun channel(value: Float) = (value.coerceIn(0f, 1f) * 255f).roundToInt()
    }
}
