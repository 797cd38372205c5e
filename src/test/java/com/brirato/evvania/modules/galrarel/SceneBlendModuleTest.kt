/*
 * Drives the Scene Blend module from the launcher, checking the `GalraRelParamStore`, the loaded
 * "Scene" bitmap and the labels of the render graph's nodes. Choosers are opened as generic
 * `AssetLoadingFragment` screens; the picks land in the store, and the preview rebuilds its graph.
 * Because that rebuild can lag the return to the preview, label checks poll with `waitFor` before
 * asserting. The store helper reads from `run.current`, so it follows whichever screen is showing.
 * The crop test and the save test check how the frame ratio and the saved output follow the stored
 * settings.
 */
package com.brirato.evvania.modules.galrarel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.SeekBar
import app.asset.AssetStore
import app.galrarel.GalraRelParamStore
import app.listeners.AssetLoadingFragment
import app.scenes.FaceMaskFx
import app.scenes.FaceMaskFx.SelfieEffectType
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelCrop
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelPreview
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import device.ShadowDeviceGles20
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Scene Blend's jobs from the launcher: home's card 18, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class SceneBlendModuleTest {

    /**
     * The rule opens home card 18 and expects the Scene Blend preview as the module's entry.
     */
    @get:Rule
    val run = ModuleRun(18, R.id.FragmentModuleGalraRelPreview)

    private fun openPreview(): FragmentModuleGalraRelPreview = run.openPreview()

    /**
     * The store is read from the current fragment, so after navigating it belongs to whichever
     * screen is now showing.
     */
    private fun store(): GalraRelParamStore = run.store(run.current) as GalraRelParamStore

    /**
     * This is the width-to-height ratio as a float, so the compared ratios are not truncated by
     * integer division.
     */
    private fun ratio(bitmap: Bitmap) = bitmap.width.toFloat() / bitmap.height

    @Test
    fun previewBlendsTheSelfieIntoTheScene() {
        val preview = openPreview()
        val scene = preview.assetViewModel.get<Bitmap>("Scene")
        assertTrue(scene.width > 0)
        // The selfie over the blurred scene, merged by the selfie's mask; the frame follows the selfie.
        assertTrue(run.labels(preview).containsAll(listOf("Scene Image", "FG:ORIGINAL", "BG:BLUR_IMG", "Final Alpha Merge")))
        // By default the frame keeps the selfie's aspect ratio.
        assertEquals(ratio(preview.assetViewModel.get("selfie_image")), run.renderer(preview).getRatio(store()), 0.001f)
    }

    @Test
    fun sceneChooserLoadsThePickedScene() {
        openPreview()
        // The picker is only needed as an AssetLoadingFragment, so its concrete class is not
        // pinned.
        run.open<AssetLoadingFragment<*>>(R.id.buttonChooseScene, R.id.FragmentModuleGalraRelImagePicker)
        run.pickPicture(2)
        val preview = run.previewShown<FragmentModuleGalraRelPreview>()
        val path = "file:///android_asset/scenes/recommended/rocks-1757593_1920.jpg"
        assertEquals(path, store().getParam(store().sceneKey))
        // The picked path must reach both the stored parameter and the loaded "Scene" bitmap
        // entry.
        assertEquals(path, (preview.assetViewModel.entries["Scene"] as AssetStore.BitmapEntry).path)
    }

    @Test
    fun aGalleryPictureThatFailsToLoadGivesWayToTheBundledScene() {
        openPreview()
        run.open<AssetLoadingFragment<*>>(R.id.buttonChooseScene, R.id.FragmentModuleGalraRelImagePicker)
        run.tap(R.id.fab)
        val picker = shadowOf(run.activity).nextStartedActivityForResult
        // No input stream is registered for this URI, so loading the picked picture fails.
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://pictures/gone")))
        run.waitFor("message") { run.snackbar() != null }
        assertEquals(run.activity.getString(R.string.download_image_asset_failed), run.snackbar())
        val preview = run.previewShown<FragmentModuleGalraRelPreview>()
        val bundled = "file:///android_asset/scenes/recommended/wall-21534_1920.jpg"
        // After the failure, the store falls back to the bundled scene path, and a real scene
        // bitmap is loaded.
        assertEquals(bundled, store().getParam(store().sceneKey))
        assertTrue(preview.assetViewModel.get<Bitmap>("Scene").width > 0)
    }

    @Test
    fun combinedEffectSetsBothLayers() {
        openPreview()
        run.open<AssetLoadingFragment<*>>(R.id.buttonChooseCombo, R.id.FragmentModuleGalraRelFXChooser)
        run.pick(1)
        val preview = run.previewShown<FragmentModuleGalraRelPreview>()
        // Combo 1 stores indices into two different lists, GREYSCALE among the foregrounds and
        // GREYSCALE1 among the backgrounds.
        assertEquals(FaceMaskFx.foregrounds.indexOf(SelfieEffectType.GREYSCALE), store().foregroundFx)
        assertEquals(FaceMaskFx.backgrounds.indexOf(SelfieEffectType.GREYSCALE1), store().backgroundFx)
        // The labels change only once the graph has been rebuilt, so the test polls for the new
        // background node first.
        run.waitFor("rebuilt") { run.labels(preview).contains("BG:GREYSCALE1") }
        assertTrue(run.labels(preview).contains("FG:GREYSCALE"))
    }

    @Test
    fun separateLayersDropTheSceneWhenNeitherUsesIt() {
        openPreview()
        run.open<AssetLoadingFragment<*>>(R.id.buttonChooseFgfx, R.id.FragmentModuleGalraRelFGChooser)
        // The foreground is picked by its position in the foreground list, so the row number
        // follows any change to the list's order.
        run.pick(FaceMaskFx.foregrounds.indexOf(SelfieEffectType.COLOR_MIX))
        run.previewShown<FragmentModuleGalraRelPreview>()
        assertEquals(SelfieEffectType.COLOR_MIX, FaceMaskFx.foregrounds[store().foregroundFx])
        run.open<AssetLoadingFragment<*>>(R.id.buttonChooseBgfx, R.id.FragmentModuleGalraRelBGChooser)
        val black = FaceMaskFx.backgrounds.indexOf(SelfieEffectType.COL_BLACK)
        run.pick(black)
        val preview = run.previewShown<FragmentModuleGalraRelPreview>()
        assertEquals(black, store().backgroundFx)
        run.waitFor("rebuilt") { run.labels(preview).contains("BG:COL_BLACK") }
        // The overlay still blends the scene in.
        assertTrue(run.labels(preview).contains("Scene Image"))
        // A plain selfie over black reads no scene, so the scene leaves the graph.
        run.open<AssetLoadingFragment<*>>(R.id.buttonChooseFgfx, R.id.FragmentModuleGalraRelFGChooser)
        // Row 0 is the plain selfie, whose node is labelled FG:ORIGINAL.
        run.pick(0)
        val plain = run.previewShown<FragmentModuleGalraRelPreview>()
        run.waitFor("scene dropped") { run.labels(plain).contains("FG:ORIGINAL") }
        // The scene node is gone once neither layer reads the scene.
        assertFalse(run.labels(plain).contains("Scene Image"))
    }

    @Test
    fun everyListedEffectHasItsLayer() {
        val preview = openPreview()
        val renderer = run.renderer(preview)
        // A listed effect that the renderer cannot build stops its GL thread, and no later render lands.
        for (i in FaceMaskFx.foregrounds.indices) {
            // Each index is written straight into the store, skipping the chooser, and then the
            // preview is refreshed.
            store().setParam(store().foregroundFxKey, i)
            preview.refreshPreview()
            // lastParams must hold the index just set before the loop moves on.
            run.waitFor("foreground $i") { (renderer.lastParams as GalraRelParamStore).foregroundFx == i }
        }
        for (i in FaceMaskFx.backgrounds.indices) {
            store().setParam(store().backgroundFxKey, i)
            preview.refreshPreview()
            run.waitFor("background $i") { (renderer.lastParams as GalraRelParamStore).backgroundFx == i }
        }
    }

    @Test
    fun cropFollowsTheSelfieOrTheScene() {
        val preview = openPreview()
        val scene = ratio(preview.assetViewModel.get("Scene"))
        val crop = run.open<FragmentModuleGalraRelCrop>(R.id.buttonChooseCrop, R.id.FragmentModuleGalraRelCrop)
        run.tap(R.id.buttonCropSelfie)
        // Crop mode 1 crops the selfie to the scene's ratio.
        assertEquals(1, store().cropMode)
        assertEquals(scene, run.renderer(crop).getRatio(store()), 0.001f)
        // The bar runs against the stored offset.
        val bar = crop.requireView().findViewById<SeekBar>(R.id.seekBar)
        // Progress 25 stores a crop of 0.75.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 25, true)
        assertEquals(0.75f, store().crop, 0.001f)
        run.tap(R.id.buttonCropToScene)
        // Crop mode 0 crops the scene instead, so after Done the preview's frame ratio is the
        // selfie's again.
        assertEquals(0, store().cropMode)
        run.tap(R.id.buttonDone)
        val back = run.previewShown<FragmentModuleGalraRelPreview>()
        assertEquals(ratio(back.assetViewModel.get("selfie_image")), run.renderer(back).getRatio(store()), 0.001f)
    }

    @Test
    fun saveAndShareWriteTheBlend() {
        openPreview()
        run.menu(R.id.action_save_image)
        // The blended draw count is taken before confirming the size dialog, so the difference
        // counts only the save's draws.
        val blended = ShadowDeviceGles20.blendedDraws
        run.sizeDialog("dialogSaveRes").getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        run.waitFor("saved") { run.snackbar() != null }
        assertEquals(run.activity.getString(R.string.msg_image_saved), run.snackbar())
        // Unpaid: the watermark is drawn over the frame.
        assertEquals(1, ShadowDeviceGles20.blendedDraws - blended)
        // The save must add exactly one media row.
        assertEquals(1, run.media.rows.size)
        run.menu(R.id.action_share_image)
        run.sizeDialog("dialogShareRes").getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        run.waitFor("shared") { shadowOf(run.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(run.activity).nextStartedActivity
        // Sharing starts a chooser whose wrapped intent is ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }
}
