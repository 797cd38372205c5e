/*
 * Drives Scene Blend Pro under Robolectric through the shared ModuleRun rule. Each test opens the
 * preview and acts through choosers, crop screens or the menu. It then reads the fragment's asset
 * view model, the parameter store and the renderer's node graph. GL work runs apart from the test
 * thread, so checks on drawn labels or renderer parameters wait with run.waitFor instead of
 * asserting at once.
 */
package com.brirato.evvania.modules.galrarel

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import app.billing.BillingManager
import app.gl.graph.FilterNode
import app.listeners.AssetLoadingFragment
import app.scenes.FaceMaskFx.SelfieEffectType
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProCropScene
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProCropSelfie
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProPreview
import com.brirato.evvania.modules.galrarel.sceneblendpro.ParamStoreGalraRelPro
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import effect.radial.RadialMaskEffect
import lorvirex.FaceResultSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Scene Blend Pro's jobs from the launcher: home's card 19 (locked), the first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class SceneBlendProModuleTest {

    /**
     * Built from the home card index and the preview's destination id; the tests reach navigation,
     * taps, menus and waits only through this rule.
     */
    @get:Rule
    val run = ModuleRun(19, R.id.FragmentModuleGalraRelProPreview)

    private fun openPreview(): FragmentModuleGalraRelProPreview = run.openPreview()

    /**
     * Reads the store of whatever fragment is current, so it also works while a crop screen is
     * open; the cast throws ClassCastException if that store has another type.
     */
    private fun store(): ParamStoreGalraRelPro = run.store(run.current) as ParamStoreGalraRelPro

    /** A crop's aspect in the picture's pixels. */
    private fun pixelRatio(crop: RectF, bitmap: Bitmap) = crop.width() * bitmap.width / (crop.height() * bitmap.height)

    @Test
    fun previewKeepsTheFaceInItsCircleAndAsksUnpaidUsersToBuy() {
        val preview = openPreview()
        assertTrue(run.labels(preview).containsAll(listOf("Scene Image", "CircleFaceMask", "MergeFGBG", "MergeFGBG_Face",
            "FG:ORIGINAL", "BG:ORIGINAL1", "Face:ORIGINAL")))
        // The circle sits on the detected face.
        val face = preview.assetViewModel.get<FaceResultSet>("selfie_pts").getFace(0)
        val circle = run.renderer(preview).nodeGraph.nodeNeighbors.keys.first { it.label == "CircleFaceMask" }
        val centre = ((circle as FilterNode).getGlFilter() as RadialMaskEffect).center
        // The mask centre is normalised, so the face centre is divided by the image size: a face
        // centred at x 300 in a 600 pixel wide selfie must give 0.5.
        assertEquals(face.centerPoint().x / face.imageWidth, centre.x, 0.001f)
        assertEquals(face.centerPoint().y / face.imageHeight, centre.y, 0.001f)
        // The scene is cropped to the selfie's shape.
        val selfie = preview.assetViewModel.get<Bitmap>("selfie_image")
        val scene = preview.assetViewModel.get<Bitmap>("ProScene")
        // Compared in pixel aspect because the two bitmaps differ in size, so equal fractional
        // rects would not give equal shapes.
        assertEquals(pixelRatio(store().selfieRect(), selfie),
            pixelRatio(store().getParam(store().sceneCropKey) as RectF, scene), 0.01f)
        // Unpaid: save asks for the purchase and shows no size dialog.
        run.menu(R.id.action_save_image)
        assertTrue(BillingManager.instance!!.purchaseInProgress)
        assertFalse(BillingManager.instance!!.proPurchased)
        // No fragment tagged dialogSaveRes means the size chooser never opened.
        assertNull(run.current.parentFragmentManager.findFragmentByTag("dialogSaveRes"))
    }

    @Test
    fun everyEffectTypeHasItsLayer() {
        val preview = openPreview()
        val renderer = run.renderer(preview)
        // The three layers share one builder; a type that it cannot build stops the GL thread.
        for (type in SelfieEffectType.values()) {
            store().setParam(store().backgroundKey, type.ordinal)
            preview.refreshPreview()
            // Waits until the renderer has drawn with this ordinal, so each type is built before
            // the next is set.
            run.waitFor("$type") { renderer.lastParams!!.getParam(store().backgroundKey) == type.ordinal }
        }
        run.waitFor("last drawn") { run.labels(preview).contains("BG:COL_RED") }
    }

    @Test
    fun selfieAndSceneCropsKeepOneShape() {
        val preview = openPreview()
        val selfie = preview.assetViewModel.get<Bitmap>("selfie_image")
        val scene = preview.assetViewModel.get<Bitmap>("ProScene")
        val cropSelfie = run.open<FragmentModuleGalraRelProCropSelfie>(R.id.buttonCropSelfie, R.id.FragmentModuleGalraRelProCropSelfie)
        // The square button is pressed only once the crop view has a rect to change.
        run.waitFor("crop") { cropSelfie.getCropImageView().cropRect != null }
        run.tap(R.id.button_crop_square)
        assertEquals(1f, pixelRatio(store().selfieRect(), selfie), 0.02f)
        // The scene crop follows the selfie crop to the same 1:1 pixel shape.
        assertEquals(1f, pixelRatio(store().getParam(store().sceneCropKey) as RectF, scene), 0.02f)
        run.back()
        run.previewShown<FragmentModuleGalraRelProPreview>()
        val cropScene = run.open<FragmentModuleGalraRelProCropScene>(R.id.buttonCropScene, R.id.FragmentModuleGalraRelProCropScene)
        run.waitFor("scene crop") { cropScene.cropImageView.cropRect != null }
        cropScene.cropImageView.cropRect = Rect(0, 0, scene.height / 2, scene.height / 2)
        run.idle()
        // The moved window is stored as fractions of the scene.
        val stored = store().getParam(store().sceneCropKey) as RectF
        // For a 1920 by 1280 scene the window is 640 pixels square, so right is 640 / 1920 ≈ 0.333
        // and bottom is 640 / 1280 = 0.5.
        assertEquals(0.5f * scene.height / scene.width, stored.right, 0.005f)
        assertEquals(0.5f, stored.bottom, 0.005f)
    }

    @Test
    fun choosersSetTheLayersAndTheScene() {
        openPreview()
        run.open<AssetLoadingFragment<*>>(R.id.buttonChooseFgcombofx, R.id.FragmentModuleGalraRelProFGChooser)
        // Position 1 in the foreground list stores GREYSCALE's ordinal, as checked next.
        run.pick(1)
        var preview = run.previewShown<FragmentModuleGalraRelProPreview>()
        assertEquals(SelfieEffectType.GREYSCALE.ordinal, store().getParam(store().foregroundKey))
        run.waitFor("foreground") { run.labels(preview).contains("FG:GREYSCALE") }
        run.open<AssetLoadingFragment<*>>(R.id.buttonChooseBgfx, R.id.FragmentModuleGalraRelProBGChooser)
        // Background positions match SelfieEffectType ordinals, so the pick uses the ordinal.
        run.pick(SelfieEffectType.BLUR_IMG.ordinal)
        preview = run.previewShown()
        run.waitFor("background") { run.labels(preview).contains("BG:BLUR_IMG") }
        run.open<AssetLoadingFragment<*>>(R.id.buttonChooseScene, R.id.FragmentModuleGalraRelProImagePicker)
        run.pickPicture(0)
        run.previewShown<FragmentModuleGalraRelProPreview>()
        assertEquals("file:///android_asset/scenes/recommended/lightning-2568383_1920.jpg", store().getParam(store().imageKey))
    }
}
