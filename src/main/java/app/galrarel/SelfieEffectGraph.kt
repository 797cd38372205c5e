/*
 * Builds and maintains a GPU filter graph that puts a masked selfie in front of a background, each
 * side drawn by a user-chosen effect. The selfie and its mask feed one crop node, whose output
 * goes to the final merge node's slot 2. The foreground effect's output feeds merge slot 0 and the
 * background effect's output feeds merge slot 1. A scene image branch with its own crop node is
 * wired into the graph only while some effect reads from it. The crop mode sets which image's
 * aspect ratio the other is cropped to match.
 */
package app.galrarel

import android.graphics.Bitmap
import app.asset.ParameterStore
import app.blend.shaders.AlphaMixFilter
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
import app.imageutil.ByteImage
import app.scenes.FaceMaskFx
import app.scenes.FaceMaskFx.SelfieEffectType
import app.texture.ShaderNodeFactory
import effects.AlphaMaskedMixFilter
import effects.ColorMixFilter
import effects.CropFilter as GLShaderCrop
import effects.BasicAdjustFragment as GLShaderCropAndAlphaCombine
import effects.GaussianBlurEffect
import effects.GreyscaleFilter
import effects.PassThroughFilter
import effects.SolidColorFilter
import effects.TintFilter
import gl.effects.ShaderProgram

/**
 * Keeps the node graph in step with a GalraRelParamStore: initParams builds it once, and
 * updateParams rebuilds only the parts whose parameters changed.
 */
class SelfieEffectGraph : GraphRenderer() {
  /**
   * Receives the foreground effect at slot 0, the background effect at slot 1 and the cropped
   * selfie at slot 2.
   */
  private lateinit var mergeNode: FilterNode
  private lateinit var cropSelfieNode: FilterNode
  private lateinit var cropSceneNode: FilterNode
  /**
   * Created in initParams but inserted only by connectSceneInput, so it can be absent from the
   * graph while the node object still exists.
   */
  private lateinit var inputSceneNode: TextureNode
  /**
   * True while inputSceneNode and cropSceneNode are both in the graph; connectSceneInput sets it
   * and releaseSceneBranch clears it.
   */
  private var sceneBranchWired = false
  /**
   * Set when the current foreground or background effect reads the cropped scene;
   * releaseSceneBranch drops the scene branch only when both flags are false.
   */
  private var fgCropNeeded = false
  private var bgCropNeeded = false
  /**
   * Nodes owned by the current foreground and background effects, so each side can be torn down
   * alone when its effect changes.
   */
  private val fgNodes = ArrayList<GraphNode>()
  private val bgNodes = ArrayList<GraphNode>()

  /**
   * Throws ClassCastException for any store other than GalraRelParamStore, and
   * NullPointerException if assetStore is null.
   */
  override fun initParams(newParams: ParameterStore) {
    val params = newParams as GalraRelParamStore
    // The selfie, mask and scene bitmaps must already sit in assetStore under these keys; a
    // different type under a key fails the cast.
    val selfieInput = addBitmapInput(assetStore!!["selfie_image"] as Bitmap, "Selfie Image")
    val maskInput = addImageInput(assetStore!!["selfie_mask"] as ByteImage, "Selfie Mask")
    inputSceneNode = addBitmapInput(assetStore!!["Scene"] as Bitmap, "Scene Image")
    // Only the selfie side is inserted here; the scene nodes wait for connectSceneInput so an
    // unused scene branch is never rendered.
    insertNode(selfieInput, true)
    insertNode(maskInput, true)
    // Takes the selfie at input 0 and the mask at input 1, so both are cropped by the same
    // settings.
    cropSelfieNode = createFilterNode("CropSelfieAndMask", ShaderNodeFactory(GLShaderCropAndAlphaCombine()))
    insertNode(cropSelfieNode, true)
    connectNodes(selfieInput, cropSelfieNode, 0)
    connectNodes(maskInput, cropSelfieNode, 1)
    // Not inserted yet: insertion happens in connectSceneInput, the first time an effect needs the
    // scene.
    cropSceneNode =
        createFilterNode("CropScene", ShaderNodeFactory(GLShaderCrop()))
    mergeNode = createFilterNode("Final Alpha Merge", ShaderNodeFactory(AlphaMaskedMixFilter()))
    insertNode(mergeNode, true)
    // The cropped selfie reaches the merge node directly as well as through the foreground effect,
    // giving it a third input beside the two effect outputs.
    connectNodes(cropSelfieNode, mergeNode, 2)

    // Both effects must be built before releaseSceneBranch, because the flags it reads are set
    // while they are built.
    setForegroundEffect(params)
    setBackgroundEffect(params)
    releaseSceneBranch()
    // Runs last so the crop settings land on crop nodes that already exist, whichever of them
    // ended up wired.
    applyCropParams(params)
  }

  override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {
    val oldP = oldParams as GalraRelParamStore
    val newP = newParams as GalraRelParamStore
    // Each effect is rebuilt only when its index changes, so unchanged nodes and their connections
    // stay in place.
    if (oldP.foregroundFx != newP.foregroundFx) {
      setForegroundEffect(newP)
    }
    if (oldP.backgroundFx != newP.backgroundFx) {
      setBackgroundEffect(newP)
    }
    // A mode change needs the full applyCropParams, which also resets the reference image's crop;
    // a crop change alone only resizes the other crop node.
    if (oldP.cropMode != newP.cropMode) {
      applyCropParams(newP)
    } else if (oldP.crop != newP.crop) {
      updateCropParams(newP)
    }
    // Runs after any rebuild because switching an effect can leave the scene branch with no
    // reader; for example, a background change from BLUR_IMG to BLUR clears bgCropNeeded, and with
    // a foreground of ORIGINAL the scene nodes are removed.
    releaseSceneBranch()
  }

  /**
   * Gives the output aspect ratio of the reference image: the selfie in crop mode 0, the scene
   * otherwise; a 1080 by 1920 selfie in mode 0 yields 0.5625.
   */
  override fun computeRatio(params: ParameterStore): Float {
    val p = params as GalraRelParamStore
    return if (p.cropMode == 0) {
      val bitmap = assetStore!!["selfie_image"] as Bitmap
      bitmap.width.toFloat() / bitmap.height
    } else {
      val bitmap = assetStore!!["Scene"] as Bitmap
      bitmap.width.toFloat() / bitmap.height
    }
  }

  private fun connectSceneInput() {
    // Guard that makes repeated calls from both effect builders harmless, so the scene nodes are
    // inserted at most once.
    if (sceneBranchWired) return
    insertNode(inputSceneNode, true)
    insertNode(cropSceneNode, true)
    connectNodes(inputSceneNode, cropSceneNode, 0)
    sceneBranchWired = true
  }

  /**
   * updateCropParams fixes the non-reference image to the reference ratio, then the reference
   * image's own crop is reset so it is used whole.
   */
  private fun applyCropParams(p: GalraRelParamStore) {
    updateCropParams(p)
    // Mode 0 treats the selfie as the reference, so its crop is reset; any other mode treats the
    // scene as the reference.
    if (p.cropMode == 0) {
      (cropSelfieNode.glFilter as GLShaderCropAndAlphaCombine).resetCrop()
      cropSelfieNode.pinned = false
    } else {
      (cropSceneNode.glFilter as GLShaderCrop).resetCrop()
      cropSceneNode.pinned = false
    }
  }

  private fun updateCropParams(p: GalraRelParamStore) {
    // The ratio always comes from the reference image and is applied to the other one, together
    // with the user's crop value.
    if (p.cropMode == 0) {
      val bitmap = assetStore!!["selfie_image"] as Bitmap
      // A 1080 by 1920 selfie gives 1080f / 1920 = 0.5625, so the scene is cropped to that ratio;
      // the Float conversion keeps integer division from truncating it to 0.
      val ratio = bitmap.width.toFloat() / bitmap.height
      (cropSceneNode.glFilter as GLShaderCrop).setFixedSize(ratio, p.crop)
      cropSceneNode.pinned = false
    } else {
      val bitmap = assetStore!!["Scene"] as Bitmap
      val ratio = bitmap.width.toFloat() / bitmap.height
      (cropSelfieNode.glFilter as GLShaderCropAndAlphaCombine).setFixedSize(ratio, p.crop)
      cropSelfieNode.pinned = false
    }
  }

  // Takes the scene input branch out of the graph once no effect uses it
  private fun releaseSceneBranch() {
    // The builders clear their flag before rebuilding and set it again only when they wire the
    // scene crop, so each flag matches the effect now in place.
    if (!fgCropNeeded && !bgCropNeeded && sceneBranchWired) {
      removeFromGraph(cropSceneNode, true)
      removeFromGraph(inputSceneNode, true)
      sceneBranchWired = false
    }
  }

  /**
   * Swaps the background effect: the previous background nodes are removed, and a new chain is
   * built whose output feeds merge slot 1.
   */
  private fun setBackgroundEffect(p: GalraRelParamStore) {
    bgCropNeeded = false
    // backgroundFx is an index into FaceMaskFx.backgrounds; the matching enum value decides which
    // filter is built and which cropped inputs it reads.
    val type = FaceMaskFx.backgrounds[p.backgroundFx]
    val namePrefix = "BG:$type"
    // Old nodes must leave the graph before new ones connect to merge slot 1, or two nodes would
    // feed the same input.
    bgNodes.forEach { removeNode(it, true, true) }
    bgNodes.clear()
    when (type) {
      // The plain and numbered or _IMG variants share a filter but differ in source: the plain
      // case reads the cropped selfie and the variant reads the cropped scene.
      SelfieEffectType.ORIGINAL ->
        addBackgroundEffect(namePrefix, PassThroughFilter(), useSelfieCrop = true, useSceneCrop = false)
      SelfieEffectType.ORIGINAL1 ->
        addBackgroundEffect(namePrefix, PassThroughFilter(), useSelfieCrop = false, useSceneCrop = true)
      SelfieEffectType.GREYSCALE ->
        addBackgroundEffect(namePrefix, GreyscaleFilter(), useSelfieCrop = true, useSceneCrop = false)
      SelfieEffectType.GREYSCALE1 ->
        addBackgroundEffect(namePrefix, GreyscaleFilter(), useSelfieCrop = false, useSceneCrop = true)
      SelfieEffectType.BLUR ->
        addBackgroundEffect(namePrefix, GaussianBlurEffect(0.1f, 2), useSelfieCrop = true, useSceneCrop = false)
      SelfieEffectType.BLUR_IMG ->
        addBackgroundEffect(namePrefix, GaussianBlurEffect(0.1f, 2), useSelfieCrop = false, useSceneCrop = true)
      SelfieEffectType.GREY_MIX25 ->
        addBackgroundEffect(namePrefix, ColorMixFilter(1f, 1f, 1f, 0.75f), useSelfieCrop = true, useSceneCrop = false)
      SelfieEffectType.GREY_MIX50 ->
        addBackgroundEffect(namePrefix, ColorMixFilter(1f, 1f, 1f, 0.5f), useSelfieCrop = true, useSceneCrop = false)
      SelfieEffectType.BLACK_MIX50 ->
        addBackgroundEffect(namePrefix, ColorMixFilter(0f, 0f, 0f, 0.5f), useSelfieCrop = true, useSceneCrop = false)
      SelfieEffectType.BLACK_MIX25 ->
        addBackgroundEffect(namePrefix, ColorMixFilter(0f, 0f, 0f, 0.75f), useSelfieCrop = true, useSceneCrop = false)
      // Scene brightness/darkness
      SelfieEffectType.GREY_MIX25_1 ->
        addBackgroundEffect(namePrefix, ColorMixFilter(1f, 1f, 1f, 0.75f), useSelfieCrop = false, useSceneCrop = true)
      SelfieEffectType.GREY_MIX50_1 ->
        addBackgroundEffect(namePrefix, ColorMixFilter(1f, 1f, 1f, 0.5f), useSelfieCrop = false, useSceneCrop = true)
      SelfieEffectType.BLACK_MIX50_1 ->
        addBackgroundEffect(namePrefix, ColorMixFilter(0f, 0f, 0f, 0.5f), useSelfieCrop = false, useSceneCrop = true)
      SelfieEffectType.BLACK_MIX25_1 ->
        addBackgroundEffect(namePrefix, ColorMixFilter(0f, 0f, 0f, 0.75f), useSelfieCrop = false, useSceneCrop = true)
      SelfieEffectType.WARM25 ->
        addBackgroundEffect(namePrefix, TintFilter(0.5f), useSelfieCrop = false, useSceneCrop = true)
      SelfieEffectType.WARM15 ->
        addBackgroundEffect(namePrefix, TintFilter(0.2f), useSelfieCrop = false, useSceneCrop = true)
      SelfieEffectType.COOL15 ->
        addBackgroundEffect(namePrefix, TintFilter(-0.2f), useSelfieCrop = false, useSceneCrop = true)
      SelfieEffectType.COOL25 ->
        addBackgroundEffect(namePrefix, TintFilter(-0.5f), useSelfieCrop = false, useSceneCrop = true)
      // Alpha mix at several levels, plain and inverted
      SelfieEffectType.BRIGHTEN10 ->
        addBackgroundEffect(namePrefix, AlphaMixFilter(0.1f, false), useSelfieCrop = true, useSceneCrop = true)
      SelfieEffectType.BRIGHTEN30 ->
        addBackgroundEffect(namePrefix, AlphaMixFilter(0.3f, false), useSelfieCrop = true, useSceneCrop = true)
      SelfieEffectType.BRIGHTEN50 ->
        addBackgroundEffect(namePrefix, AlphaMixFilter(0.5f, false), useSelfieCrop = true, useSceneCrop = true)
      SelfieEffectType.BRIGHTEN70 ->
        addBackgroundEffect(namePrefix, AlphaMixFilter(0.7f, false), useSelfieCrop = true, useSceneCrop = true)
      SelfieEffectType.DARKEN10 ->
        addBackgroundEffect(namePrefix, AlphaMixFilter(0.1f, true), useSelfieCrop = true, useSceneCrop = true)
      SelfieEffectType.DARKEN30 ->
        addBackgroundEffect(namePrefix, AlphaMixFilter(0.3f, true), useSelfieCrop = true, useSceneCrop = true)
      SelfieEffectType.DARKEN50 ->
        addBackgroundEffect(namePrefix, AlphaMixFilter(0.5f, true), useSelfieCrop = true, useSceneCrop = true)
      SelfieEffectType.DARKEN70 ->
        addBackgroundEffect(namePrefix, AlphaMixFilter(0.7f, true), useSelfieCrop = true, useSceneCrop = true)
      // Blend mode effects
      SelfieEffectType.COLOR_MIX ->
        addBackgroundEffect(namePrefix, OverlayFilter(), useSelfieCrop = true, useSceneCrop = true)
      // Two-node chain: the cropped scene is blurred and fed to an overlay at input 1, the cropped
      // selfie goes to input 0, and the overlay output becomes the background.
      SelfieEffectType.COLOR_MORPH -> {
        val blur = createFilterNode("Blur", ShaderNodeFactory(GaussianBlurEffect(0.1f, 2)))
        val overlay = createFilterNode("Blur", ShaderNodeFactory(OverlayFilter()))
        insertNode(blur, true); insertNode(overlay, true)
        bgNodes += blur; bgNodes += overlay
        connectSceneInput()
        bgCropNeeded = true
        // connectSceneInput above must run first so that cropSceneNode is in the graph before it
        // gets an edge.
        connectNodes(cropSceneNode, blur, 0)
        connectNodes(blur, overlay, 1)
        connectNodes(cropSelfieNode, overlay, 0)
        connectNodes(overlay, mergeNode, 1)
      }
      SelfieEffectType.D_MULTIPLY ->
        addBackgroundEffect(namePrefix, MultiplyFilter(), useSelfieCrop = true, useSceneCrop = true)
      SelfieEffectType.D_DARKEN ->
        addBackgroundEffect(namePrefix, DarkenFilter(), useSelfieCrop = true, useSceneCrop = true)
      SelfieEffectType.D_LIGHTEN ->
        addBackgroundEffect(namePrefix, LightenFilter(), useSelfieCrop = true, useSceneCrop = true)
      SelfieEffectType.D_COLOR_DODGE ->
        addBackgroundEffect(namePrefix, ColorDodgeFilter(), useSelfieCrop = true, useSceneCrop = true)
      SelfieEffectType.D_REV_COLOR ->
        addBackgroundEffect(namePrefix, ReverseColorDodgeFilter(), useSelfieCrop = true, useSceneCrop = true)
      // Grey overlay effects
      SelfieEffectType.UV_MIX ->
        addBackgroundEffect(namePrefix, SelfieGreyOverlayShader(), useSelfieCrop = true, useSceneCrop = true)
      SelfieEffectType.UV_MIX_IMG ->
        addBackgroundEffect(namePrefix, SceneGreyOverlayShader(), useSelfieCrop = true, useSceneCrop = true)
      // — Solid color backgrounds (no scene needed) —
      SelfieEffectType.COL_BLACK ->
        addBackgroundEffect(namePrefix, SolidColorFilter(0f), useSelfieCrop = false, useSceneCrop = false)
      // Solid color cases connect no input image, so the filter's output alone fills merge slot 1
      // and the scene branch is not needed.
      SelfieEffectType.COL_WHITE ->
        addBackgroundEffect(namePrefix, SolidColorFilter(null as Any?), useSelfieCrop = false, useSceneCrop = false)
      SelfieEffectType.COL_GREY15 ->
        addBackgroundEffect(namePrefix, SolidColorFilter(0.15f), useSelfieCrop = false, useSceneCrop = false)
      SelfieEffectType.COL_GREY30 ->
        addBackgroundEffect(namePrefix, SolidColorFilter(0.3f), useSelfieCrop = false, useSceneCrop = false)
      SelfieEffectType.COL_GREY50 ->
        addBackgroundEffect(namePrefix, SolidColorFilter(0.5f), useSelfieCrop = false, useSceneCrop = false)
      SelfieEffectType.COL_GREEN ->
        addBackgroundEffect(namePrefix, SolidColorFilter(0, 153, 76), useSelfieCrop = false, useSceneCrop = false)
      SelfieEffectType.COL_BLUE ->
        addBackgroundEffect(namePrefix, SolidColorFilter(0, 76, 153), useSelfieCrop = false, useSceneCrop = false)
      SelfieEffectType.COL_RED ->
        addBackgroundEffect(namePrefix, SolidColorFilter(153, 0, 76), useSelfieCrop = false, useSceneCrop = false)
      else -> throw RuntimeException("Unexpected BG FX ${p.backgroundFx}")
    }
  }

  /**
   * Creates one background filter node and wires its inputs by flags: selfie to input 0, scene to
   * input 1 when both are used, scene to input 0 when it is the only one, and nothing when neither
   * is set.
   */
  private fun addBackgroundEffect(
    namePrefix: String,
    filter: ShaderProgram,
    useSelfieCrop: Boolean,
    useSceneCrop: Boolean,
  ) {
    val node = createFilterNode(namePrefix, ShaderNodeFactory(filter))
    insertNode(node, true)
    bgNodes.add(node)
    // Scene wiring comes before the input edges so that cropSceneNode is in the graph when it is
    // connected below.
    if (useSceneCrop) {
      connectSceneInput()
      bgCropNeeded = true
    }
    if (useSelfieCrop) {
      connectNodes(cropSelfieNode, node, 0)
      if (useSceneCrop) {
        connectNodes(cropSceneNode, node, 1)
      }
    } else if (useSceneCrop) {
      connectNodes(cropSceneNode, node, 0)
    }
    // Runs for every flag combination, so each background filter, input-less solid colors
    // included, feeds merge slot 1.
    connectNodes(node, mergeNode, 1)
  }

  /**
   * Mirror of setBackgroundEffect for the foreground: the previous foreground nodes are dropped
   * and the new effect's output is wired to merge slot 0.
   */
  private fun setForegroundEffect(p: GalraRelParamStore) {
    fgCropNeeded = false
    val type = FaceMaskFx.foregrounds[p.foregroundFx]
    val namePrefix = "FG:$type"
    // Foreground nodes are removed separately from bgNodes, so changing one side leaves the other
    // side's wiring intact.
    fgNodes.forEach { removeNode(it, true, true) }
    fgNodes.clear()
    // Every foreground case reads the cropped selfie; only ORIGINAL and GREYSCALE leave out the
    // scene, and an index with no case here throws.
    when (type) {
      SelfieEffectType.ORIGINAL ->
        addForegroundNode(createFilterNode(namePrefix, ShaderNodeFactory(PassThroughFilter())))
      SelfieEffectType.GREYSCALE ->
        addForegroundNode(createFilterNode(namePrefix, ShaderNodeFactory(GreyscaleFilter())))
      SelfieEffectType.BRIGHTEN30 ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(AlphaMixFilter(0.3f, false))),
            useSceneCrop = true)
      SelfieEffectType.BRIGHTEN50 ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(AlphaMixFilter(0.5f, false))),
            useSceneCrop = true)
      SelfieEffectType.BRIGHTEN70 ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(AlphaMixFilter(0.7f, false))),
            useSceneCrop = true)
      SelfieEffectType.DARKEN30 ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(AlphaMixFilter(0.3f, true))),
            useSceneCrop = true)
      SelfieEffectType.DARKEN50 ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(AlphaMixFilter(0.5f, true))),
            useSceneCrop = true)
      SelfieEffectType.DARKEN70 ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(AlphaMixFilter(0.7f, true))),
            useSceneCrop = true)
      SelfieEffectType.COLOR30 ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(HighlightOverlayFilter())),
            useSceneCrop = true)
      SelfieEffectType.COLOR_MIX ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(OverlayFilter())),
            useSceneCrop = true)
      SelfieEffectType.COLOR_MORPH -> {
        val blur = createFilterNode("Blur", ShaderNodeFactory(GaussianBlurEffect(0.1f, 2)))
        val overlay = createFilterNode("Blur", ShaderNodeFactory(OverlayFilter()))
        insertNode(blur, true); insertNode(overlay, true)
        fgNodes += blur; fgNodes += overlay
        connectSceneInput()
        fgCropNeeded = true
        connectNodes(cropSceneNode, blur, 0)
        connectNodes(blur, overlay, 1)
        connectNodes(cropSelfieNode, overlay, 0)
        // Unlike the background version, this chain's overlay feeds merge slot 0 and sets
        // fgCropNeeded instead of bgCropNeeded.
        connectNodes(overlay, mergeNode, 0)
      }
      SelfieEffectType.D_MULTIPLY ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(MultiplyFilter())),
            useSceneCrop = true)
      SelfieEffectType.D_DARKEN ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(DarkenFilter())),
            useSceneCrop = true)
      SelfieEffectType.D_LIGHTEN ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(LightenFilter())),
            useSceneCrop = true)
      SelfieEffectType.D_COLOR_DODGE ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(ColorDodgeFilter())),
            useSceneCrop = true)
      SelfieEffectType.D_REV_COLOR ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(ReverseColorDodgeFilter())),
            useSceneCrop = true)
      SelfieEffectType.UV_MIX ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(SelfieGreyOverlayShader())),
            useSceneCrop = true)
      SelfieEffectType.UV_MIX_IMG ->
        addForegroundNode(
            createFilterNode(namePrefix, ShaderNodeFactory(SceneGreyOverlayShader())),
            useSceneCrop = true)
      else -> throw RuntimeException("Unexpected FG FX ${p.foregroundFx}")
    }
  }

  /**
   * The cropped selfie always goes to input 0; with useSceneCrop the cropped scene goes to input 1
   * after the scene branch is wired, and the result feeds merge slot 0.
   */
  private fun addForegroundNode(node: FilterNode, useSceneCrop: Boolean = false) {
    insertNode(node, true)
    fgNodes.add(node)
    connectNodes(cropSelfieNode, node, 0)
    if (useSceneCrop) {
      connectSceneInput()
      connectNodes(cropSceneNode, node, 1)
      fgCropNeeded = true
    }
    // Slot 0 is the foreground input of mergeNode; the background builder uses slot 1 and
    // initParams uses slot 2 for the cropped selfie.
    connectNodes(node, mergeNode, 0)
  }
}
