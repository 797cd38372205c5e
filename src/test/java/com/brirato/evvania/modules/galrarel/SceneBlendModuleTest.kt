package com.brirato.evvania.modules.galrarel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.SeekBar
import app.asset.AssetStore
import app.galrarel.GalraRelParamStore
import app.listeners.AssetLoadingFragment
import app.scenes.FaceMaskFx
import app.scenes.FaceMaskFx.SelfieEffectType
import com.brirato.evvania.modules.galrarel.ModuleHost.Companion.labels
import com.brirato.evvania.modules.galrarel.ModuleHost.Companion.renderer
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelCrop
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelPreview
import com.brirato.galberio.R
import device.MediaStoreProvider
import device.ShadowDeviceGles20
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Scene Blend's jobs from the launcher: home's card 18, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class SceneBlendModuleTest {

    private val host = ModuleHost()

    private fun openPreview(): FragmentModuleGalraRelPreview = host.openPreview(18, R.id.FragmentModuleGalraRelPreview)

    private fun store(): GalraRelParamStore = ModuleHost.store(host.current) as GalraRelParamStore

    private fun ratio(bitmap: Bitmap) = bitmap.width.toFloat() / bitmap.height

    @Test
    fun previewBlendsTheSelfieIntoTheScene() {
        val preview = openPreview()
        val scene = preview.assetViewModel.get<Bitmap>("Scene")
        assertTrue(scene.width > 0)
        // The selfie over the blurred scene, merged by the selfie's mask; the frame follows the selfie.
        assertTrue(labels(preview).containsAll(listOf("Scene Image", "FG:ORIGINAL", "BG:BLUR_IMG", "Final Alpha Merge")))
        assertEquals(ratio(preview.assetViewModel.get("selfie_image")), renderer(preview).getRatio(store()), 0.001f)
    }

    @Test
    fun sceneChooserLoadsThePickedScene() {
        openPreview()
        host.open<AssetLoadingFragment<*>>(R.id.buttonChooseScene, R.id.FragmentModuleGalraRelImagePicker)
        host.pickPicture(2)
        val preview = host.shown<FragmentModuleGalraRelPreview>(R.id.FragmentModuleGalraRelPreview)
        val path = "file:///android_asset/scenes/recommended/rocks-1757593_1920.jpg"
        assertEquals(path, store().getParam(store().sceneKey))
        assertEquals(path, (preview.assetViewModel.entries["Scene"] as AssetStore.BitmapEntry).path)
    }

    @Test
    fun aGalleryPictureThatFailsToLoadGivesWayToTheBundledScene() {
        openPreview()
        host.open<AssetLoadingFragment<*>>(R.id.buttonChooseScene, R.id.FragmentModuleGalraRelImagePicker)
        host.tap(R.id.fab)
        val picker = shadowOf(host.activity).nextStartedActivityForResult
        shadowOf(host.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://pictures/gone")))
        host.waitFor("message") { host.snackbar() != null }
        assertEquals(host.activity.getString(R.string.download_image_asset_failed), host.snackbar())
        val preview = host.shown<FragmentModuleGalraRelPreview>(R.id.FragmentModuleGalraRelPreview)
        val bundled = "file:///android_asset/scenes/recommended/wall-21534_1920.jpg"
        assertEquals(bundled, store().getParam(store().sceneKey))
        assertTrue(preview.assetViewModel.get<Bitmap>("Scene").width > 0)
    }

    @Test
    fun combinedEffectSetsBothLayers() {
        openPreview()
        host.open<AssetLoadingFragment<*>>(R.id.buttonChooseCombo, R.id.FragmentModuleGalraRelFXChooser)
        host.pickGridItem(1)
        val preview = host.shown<FragmentModuleGalraRelPreview>(R.id.FragmentModuleGalraRelPreview)
        assertEquals(FaceMaskFx.foregrounds.indexOf(SelfieEffectType.GREYSCALE), store().foregroundFx)
        assertEquals(FaceMaskFx.backgrounds.indexOf(SelfieEffectType.GREYSCALE1), store().backgroundFx)
        host.waitFor("rebuilt") { labels(preview).contains("BG:GREYSCALE1") }
        assertTrue(labels(preview).contains("FG:GREYSCALE"))
    }

    @Test
    fun separateLayersDropTheSceneWhenNeitherUsesIt() {
        openPreview()
        host.open<AssetLoadingFragment<*>>(R.id.buttonChooseFgfx, R.id.FragmentModuleGalraRelFGChooser)
        host.pickGridItem(FaceMaskFx.foregrounds.indexOf(SelfieEffectType.COLOR_MIX))
        host.shown<FragmentModuleGalraRelPreview>(R.id.FragmentModuleGalraRelPreview)
        assertEquals(SelfieEffectType.COLOR_MIX, FaceMaskFx.foregrounds[store().foregroundFx])
        host.open<AssetLoadingFragment<*>>(R.id.buttonChooseBgfx, R.id.FragmentModuleGalraRelBGChooser)
        val black = FaceMaskFx.backgrounds.indexOf(SelfieEffectType.COL_BLACK)
        host.pickGridItem(black)
        val preview = host.shown<FragmentModuleGalraRelPreview>(R.id.FragmentModuleGalraRelPreview)
        assertEquals(black, store().backgroundFx)
        host.waitFor("rebuilt") { labels(preview).contains("BG:COL_BLACK") }
        // The overlay still blends the scene in.
        assertTrue(labels(preview).contains("Scene Image"))
        // A plain selfie over black reads no scene, so the scene leaves the graph.
        host.open<AssetLoadingFragment<*>>(R.id.buttonChooseFgfx, R.id.FragmentModuleGalraRelFGChooser)
        host.pickGridItem(0)
        val plain = host.shown<FragmentModuleGalraRelPreview>(R.id.FragmentModuleGalraRelPreview)
        host.waitFor("scene dropped") { labels(plain).contains("FG:ORIGINAL") }
        assertFalse(labels(plain).contains("Scene Image"))
    }

    @Test
    fun everyListedEffectHasItsLayer() {
        val preview = openPreview()
        val renderer = renderer(preview)
        // A listed effect that the renderer cannot build stops its GL thread, and no later render lands.
        for (i in FaceMaskFx.foregrounds.indices) {
            store().setParam(store().foregroundFxKey, i)
            preview.refreshPreview()
            host.waitFor("foreground $i") { (renderer.lastParams as GalraRelParamStore).foregroundFx == i }
        }
        for (i in FaceMaskFx.backgrounds.indices) {
            store().setParam(store().backgroundFxKey, i)
            preview.refreshPreview()
            host.waitFor("background $i") { (renderer.lastParams as GalraRelParamStore).backgroundFx == i }
        }
    }

    @Test
    fun cropFollowsTheSelfieOrTheScene() {
        val preview = openPreview()
        val scene = ratio(preview.assetViewModel.get("Scene"))
        val crop = host.open<FragmentModuleGalraRelCrop>(R.id.buttonChooseCrop, R.id.FragmentModuleGalraRelCrop)
        host.tap(R.id.buttonCropSelfie)
        assertEquals(1, store().cropMode)
        assertEquals(scene, renderer(crop).getRatio(store()), 0.001f)
        // The bar runs against the stored offset.
        val bar = crop.requireView().findViewById<SeekBar>(R.id.seekBar)
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 25, true)
        assertEquals(0.75f, store().crop, 0.001f)
        host.tap(R.id.buttonCropToScene)
        assertEquals(0, store().cropMode)
        host.tap(R.id.buttonDone)
        val back = host.shown<FragmentModuleGalraRelPreview>(R.id.FragmentModuleGalraRelPreview)
        assertEquals(ratio(back.assetViewModel.get("selfie_image")), renderer(back).getRatio(store()), 0.001f)
    }

    @Test
    fun saveAndShareWriteTheBlend() {
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        openPreview()
        host.menu(R.id.action_save_image)
        val blended = ShadowDeviceGles20.blendedDraws
        host.sizeDialog("dialogSaveRes").getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        host.waitFor("saved") { host.snackbar() != null }
        assertEquals(host.activity.getString(R.string.msg_image_saved), host.snackbar())
        // Unpaid: the watermark is drawn over the frame.
        assertEquals(1, ShadowDeviceGles20.blendedDraws - blended)
        assertEquals(1, media.rows.size)
        host.menu(R.id.action_share_image)
        host.sizeDialog("dialogShareRes").getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        host.waitFor("shared") { shadowOf(host.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }
}
