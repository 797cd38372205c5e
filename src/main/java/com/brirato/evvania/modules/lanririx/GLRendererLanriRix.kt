/*
 * Builds and retunes a filter graph over a selfie bitmap and its mask: a crop node combines the
 * two, a pattern filter feeds a radial colour map, that map is merged with a chosen background,
 * and a final node takes the crop output at inputs 0 and 2 and the background merge at input 1.
 * initParams must run first, because it creates the inputs and the three fixed nodes and then
 * calls rebuildColourMap, updateFilter and updateBackground in that order. updateParams then
 * compares old and new params and either replaces the optional nodes (background, colour map,
 * filter) or sets a new value on an existing node and clears its pinned flag.
 */
package com.brirato.evvania.modules.lanririx

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import app.asset.ParameterStore
import app.gl.graph.FilterNode
import app.gl.graph.GraphRenderer
import app.imageutil.ByteImage
import app.texture.ShaderNodeFactory
import effects.AlphaMaskedMixFilter
import effects.BasicAdjustFragment as GLShaderCropAndAlphaCombine
import effects.GreyscaleFilter
import effects.OpaqueBlendFilter
import effects.SolidColorFilter
import shaders.GLShaderColourMap
import shaders.GLShaderShape
import shaders.RadialColourMapFilter
import shaders.RadialFilter
import shaders.RingFilter
import shaders.StarFilter
import shaders.StraightBandFilter

class GLRendererLanriRix: GraphRenderer()
{
	/**
	 * The crop output feeds colour map input 1, the background merge or greyscale node when one of
	 * those backgrounds is chosen, and inputs 0 and 2 of nodeMergeSelfie.
	 */
	lateinit var nodeCropAndCombineSelfieAndMask: FilterNode
	/**
	 * This stays null for MIRROR, where the crop node connects straight to nodeMergeBackground
	 * input 1.
	 */
	var backgroundNode: FilterNode? = null
	lateinit var nodeMergeBackground: FilterNode
	lateinit var nodeMergeSelfie: FilterNode
	/**
	 * This must be non-null before updateFilter or updateColourMapParam run, since both
	 * dereference it with !!.
	 */
	var colourMapNode: FilterNode? = null
	/**
	 * It is null only inside updateFilter between removal and recreation, and updateShapeParam
	 * skips its work while it is null.
	 */
	var filterNode: FilterNode? = null

	override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore)
	{
		oldParams as ParamStoreLanriRix
		newParams as ParamStoreLanriRix
		val updateColourMap = (oldParams.colourProfile != newParams.colourProfile)

		val updateFilter = (oldParams.filterStyle != newParams.filterStyle)

		if (oldParams.backgroundOption != newParams.backgroundOption)
			updateBackground(newParams)

		if (updateColourMap)
			rebuildColourMap(newParams)

		// A rebuilt colour map is a new node with nothing in input 0, so the filter must be
		// reconnected even when the style is unchanged; passing updateFilter=false keeps the
		// existing filter node. The colour map is rebuilt first because updateFilter wires into
		// colourMapNode.
		if (updateFilter || updateColourMap)
			updateFilter(newParams, updateFilter)

		if (oldParams.shapeValue != newParams.shapeValue)
			updateShapeParam(newParams)

		if (oldParams.colourMapValue != newParams.colourMapValue)
			updateColourMapParam(newParams)

		val newCropRect = newParams.getParam(newParams.cropRectKey) as RectF
		// RectF compares by value, so an equal rect in a new object does not count as a change.
		if (oldParams.getParam(oldParams.cropRectKey) != newCropRect)
		{
			(nodeCropAndCombineSelfieAndMask.glFilter as GLShaderCropAndAlphaCombine).cropRect = newCropRect
			nodeCropAndCombineSelfieAndMask.pinned = false
		}
	}

	override fun computeRatio(newParams: ParameterStore): Float
	{
		newParams as ParamStoreLanriRix
		val cropRect = newParams.getParam(newParams.cropRectKey) as RectF
		val selfieBitmap = assetStore!!.get("selfie_image") as Bitmap
		val imageSize = Size(selfieBitmap.width, selfieBitmap.height)
		// The crop rect is scaled by the pixel size, e.g. a 0.5 by 0.25 crop on a 1000x2000 selfie
		// gives 500/500 = 1.0.
		return cropRect.width() * imageSize.width / (cropRect.height() * imageSize.height)
	}

	override fun initParams(newParams: ParameterStore)
	{
		newParams as ParamStoreLanriRix
		val inputSelfie = addBitmapInput(assetStore!!.get("selfie_image") as Bitmap, "Selfie Image")
		val inputMask = addImageInput(assetStore!!.get("selfie_mask") as ByteImage, "Selfie Mask")
		insertNode(inputSelfie, true); insertNode(inputMask, true)

		nodeCropAndCombineSelfieAndMask = createFilterNode("CropSelfieAndMask", ShaderNodeFactory(GLShaderCropAndAlphaCombine()))
		insertNode(nodeCropAndCombineSelfieAndMask, true)
		connectNodes(inputSelfie, nodeCropAndCombineSelfieAndMask, 0); connectNodes(inputMask, nodeCropAndCombineSelfieAndMask, 1)

		nodeMergeBackground = createFilterNode("MergeBackground", ShaderNodeFactory(OpaqueBlendFilter()))
		insertNode(nodeMergeBackground, true)
		
		nodeMergeSelfie = createFilterNode("MergeSelfie", ShaderNodeFactory(AlphaMaskedMixFilter()))
		insertNode(nodeMergeSelfie, true)
		// The crop node feeds nodeMergeSelfie twice, at inputs 0 and 2, with the background merge
		// at input 1.
		connectNodes(nodeCropAndCombineSelfieAndMask, nodeMergeSelfie, 0); connectNodes(nodeMergeBackground, nodeMergeSelfie, 1); connectNodes(nodeCropAndCombineSelfieAndMask, nodeMergeSelfie, 2)
		// rebuildColourMap must run before updateFilter, because updateFilter connects filterNode
		// into colourMapNode!!.
		rebuildColourMap(newParams)
		updateFilter(newParams, true)
		// The crop rect is first set here.
		updateBackground(newParams); (nodeCropAndCombineSelfieAndMask.glFilter as GLShaderCropAndAlphaCombine).cropRect = newParams.getParam(newParams.cropRectKey) as RectF
	}

	fun updateColourMapParam(newParams: ParamStoreLanriRix)
	{
		// rebuildColourMap calls this after every rebuild, so a new colour map node starts with
		// the current value.
		val filter = colourMapNode!!.glFilter as GLShaderColourMap
		filter.colourMapValue = newParams.colourMapValue
		colourMapNode!!.pinned = false
	}

	fun updateShapeParam(newParams: ParamStoreLanriRix)
	{
		// updateFilter calls this at its end, so a newly built filter node gets the current shape
		// size.
		if (filterNode != null)
		{
			val filter = filterNode!!.glFilter as GLShaderShape
			filter.shapeSize = newParams.shapeValue
			filterNode!!.pinned = false
		}
	}

	fun updateBackground(newParams: ParamStoreLanriRix)
	{
		// The old node is removed first, so only the new source feeds nodeMergeBackground input 1.
		if (backgroundNode != null)
			removeNode(backgroundNode!!, true, true)
		backgroundNode = null

		// MIRROR uses the crop output directly, GREYSCALE passes it through a greyscale node, and
		// WHITE and BLACK use an input-less SolidColorFilter built with 1f or 0f.
		when(newParams.backgroundOption)
		{
			ParamStoreLanriRix.BackgroundOption.MIRROR -> connectNodes(nodeCropAndCombineSelfieAndMask, nodeMergeBackground, 1)
			ParamStoreLanriRix.BackgroundOption.GREYSCALE ->
			{
				val filter = ShaderNodeFactory(GreyscaleFilter())
				backgroundNode = createFilterNode("ToGrey", filter)
				insertNode(backgroundNode!!, true)
				connectNodes(backgroundNode!!, nodeMergeBackground, 1)
				connectNodes(nodeCropAndCombineSelfieAndMask, backgroundNode!!, 0)
			}
			ParamStoreLanriRix.BackgroundOption.WHITE ->
			{
				val filter = ShaderNodeFactory(SolidColorFilter(1f))
				backgroundNode = createFilterNode("BG", filter)
				insertNode(backgroundNode!!, true)
				connectNodes(backgroundNode!!, nodeMergeBackground, 1)
			}
			ParamStoreLanriRix.BackgroundOption.BLACK ->
			{
				val filter = ShaderNodeFactory(SolidColorFilter(0f))
				backgroundNode = createFilterNode("BG", filter)
				insertNode(backgroundNode!!, true)
				connectNodes(backgroundNode!!, nodeMergeBackground, 1)
			}
		}

	}

	fun rebuildColourMap(newParams: ParamStoreLanriRix)
	{
		if (colourMapNode != null)
			removeNode(colourMapNode!!, true, true)
		// Profiles 0, 1 and 2 select RadialColourMapFilter with 0.25f, 0.15f and 0.3f; any other
		// value throws IllegalStateException, and by then the old node has already been removed.
		val colourMap = when(newParams.colourProfile)
		{
			0 -> RadialColourMapFilter(0.25f)
			1 -> RadialColourMapFilter(0.15f)
			2 -> RadialColourMapFilter(0.3f)
			else -> throw IllegalStateException("Unexpected colour profile")
		}
		colourMapNode = createFilterNode("GLFilterColourMapRadial", ShaderNodeFactory(colourMap))
		insertNode(colourMapNode!!, true)
		// The crop output goes into input 1, and input 0 is left for filterNode, which
		// updateFilter connects.
		connectNodes(nodeCropAndCombineSelfieAndMask, colourMapNode!!, 1)
		connectNodes(colourMapNode!!, nodeMergeBackground, 0)
		updateColourMapParam(newParams)
	}

	fun updateFilter(newParams: ParamStoreLanriRix, rebuild: Boolean)
	{
		// When rebuild is false the current filterNode is kept and only reconnected, which is how
		// updateParams handles a colour-map-only change.
		if (rebuild)
		{
			if (filterNode != null)
				removeNode(filterNode!!, true, true)
			filterNode = null
		}
		
		// Each style creates its node only when filterNode is null and then wires it to
		// colourMapNode input 0. The styles differ only in the shader and its argument: RADIAL
		// takes none, RING1 to RING3 use 0.75f, 0.5f and 0.45f, F4 to F8 use StarFilter with 4f to
		// 8f, and HORIZONTAL, VERTICAL, DIAGONAL1 and DIAGONAL2 use StraightBandFilter 0 to 3. For
		// example, switching from RING1 to F5 with rebuild true removes the ring node and inserts
		// StarFilter(5f).
		when(newParams.filterStyle)
		{
			ParamStoreLanriRix.FilterStyle.RADIAL ->
			{
				if (filterNode == null)
				{
					filterNode = createFilterNode("GLFilterRadial", ShaderNodeFactory(RadialFilter()))
					insertNode(filterNode!!, true)
				}
				connectNodes(filterNode!!, colourMapNode!!, 0)
			}
			ParamStoreLanriRix.FilterStyle.RING1 ->
			{
				if (filterNode == null)
				{
					filterNode = createFilterNode("GLFilterRing", ShaderNodeFactory(RingFilter(0.75f)))
					insertNode(filterNode!!, true)
				}
				connectNodes(filterNode!!, colourMapNode!!, 0)
			}
			ParamStoreLanriRix.FilterStyle.RING2 ->
			{
				if (filterNode == null)
				{
					filterNode = createFilterNode("GLFilterRing", ShaderNodeFactory(RingFilter(0.5f)))
					insertNode(filterNode!!, true)
				}
				connectNodes(filterNode!!, colourMapNode!!, 0)
			}
			ParamStoreLanriRix.FilterStyle.RING3 ->
			{
				if (filterNode == null)
				{
					filterNode = createFilterNode("GLFilterRing", ShaderNodeFactory(RingFilter(0.45f)))
					insertNode(filterNode!!, true)
				}
				connectNodes(filterNode!!, colourMapNode!!, 0)
			}
			ParamStoreLanriRix.FilterStyle.F5 ->
			{
				if (filterNode == null)
				{
					filterNode = createFilterNode("GLFilterStar", ShaderNodeFactory(StarFilter(5f)))
					insertNode(filterNode!!, true)
				}
				connectNodes(filterNode!!, colourMapNode!!, 0)
			}
			ParamStoreLanriRix.FilterStyle.F6 ->
			{
				if (filterNode == null)
				{
					filterNode = createFilterNode("GLFilterStar", ShaderNodeFactory(StarFilter(6f)))
					insertNode(filterNode!!, true)
				}
				connectNodes(filterNode!!, colourMapNode!!, 0)
			}
			ParamStoreLanriRix.FilterStyle.F7 ->
			{
				if (filterNode == null)
				{
					filterNode = createFilterNode("GLFilterStar", ShaderNodeFactory(StarFilter(7f)))
					insertNode(filterNode!!, true)
				}
				connectNodes(filterNode!!, colourMapNode!!, 0)
			}
			ParamStoreLanriRix.FilterStyle.F8 ->
			{
				if (filterNode == null)
				{
					filterNode = createFilterNode("GLFilterStar", ShaderNodeFactory(StarFilter(8f)))
					insertNode(filterNode!!, true)
				}
				connectNodes(filterNode!!, colourMapNode!!, 0)
			}
			ParamStoreLanriRix.FilterStyle.F4 ->
			{
				if (filterNode == null)
				{
					filterNode = createFilterNode("GLFilterStar", ShaderNodeFactory(StarFilter(4f)))
					insertNode(filterNode!!, true) }
				connectNodes(filterNode!!, colourMapNode!!, 0)
			}
			ParamStoreLanriRix.FilterStyle.HORIZONTAL ->
			{
				if (filterNode == null)
				{
					filterNode = createFilterNode("GLFilterStraightBand", ShaderNodeFactory(StraightBandFilter(0)))
					insertNode(filterNode!!, true)
				}
				connectNodes(filterNode!!, colourMapNode!!, 0)
			}
			ParamStoreLanriRix.FilterStyle.VERTICAL ->
			{
				if (filterNode == null)
				{
					filterNode = createFilterNode("GLFilterStraightBand", ShaderNodeFactory(StraightBandFilter(1)))
					insertNode(filterNode!!, true)
				}
				connectNodes(filterNode!!, colourMapNode!!, 0)
			}
			ParamStoreLanriRix.FilterStyle.DIAGONAL1 ->
			{
				if (filterNode == null)
				{
					filterNode = createFilterNode("GLFilterStraightBand", ShaderNodeFactory(StraightBandFilter(2)))
					insertNode(filterNode!!, true)
				}
				connectNodes(filterNode!!, colourMapNode!!, 0)
			}
			ParamStoreLanriRix.FilterStyle.DIAGONAL2 ->
			{
				if (filterNode == null)
				{
					filterNode = createFilterNode("GLFilterStraightBand", ShaderNodeFactory(StraightBandFilter(3)))
					insertNode(filterNode!!, true)
				}
				connectNodes(filterNode!!, colourMapNode!!, 0)
			}
		}
		// This applies shapeValue again to whichever filter node is now in place, including one
		// just created.
		updateShapeParam(newParams)
	}
}
