/*
 * Builds and maintains a render graph that lays a masked selfie over a scene image. The selfie
 * bitmap and byte mask are combined and cropped, then fed, together with an optional cropped
 * scene, into three swappable effect layers for foreground, background and face; two masked-mix
 * nodes merge their outputs. initParams must run first because updateParams, the crop setters and
 * buildLayer all use the lateinit node fields it assigns. updateParams compares the old and new
 * parameter stores and only rebuilds a layer, or resets a crop rect, whose value changed, while
 * each layer list records the nodes a selection added so that the next rebuild can remove them.
 */
package app.selfie.pipeline

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.util.Size
import app.asset.ParameterStore
import app.blend.shaders.AlphaMixFilter
import app.blend.shaders.BothGreyOverlayShader
import app.blend.shaders.ColorDodgeFilter
import app.blend.shaders.DarkenFilter
import app.blend.shaders.HighlightOverlayFilter
import app.blend.shaders.LightenFilter
import app.blend.shaders.MultiplyFilter
import app.blend.shaders.OverlayFilter
import app.blend.shaders.ReverseColorDodgeFilter
import app.blend.shaders.SceneGreyOverlayShader
import app.blend.shaders.SelfieGreyOverlayShader
import app.gl.graph.FilterNode
import app.gl.graph.GraphNode
import app.gl.graph.GraphRenderer
import app.gl.graph.TextureNode
import app.scenes.FaceMaskFx
import app.texture.ShaderNodeFactory
import app.imageutil.ByteImage
import effect.radial.RadialMaskEffect as GLShaderFaceMaskCircle
import effects.AlphaMaskedFilter
import effects.AlphaMaskedMixFilter
import effects.ColorMixFilter
import effects.CropFilter as GLShaderCrop
import effects.GaussianBlurEffect
import effects.GreyscaleFilter
import effects.PassThroughFilter
import effects.SolidColorFilter
import effects.TintFilter
import gl.effects.ShaderProgram
import com.brirato.evvania.modules.galrarel.sceneblendpro.ParamStoreGalraRelPro as EffectParams
import lorvirex.Face
import lorvirex.FaceResultSet
import kotlin.math.sqrt

/**
 * Node graph that blends a selfie cut-out into a scene image,
 * with separate effect layers for foreground, background and face.
 */
class EvvaNiaGraph : GraphRenderer() {
    /**
     * Filled from the "selfie_pts" asset in initParams; the circle mask reads face 0 from it, so
     * it must hold at least one face or getFace fails.
     */
    var selfiePoints: FaceResultSet? = null
    /**
     * Alpha-masked result of the selfie on input 0 and the mask on input 1; both
     * nodeCropSelfieAndMask and the circle face mask read from it.
     */
    lateinit var nodeCombineSelfieAndMask :FilterNode          // Combine selfie image and mask
    /**
     * Created in initParams but kept out of the graph until connectSceneCrop inserts it; whether
     * the graph contains this node is the only flag for whether the scene branch is wired in.
     */
    lateinit var nodeInputSceneImage :TextureNode

    /**
     * Nodes added by the current foreground selection; createEffectLayer removes every node listed
     * here before it builds the new one.
     */
    val foregroundLayers = arrayListOf<GraphNode>()
    /**
     * Crops the combined selfie and mask to selfieRect; it feeds input 2 of nodeMergeFGBG and
     * input 0 of every layer built with selfiePipeline set.
     */
    lateinit var nodeCropSelfieAndMask :FilterNode   // Crop SelfieAndMask

    /**
     * Nodes added by the current background selection, owned and cleared the same way as
     * foregroundLayers.
     */
    val backgroundLayers = arrayListOf<GraphNode>()
    /**
     * Crops the scene to the sceneCropKey rect; any layer that uses the scene reads it from here,
     * never from the raw scene input.
     */
    lateinit var nodeCropScene :FilterNode // Crop Scene Image

    /**
     * Nodes added by the current face selection, owned and cleared the same way as the other two
     * lists.
     */
    val faceLayers = arrayListOf<GraphNode>()
    /**
     * Crops the circle-masked selfie with the same rect as nodeCropSelfieAndMask, so the face mask
     * lines up with the selfie that nodeMergeFGBG receives; it feeds input 2 of nodeMergeFGBGFace.
     */
    lateinit var nodeCropFaceMask :FilterNode
    /**
     * Masked mix with the foreground layer on input 0, the background layer on input 1 and the
     * cropped selfie and mask on input 2; its output goes to input 1 of nodeMergeFGBGFace.
     */
    lateinit var nodeMergeFGBG    :FilterNode
    /**
     * Final mix: the face layer on input 0, the foreground/background merge on input 1 and the
     * cropped face mask on input 2.
     */
    lateinit var nodeMergeFGBGFace    :FilterNode

    /**
     * Both stores must be EffectParams, or the casts throw ClassCastException; keys whose values
     * are unchanged leave their nodes as they are.
     */
    override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
        val oldEffectParams = oldParams as EffectParams
        val newEffectParams = newParams as EffectParams

        // Rebuild the effect layers whose selection changed
        if(oldEffectParams.getParam(oldEffectParams.faceMaskKey) as Int != newEffectParams.getParam(newEffectParams.faceMaskKey) as Int) {
            // createEffectLayer first removes the old face nodes, so only the returned output node
            // has to be wired, into the same input 0 that initParams used.
            val faceLayer = createEffectLayer("Face", newEffectParams.getParam(newEffectParams.faceMaskKey) as Int, faceLayers)
            connectNodes(faceLayer, nodeMergeFGBGFace, 0)
        }
        
        // The foreground goes to input 0 and the background to input 1 of nodeMergeFGBG, matching
        // initParams; swapping the slot numbers would swap the two layers in the mix.
        if(oldEffectParams.getParam(oldEffectParams.foregroundKey) as Int != newEffectParams.getParam(newEffectParams.foregroundKey) as Int) {
            val fgLayer = createEffectLayer("FG", newEffectParams.getParam(newEffectParams.foregroundKey) as Int, foregroundLayers)
            connectNodes(fgLayer, nodeMergeFGBG, 0)
        }
        
        if(oldEffectParams.getParam(oldEffectParams.backgroundKey) as Int != newEffectParams.getParam(newEffectParams.backgroundKey) as Int) {
            val bgLayer = createEffectLayer("BG", newEffectParams.getParam(newEffectParams.backgroundKey) as Int, backgroundLayers)
            connectNodes(bgLayer, nodeMergeFGBG, 1)

        }

        // If the selfie crop has changed, update the rect
        if(oldEffectParams.selfieRect() != newEffectParams.selfieRect()) {
            // Both selfie crop nodes are updated together, so the face mask stays aligned with the
            // cropped selfie.
            setSelfieCropRects(newEffectParams)
        }
        
        // If the scene crop rect has changed, update the rect
        if( oldEffectParams.getParam(oldEffectParams.sceneCropKey) as RectF != newEffectParams.getParam(newEffectParams.sceneCropKey) as RectF) {
            setSceneCropRect(newEffectParams)
        }

        updateSceneOutputs()

    }

    /**
     * Returns the width-to-height ratio, in pixels, of the selfie crop, treating selfieRect as a
     * fraction of the selfie image.
     */
    override fun computeRatio(params:ParameterStore): Float {
        val params = params as EffectParams

        val selfieRect = params.selfieRect()

        // Needs a non-null asset store holding a Bitmap under "selfie_image"; otherwise the !! or
        // the cast throws.
        val selfieBitmap = assetStore!!.get("selfie_image") as Bitmap
        val selfieImageSize = Size(selfieBitmap.width, selfieBitmap.height)
        // Example: a rect 0.5 wide and 0.25 high on a 1000x800 selfie gives 0.5*1000 / (0.25*800)
        // = 500/200 = 2.5; a zero-height rect makes this Float division give Infinity or NaN, not
        // an exception.
        return selfieRect.width() * selfieImageSize.width / (selfieRect.height() * selfieImageSize.height)
    }
    /**
     * Builds the node graph from the given params.
     */
    override fun initParams(params: ParameterStore)   {
        val params = params as EffectParams

        /**
         * These are the assets we'll be using:
         *  selfie_image:    Bitmap
         *  selfie_mask:     ByteImage
         *  ProScene:        Bitmap
         *  selfie_pts:      FaceResultSet
         */

        // Add and insert "selfie_image" in the graph
        val inputSelfie = addBitmapInput((assetStore!!.get("selfie_image") as Bitmap), "Selfie Image")
        // The mask is a ByteImage rather than a Bitmap, so it goes through addImageInput.
        val inputMask = addImageInput((assetStore!!.get("selfie_mask") as ByteImage), "Selfie Mask")

        // Only stored here, not inserted; connectSceneCrop inserts it the first time a layer needs
        // the scene.
        nodeInputSceneImage = addBitmapInput((assetStore!!.get("ProScene") as Bitmap), "Scene Image")

        selfiePoints = assetStore!!.get("selfie_pts") as FaceResultSet

        // The inputs must be in the graph before connectNodes wires them to the combine filter.
        insertNode(inputSelfie, true)
        insertNode(inputMask, true)

        // Create a filter to combine selfie and mask
        // Build the pipeline from their outputs
        val combineFilter = AlphaMaskedFilter()
        nodeCombineSelfieAndMask = createFilterNode("SelfieAndMask", ShaderNodeFactory(combineFilter))
        insertNode(nodeCombineSelfieAndMask, true)

        // Input order matters: the selfie on 0 and the mask on 1.
        connectNodes(inputSelfie, nodeCombineSelfieAndMask, 0)
        connectNodes(inputMask, nodeCombineSelfieAndMask, 1)

        // Select between types of masks to apply
        val faceMask = FaceMaskFx.FaceMaskType.values()[params.getParam(params.faceMaskTypeKey) as Int]
        when (faceMask) {
            FaceMaskFx.FaceMaskType.CIRCLE_MASK -> {
                // Circular mask around the face
                val heightFilter = GLShaderFaceMaskCircle()
                val circleFaceMask = createFilterNode("CircleFaceMask",ShaderNodeFactory(heightFilter))
                // Set the center point and radius
                // Get the points for each eye
                // Calculate the distance between them to work out a reasonable size.
                val p = (circleFaceMask.glFilter as GLShaderFaceMaskCircle)
                val face = selfiePoints!!.getFace(0)
                val leftEyePoints = face.centerPoint()
                // Dividing by the image size turns pixel coordinates into 0..1 texture
                // coordinates; a face centre at (320, 240) in a 640x480 image gives (0.5, 0.5).
                p.center = PointF(leftEyePoints.x/face.imageWidth, leftEyePoints.y/face.imageHeight)

                val g = (circleFaceMask.glFilter as GLShaderFaceMaskCircle)
                val point1 = selfiePoints!!.getFace(0)
                val parts1 = point1.parts
                val leftBrowTop = parts1.get(Face.Landmark.LEYE)
                var x1 = 0.0f
                var y1 = 0.0f
                // The !! throws when the face has no points for this landmark.
                for (pointf in leftBrowTop!!) {
                    x1 += pointf.x
                    y1 += pointf.y
                }
                // The summed coordinates are divided by 16, which gives the mean eye position when
                // the landmark holds 16 points.
                val pt1 = PointF(x1 / 16.0f, y1 / 16.0f)

                val parts2 = point1.parts
                val rightBrowTop = parts2.get(Face.Landmark.REYE)
                var x2 = 0.0f
                var y2 = 0.0f
                for (pointf2 in rightBrowTop!!) {
                    x2 += pointf2.x
                    y2 += pointf2.y
                }
                val pt2 = PointF(x2 / 16.0f, y2 / 16.0f)
                val dx : Float = pt1.x - pt2.x
                val dy : Float = pt1.y - pt2.y
                // The distance between the two eye centres is normalised by image width; eyes at
                // (200, 300) and (300, 300) in a 1000-wide image give 100/1000 = 0.1, so the inner
                // radius is 0.1 and the outer 0.2.
                val dist = sqrt(dx * dx + dy * dy)/ point1.imageWidth
                g.innerRadius = dist * 1.0f
                g.outerRadius = dist * 2.0f
                insertNode(circleFaceMask, true)
                // The circle mask reads the uncropped combined image, so the selfie crop is
                // applied after it by nodeCropFaceMask.
                connectNodes(nodeCombineSelfieAndMask, circleFaceMask, 0)

                var f = GLShaderCrop()
                nodeCropFaceMask = createFilterNode("CropFaceMask", ShaderNodeFactory(f))
                insertNode(nodeCropFaceMask, true)
                connectNodes(circleFaceMask, nodeCropFaceMask, 0)

                // A fresh crop filter is created so each crop node holds its own filter object;
                // setSelfieCropRects sets the rect on each node separately.
                f = GLShaderCrop()
                nodeCropSelfieAndMask = createFilterNode("CropSelfieAndMask", ShaderNodeFactory(f))
                insertNode(nodeCropSelfieAndMask, true)
                connectNodes(nodeCombineSelfieAndMask, nodeCropSelfieAndMask, 0)

                // Filter that crops the scene image; it is only inserted when a layer needs the scene
                var scFFx = GLShaderCrop()
                // Not inserted here: connectSceneCrop adds it together with the scene input only
                // when some layer calls for the scene.
                nodeCropScene = createFilterNode("CropScene", ShaderNodeFactory(scFFx))

                // Create filter to merge foreground and background
                var mergeFilter = AlphaMaskedMixFilter()
                nodeMergeFGBG = createFilterNode("MergeFGBG", ShaderNodeFactory(mergeFilter))
                insertNode(nodeMergeFGBG, true)
                // Input 2 carries the mask side of the mix; inputs 0 and 1 are filled by the
                // foreground and background layers built below.
                connectNodes(nodeCropSelfieAndMask, nodeMergeFGBG, 2)

                mergeFilter = AlphaMaskedMixFilter()
                nodeMergeFGBGFace = createFilterNode("MergeFGBG_Face", ShaderNodeFactory(mergeFilter))
                insertNode(nodeMergeFGBGFace, true)
                connectNodes(nodeMergeFGBG, nodeMergeFGBGFace, 1)
                connectNodes(nodeCropFaceMask, nodeMergeFGBGFace, 2)

                // Connect the pair of fg & bg effect pipelines.
                val fgNode =
                    createEffectLayer("FG", params.getParam(params.foregroundKey) as Int, foregroundLayers)
                // On this first build the layer lists are still empty, so the removal loop in
                // createEffectLayer does nothing.
                connectNodes(fgNode, nodeMergeFGBG, 0)
                val bgNode =
                    createEffectLayer("BG", params.getParam(params.backgroundKey) as Int, backgroundLayers)
                connectNodes(bgNode, nodeMergeFGBG, 1)
                val faceNode =
                    createEffectLayer("Face", params.getParam(params.faceMaskKey) as Int, faceLayers)
                connectNodes(faceNode, nodeMergeFGBGFace, 0)

                // The crop rects are set only after both selfie crop nodes and nodeCropScene
                // exist, since these setters read the lateinit fields.
                setSelfieCropRects(params)
                setSceneCropRect(params)
                updateSceneOutputs()
            }

            else -> {
                // Any face mask type except CIRCLE_MASK ends the build here, before the layers or
                // crop rects are set.
                throw RuntimeException("Unexpected Face Mask FX " + faceMask)
            }

        }

    }

    /**
     * Connect up scene nodes
     */
    fun connectSceneCrop() {
        // Several layers can call this; once the scene input is in the graph, later calls skip, so
        // the scene is inserted and wired only once. For example, with both foreground and
        // background set to scene-using effects, the second call does nothing.
        if (!nodeGraph.containsNode(nodeInputSceneImage)) {
            insertNode(nodeInputSceneImage, true)
            insertNode(nodeCropScene, true)
            connectNodes(nodeInputSceneImage, nodeCropScene, 0) // connect scene to cropscene
        }
    }

    fun updateSceneOutputs() {
        // Take the scene input and its crop node out of the graph again if they are in it
        if (nodeGraph.containsNode(nodeInputSceneImage)) {
            detachNode(nodeCropScene)// remove crop node
            detachNode(nodeInputSceneImage)
        }
    }

    /**
     * Works whether or not nodeCropScene is in the graph yet, since it only changes the filter on
     * the node object that connectSceneCrop inserts.
     */
    fun setSceneCropRect(params: EffectParams) {
        // Set the texture crop for the core image
        // This is a crop rect used by the GLShaderCrop
        (nodeCropScene.glFilter as GLShaderCrop).setCropRect(params.getParam(params.sceneCropKey) as RectF)
        nodeCropScene.pinned = false // Need this to ensure new crop rect is being used
    }

    /**
     * Both nodes get the same rect, so the face mask output matches the cropped selfie fed to
     * nodeMergeFGBG.
     */
    fun setSelfieCropRects(params: EffectParams) {
        // Set the texture crop for the selfie and mask
        // This is a crop rect used by the GLShaderCrop
        (nodeCropSelfieAndMask.glFilter as GLShaderCrop).setCropRect(params.selfieRect())
        nodeCropSelfieAndMask.pinned = false // Need this to ensure new crop rect is being used
        (nodeCropFaceMask.glFilter as GLShaderCrop).setCropRect(params.selfieRect())
        nodeCropFaceMask.pinned = false // Need this to ensure new crop rect is being used

    }
// This is called when the pipeline has been updated with a new processing effect
    fun createEffectLayer(
        label: String,
        selection: Int,
        layers: ArrayList<GraphNode>
    ): FilterNode {
        // First remove all previous layers
        for (node in layers) {
            // Nodes are removed from the graph before the list is cleared; clearing first would
            // leave the old nodes in the graph with nothing left to find them.
            removeNode(node, true, true)
        }
        layers.clear()

        // Update the graph with new effect pipeline
        val e = FaceMaskFx.SelfieEffectType.values()[selection]
        // With the enum's default toString this gives names such as "FG:BLUR".
        val nodeName = label + ":" + e
        // Each branch returns the node whose output is the layer's result; the last two buildLayer
        // flags choose its inputs: selfie only, scene only on input 0, selfie on 0 with scene on
        // 1, or no inputs at all.
        return when (e) {
            // ORIGINAL passes the cropped selfie through unchanged, while ORIGINAL1 passes the
            // cropped scene instead.
            FaceMaskFx.SelfieEffectType.ORIGINAL -> buildLayer(this, layers, nodeName, PassThroughFilter(), true, false)
            FaceMaskFx.SelfieEffectType.ORIGINAL1 -> buildLayer(this, layers,nodeName, PassThroughFilter(), false, true)
            FaceMaskFx.SelfieEffectType.GREYSCALE -> buildLayer(this, layers, nodeName, GreyscaleFilter(), true, false)
            FaceMaskFx.SelfieEffectType.GREYSCALE1 -> buildLayer(this, layers,nodeName, GreyscaleFilter(), false, true)
            FaceMaskFx.SelfieEffectType.BLUR -> {
                val blurFilter = GaussianBlurEffect(0.1f, 2)
                buildLayer(this, layers,nodeName, blurFilter, true, false)
            }
            FaceMaskFx.SelfieEffectType.BLUR_IMG -> {
                val blurFilter = GaussianBlurEffect(0.1f, 2)
                buildLayer(this, layers,nodeName, blurFilter, false, true)
            }
            FaceMaskFx.SelfieEffectType.GREY_MIX25 -> {
                val colorMixFilter = ColorMixFilter(1f, 1f, 1f, 0.75f)
                buildLayer(this, layers,nodeName, colorMixFilter, true, false)
            }
            FaceMaskFx.SelfieEffectType.GREY_MIX50 -> {
                val colorMixFilter = ColorMixFilter(1f, 1f, 1f, 0.5f)
                buildLayer(this, layers,nodeName, colorMixFilter, true, false)
            }
            FaceMaskFx.SelfieEffectType.BLACK_MIX50 -> {
                val colorMixFilter = ColorMixFilter(0f, 0f, 0f, 0.5f)
                buildLayer(this, layers,nodeName, colorMixFilter, true, false)
            }
            FaceMaskFx.SelfieEffectType.BLACK_MIX25 -> {
                val colorMixFilter = ColorMixFilter(0f, 0f, 0f, 0.75f)
                buildLayer(this, layers,nodeName, colorMixFilter, true, false)
            }

            FaceMaskFx.SelfieEffectType.GREY_MIX25_1 -> {
                val colorMixFilter = ColorMixFilter(1f,1f,1f,0.75f)
                buildLayer(this, layers,nodeName, colorMixFilter, false, true)
            }
            FaceMaskFx.SelfieEffectType.GREY_MIX50_1 -> {
                val colorMixFilter = ColorMixFilter(1f,1f,1f,0.5f)
                buildLayer(this, layers,nodeName, colorMixFilter, false, true)
            }
            FaceMaskFx.SelfieEffectType.BLACK_MIX50_1 -> {
                val colorMixFilter = ColorMixFilter(0f,0f,0f,0.5f)
                buildLayer(this, layers,nodeName, colorMixFilter, false, true)
            }
            FaceMaskFx.SelfieEffectType.BLACK_MIX25_1 -> {
                val colorMixFilter = ColorMixFilter(0f,0f,0f,0.75f)
                buildLayer(this, layers,nodeName, colorMixFilter, false, true)
            }
            FaceMaskFx.SelfieEffectType.WARM25 -> {
                // Tint layers take only the cropped scene, on input 0; negative amounts are used
                // for the cool variants.
                val tintFilter = TintFilter(0.5f)
                buildLayer(this, layers,nodeName, tintFilter, false, true)
            }
            FaceMaskFx.SelfieEffectType.WARM15 -> {
                val tintFilter = TintFilter(0.2f)
                buildLayer(this, layers,nodeName, tintFilter, false, true)
            }
            FaceMaskFx.SelfieEffectType.COOL15 -> {
                val tintFilter = TintFilter(-0.2f)
                buildLayer(this, layers,nodeName, tintFilter, false, true)
             }
            FaceMaskFx.SelfieEffectType.COOL25 -> {
                val tintFilter = TintFilter(-0.5f)
                buildLayer(this, layers,nodeName, tintFilter, false, true)
            }
            FaceMaskFx.SelfieEffectType.BRIGHTEN10 -> {
                // The brighten and darken variants take the selfie on input 0 and the scene on
                // input 1; the second AlphaMixFilter argument is false for brighten and true for
                // darken.
                val alphaMixFilter = AlphaMixFilter(0.1f,false)
                buildLayer(this, layers,nodeName, alphaMixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.BRIGHTEN30 -> {
                val alphaMixFilter = AlphaMixFilter(0.3f,false)
                buildLayer(this, layers,nodeName, alphaMixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.BRIGHTEN50 -> {
                val alphaMixFilter = AlphaMixFilter(0.5f,false)
                buildLayer(this, layers,nodeName, alphaMixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.BRIGHTEN70 -> {
                val alphaMixFilter = AlphaMixFilter(0.7f,false)
                buildLayer(this, layers,nodeName, alphaMixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.DARKEN10 -> {
                val alphaMixFilter = AlphaMixFilter(0.1f,true)
                buildLayer(this, layers,nodeName, alphaMixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.DARKEN30 -> {
                val alphaMixFilter = AlphaMixFilter(0.3f,true)
                buildLayer(this, layers,nodeName, alphaMixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.DARKEN50 -> {
                val alphaMixFilter = AlphaMixFilter(0.5f,true)
                buildLayer(this, layers,nodeName, alphaMixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.DARKEN70 -> {
                val alphaMixFilter = AlphaMixFilter(0.7f,true)
                buildLayer(this, layers,nodeName, alphaMixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.COLOR30 -> {
                // The overlay-style branches from here to D_REV_COLOR all blend the selfie on
                // input 0 with the scene on input 1.
                val colorFilter = HighlightOverlayFilter()
                buildLayer(this, layers,nodeName, colorFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.COLOR_MIX -> {
                val colorFilter = OverlayFilter()
                buildLayer(this, layers,nodeName, colorFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.COLOR_MORPH -> {
                val colorMixFilter2 = GaussianBlurEffect(0.1f, 2)
                // COLOR_MORPH is wired by hand instead of through buildLayer because it chains two
                // nodes; these node names do not include the label.
                val blurNode = createFilterNode("Blur", ShaderNodeFactory(colorMixFilter2))

                val colorMixFilter = OverlayFilter()
                val colorNode = createFilterNode("Overlay", ShaderNodeFactory(colorMixFilter))

                // Both nodes go into the layer list, so the next rebuild of this layer removes
                // both.
                layers.add(blurNode)
                layers.add(colorNode)

                insertNode(blurNode, true)
                insertNode(colorNode, true)

                // Blur the cropped scene
                connectSceneCrop()
                // connectSceneCrop must run first so that nodeCropScene is in the graph before it
                // is used as a source.
                connectNodes(nodeCropScene, blurNode, 0)

                // Cropped selfie and mask go into the first overlay input, the blurred scene into the second
                connectNodes(nodeCropSelfieAndMask, colorNode, 0)
                connectNodes(blurNode, colorNode, 1)
                // The overlay node is the layer's output; the blur node stays internal to the
                // layer.
                colorNode
            }

            // The three UV variants take the selfie on input 0 and the scene on input 1.
            FaceMaskFx.SelfieEffectType.UV_MIX -> {
                val uvMixFilter = SelfieGreyOverlayShader()
                buildLayer(this, layers,nodeName, uvMixFilter, true, true)
            }

            FaceMaskFx.SelfieEffectType.UV_MIX_IMG -> {
                val uvMixFilter = SceneGreyOverlayShader()
                buildLayer(this, layers,nodeName, uvMixFilter, true, true)
            }

            FaceMaskFx.SelfieEffectType.UV_MIX_BOTH -> {
                val uvMixFilter = BothGreyOverlayShader()
                buildLayer(this, layers,nodeName, uvMixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.D_MULTIPLY -> {
                val mixFilter = MultiplyFilter()
                buildLayer(this, layers,nodeName, mixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.D_DARKEN -> {
                val mixFilter = DarkenFilter()
                buildLayer(this, layers,nodeName, mixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.D_LIGHTEN -> {
                val mixFilter = LightenFilter()
                buildLayer(this, layers,nodeName, mixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.D_COLOR_DODGE -> {
                val mixFilter = ColorDodgeFilter()
                buildLayer(this, layers,nodeName, mixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.D_REV_COLOR -> {
                val mixFilter = ReverseColorDodgeFilter()
                buildLayer(this, layers,nodeName, mixFilter, true, true)
            }
            FaceMaskFx.SelfieEffectType.COL_BLACK -> {
                // Solid colour layers get no inputs (both flags false), so their output comes from
                // the filter alone.
                val heightFilter = SolidColorFilter(0f)
                buildLayer(this, layers,nodeName, heightFilter, false, false)
            }
            FaceMaskFx.SelfieEffectType.COL_WHITE -> {
                // COL_WHITE is built with a null argument, unlike the numeric arguments of the
                // other colour layers.
                val heightFilter = SolidColorFilter(null as Any?)
                buildLayer(this, layers,nodeName, heightFilter, false, false)
            }
            FaceMaskFx.SelfieEffectType.COL_GREY15 -> {
                val heightFilter = SolidColorFilter(0.15f)
                buildLayer(this, layers,nodeName, heightFilter, false, false)
            }
            FaceMaskFx.SelfieEffectType.COL_GREY30 -> {
                val heightFilter = SolidColorFilter(0.3f)
                buildLayer(this, layers,nodeName, heightFilter, false, false)
            }
            FaceMaskFx.SelfieEffectType.COL_GREY50 -> {
                val heightFilter = SolidColorFilter(0.5f)
                buildLayer(this, layers,nodeName, heightFilter, false, false)
            }
            FaceMaskFx.SelfieEffectType.COL_GREEN -> {
                // These three take separate component arguments rather than the single grey level
                // used above.
                val heightFilter = SolidColorFilter(0, 153, 76)
                buildLayer(this, layers,nodeName, heightFilter, false, false)
            }
            FaceMaskFx.SelfieEffectType.COL_BLUE -> {
                val heightFilter = SolidColorFilter(0, 76, 153)
                buildLayer(this, layers,nodeName, heightFilter, false, false)
            }
            FaceMaskFx.SelfieEffectType.COL_RED -> {
                val heightFilter = SolidColorFilter(153, 0, 76)
                buildLayer(this, layers,nodeName, heightFilter, false, false)
            }
        }
    }

    /**
     * buildLayer takes the graph as an argument, so it reaches the crop nodes through that
     * instance rather than through this.
     */
    companion object {
        // selfiePipeline feeds the cropped selfie in; useBgScene feeds the cropped scene in
        fun buildLayer(gPipeline: EvvaNiaGraph, layers: ArrayList<GraphNode>, name: String, filter :ShaderProgram, selfiePipeline: Boolean, useBgScene: Boolean):FilterNode {
            // The node is named directly from name, so two layers built with the same label and
            // effect get the same name.
            val selfieNode = gPipeline.createFilterNode(name, ShaderNodeFactory(filter))
            gPipeline.insertNode(selfieNode, true) // Insert node
            // Recording the node in layers is what lets createEffectLayer remove it on the next
            // rebuild.
            layers.add(selfieNode)  // add to effect layers list

            // The scene branch is inserted before any connection, so nodeCropScene is in the graph
            // when it is wired below.
            if (useBgScene) gPipeline.connectSceneCrop()
            if (selfiePipeline) {
                gPipeline.connectNodes(gPipeline.nodeCropSelfieAndMask, selfieNode, 0)
                if (useBgScene) gPipeline.connectNodes(gPipeline.nodeCropScene, selfieNode, 1)
            }
            else if (useBgScene) gPipeline.connectNodes(gPipeline.nodeCropScene, selfieNode, 0)
            // The caller wires this node into a merge input; buildLayer itself only wires the
            // node's inputs.
            return selfieNode
        }
    }


}
