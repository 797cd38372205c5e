/*
 * Checks the ObsaRo module under Robolectric via ModuleRun: the loaded selfie set and node graph,
 * save and share with their size dialogs, and the purchase guard. It also covers crop, the
 * background and colour choosers, the colour settings, and back and home navigation. Save and
 * share go through a size dialog and write to run.media. ShadowDeviceGles20.blendedDraws counts
 * blended draws, and its change across one save shows whether the watermark was drawn. Settings
 * reach the renderer only after returning to the preview, so checks read the preview fetched again
 * from previewShown.
 */
package com.brirato.evvania.modules.obsaro

import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.billing.BillingManager
import app.databinding.ControlsBinding
import app.imageutil.ByteImage
import app.imageutil.NamedColors
import app.listeners.AssetLoadingFragment as Loading
import app.palette.ColourPalettes
import com.brirato.evvania.EvvaNiaApp
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import device.ShadowDeviceGles20
import effects.EffectType
import effects.FourColourGradient
import effects.OverlayBlendFilter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** ObsaRo's jobs from the launcher: home's first card, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class ObsaRoModuleTest {

    @get:Rule
    val run = ModuleRun(0, R.id.FragmentModuleObsaRoPreview)

    /**
     * Typed wrappers over the rule's calls for this module's preview.
     */
    private fun openPreview(): FragmentModuleObsaRoPreview = run.openPreview()

    private fun previewShown(): FragmentModuleObsaRoPreview = run.previewShown()

    private fun renderer(fragment: Fragment) = run.renderer(fragment) as GLRendererObsaRo

    private fun store(fragment: Fragment) = run.store(fragment) as ParamStoreObsaRo

    @Test
    fun previewLoadsTheSelfieSetAndBuildsTheGraph() {
        val preview = openPreview()
        val selfie = preview.assetViewModel.get<Bitmap>("selfie_image")
        val mask = preview.assetViewModel.get<ByteImage>("selfie_mask")
        // The mask holds one byte per pixel: a 256 by 256 mask must have 65536 bytes.
        assertTrue(selfie.width > 0 && mask.width * mask.height == mask.bytes.size)
        // The tint chain (selfie, mask, alpha, crop, gradient, colouriser) is shown on the preview's surface.
        val renderer = renderer(preview)
        // The six are fixed; a chosen background style adds nodes to them.
        assertEquals(6, renderer.nodeGraph.nodeNeighbors.size)
        assertTrue(renderer.surfaces.containsKey(0))
        // With no crop the ratio is the selfie's own: a 720 by 960 selfie gives 0.75.
        assertEquals(selfie.width.toFloat() / selfie.height, renderer.getRatio(store(preview)), 0.001f)
    }

    @Test
    fun saveOffersTheSizesOfTheDeviceAndWritesAWatermarkedJpeg() {
        val preview = openPreview()
        // A small device gets two sizes, a strong one four.
        EvvaNiaApp.deviceScore = 1.0
        run.menu(R.id.action_save_image)
        assertEquals(2, run.sizeDialog("dialogSaveRes").listView.adapter.count)
        // The first dialog is dismissed so that the second save opens a fresh one.
        run.sizeDialog("dialogSaveRes").dismiss()
        EvvaNiaApp.deviceScore = 5.0
        run.menu(R.id.action_save_image)
        val dialog = run.sizeDialog("dialogSaveRes")
        val sizes = preview.computeSaveSizes()
        // The long sides of the four sizes, in order.
        assertEquals(listOf(1024, 1280, 1920, 2048), sizes.map { maxOf(it.width, it.height) })
        assertEquals(4, dialog.listView.adapter.count)
        // Each row's text ends with its size in parentheses.
        assertTrue(dialog.listView.adapter.getItem(1).toString().endsWith("(${sizes[1]})"))

        // Counter read before saving, so the difference counts only this save's blended draws.
        val blended = ShadowDeviceGles20.blendedDraws
        // Row 1 selects the second size, 1280 on its long side.
        dialog.listView.performItemClick(dialog.listView, 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run.waitFor("saved") { run.snackbar() != null }
        assertEquals(run.activity.getString(R.string.msg_image_saved), run.snackbar())
        // Unpaid: the watermark is drawn over the frame.
        assertEquals(1, ShadowDeviceGles20.blendedDraws - blended)
        // The entry is published in the app's folder and holds a JPEG of the chosen size.
        val row = run.media.rows.values.single()
        // IS_PENDING 0 means the entry was published and is no longer held back by the writer.
        assertEquals(0, row.getAsInteger(MediaStore.Images.Media.IS_PENDING))
        assertEquals("Pictures/Galberio", row.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        // The single row is read back by id 1 under the images content URI.
        val file = run.media.fileOf(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))
        // JPEG files begin with bytes FF D8; read little-endian, the first two bytes give (0xD8
        // shl 8) or 0xFF = 0xD8FF.
        assertEquals(0xD8FF, file.readBytes().let { (it[1].toInt() and 0xff shl 8) or (it[0].toInt() and 0xff) })
        val jpeg = BitmapFactory.decodeFile(file.path)
        assertEquals(sizes[1].width, jpeg.width)
        // Height is allowed 1 pixel of difference, width none.
        assertEquals(sizes[1].height.toFloat(), jpeg.height.toFloat(), 1f)
    }

    @Test
    fun shareRendersWithoutWatermarkForProAndSendsTheFile() {
        // Set before opening the preview so the share below runs as a paid user.
        BillingManager.instance!!.proPurchased = true
        openPreview()
        run.menu(R.id.action_share_image)
        val dialog = run.sizeDialog("dialogShareRes")
        assertEquals(run.activity.getString(R.string.dialog_choose_share_size_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        val blended = ShadowDeviceGles20.blendedDraws
        // Confirms the dialog without picking a row, so the size it selects by default is used.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits until the share has started an activity, then takes that chooser intent.
        run.waitFor("shared") { shadowOf(run.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(run.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a send intent whose stream extra is the written JPEG.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(BitmapFactory.decodeFile(run.media.fileOf(uri).path).width > 0)
        // Paid renders make no blended draw, so no watermark.
        assertEquals(0, ShadowDeviceGles20.blendedDraws - blended)
    }

    @Test
    fun aLockedEffectAsksForThePurchaseBeforeSaving() {
        val preview = openPreview()
        // ObsaRo's card is free; the same preview code guards the locked cards (Pencil Sketch Pro, Scene Blend Pro).
        Loading::class.java.getField("module").apply { isAccessible = true }.set(preview, EffectType.ModuleKind.SCENE_BLEND_PRO)
        // The menu is rebuilt and the looper run so the save item picks up the blocked icon.
        run.activity.invalidateOptionsMenu()
        run.idle()
        val save = shadowOf(run.activity).optionsMenu.findItem(R.id.action_save_image)
        assertEquals(R.drawable.ic_editor_menu_save_blocked, shadowOf(save.icon).createdFromResId)
        run.menu(R.id.action_save_image)
        val billing = BillingManager.instance!!
        assertTrue(billing.purchaseInProgress)
        assertFalse(billing.proPurchased)
        // The size dialog is not shown while the purchase is pending.
        assertNull(run.current.parentFragmentManager.findFragmentByTag("dialogSaveRes"))
    }

    @Test
    fun cropButtonsSetTheCropOfTheModule() {
        val preview = openPreview()
        val selfie = preview.assetViewModel.get<Bitmap>("selfie_image")
        val crop = run.open<FragmentModuleObsaRoCrop>(R.id.buttonCrop, R.id.FragmentModuleObsaRoCrop)
        run.waitFor("crop") { crop.getCropImageView().cropRect != null }
        // Crop aspect in pixels, read from the store each time it is called.
        fun pixelRatio(): Float {
            val rect = store(crop).getParam(store(crop).cropKey) as RectF
            return rect.width() * selfie.width / (rect.height() * selfie.height)
        }
        crop.requireView().findViewById<View>(R.id.button_crop_square)!!.performClick()
        assertEquals(1f, pixelRatio(), 0.02f)
        crop.requireView().findViewById<View>(R.id.button_crop_4_5)!!.performClick()
        // 4:5 gives 4 / 5 = 0.8 in pixels, and the renderer's ratio after back matches it.
        assertEquals(0.8f, pixelRatio(), 0.02f)
        run.back()
        val back = previewShown()
        assertEquals(0.8f, renderer(back).getRatio(store(back)), 0.02f)
    }

    @Test
    fun backgroundChooserShowsEveryStyleAndATapSetsIt() {
        openPreview()
        run.open<FragmentModuleObsaRoBgChooser>(R.id.buttonBgChooser, R.id.FragmentModuleObsaRoBgChooser)
        // Position 3 stores GRADIENT_TINT_GREY; the adapter holds one row per Mode.
        assertEquals(ParamStoreObsaRo.Mode.values().size, run.pick(3).adapter!!.itemCount)
        val preview = previewShown()
        assertEquals(ParamStoreObsaRo.Mode.GRADIENT_TINT_GREY, store(preview).mode())
        // The grey gradient, its colouriser and the composite join the fixed six nodes.
        assertEquals(9, renderer(preview).nodeGraph.nodeNeighbors.size)
    }

    @Test
    fun colourChooserSetsThePaletteOfTheGradient() {
        openPreview()
        run.open<FragmentModuleObsaRoColourChooser>(R.id.buttonColourChooser, R.id.FragmentModuleObsaRoColourChooser)
        // Position 2 stores palette 2, whose first colour leads the gradient.
        assertEquals(ColourPalettes.palettes.size, run.pick(2).adapter!!.itemCount)
        val preview = previewShown()
        val gradient = renderer(preview).nodeFourColours.getGlFilter() as FourColourGradient
        assertArrayEquals(NamedColors.toRgbArray(ColourPalettes.palettes[2].first), gradient.colour1)
    }

    @Test
    fun colourSettingsSlidersAndPresetsChangeWhatTheRendererReads() {
        openPreview()
        val settings = run.open<FragmentModuleObsaRoColourSettings>(R.id.buttonColourSettings, R.id.FragmentModuleObsaRoColourSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val bars = settings.binding!!
        val store = store(settings)
        // Each bar writes its own parameter: a user's step on the contrast bar moves contrast only.
        val contrast = run.step(bars.seekBarContrast)
        // A right step raises contrast above its default.
        assertTrue(contrast > ParamStoreObsaRo.CONTRAST_DEFAULT)
        assertEquals(contrast, store.contrast(), 0.001f)
        // Brightness is still at its default, showing that the contrast step changed nothing else.
        assertEquals(ParamStoreObsaRo.BRIGHTNESS_DEFAULT, store.brightness(), 0.001f)
        assertEquals(run.step(bars.seekBarBrightness, KeyEvent.KEYCODE_DPAD_LEFT), store.brightness(), 0.001f)
        assertEquals(run.step(bars.seekBarBlend), store.blend(), 0.001f)
        // The presets set the three bars.
        bars.buttonVivid.performClick()
        assertEquals(ParamStoreObsaRo.CONTRAST_VIVID, store.contrast(), 0.01f)
        assertEquals(ParamStoreObsaRo.BRIGHTNESS_VIVID, store.brightness(), 0.01f)
        assertEquals(ParamStoreObsaRo.BLEND_VIVID, store.blend(), 0.01f)
        // Low is left selected so the renderer mapping is checked with known inputs.
        bars.buttonLow.performClick()
        assertEquals(ParamStoreObsaRo.CONTRAST_LOW, store.contrast(), 0.01f)
        run.back()
        val colourise = renderer(previewShown()).nodeColouriseFG.getGlFilter() as OverlayBlendFilter
        // The renderer maps stored values to the colouriser: contrast 0.5 + c, brightness -0.75 +
        // 1.5 × b, blend 0.4 + 0.6 × m; a stored blend of 0.25 would give 0.55.
        assertEquals(0.5f + ParamStoreObsaRo.CONTRAST_LOW, colourise.contrast, 0.01f)
        assertEquals(-0.75f + 1.5f * ParamStoreObsaRo.BRIGHTNESS_LOW, colourise.brightness, 0.01f)
        assertEquals(0.4f + 0.6f * ParamStoreObsaRo.BLEND_LOW, colourise.blend, 0.01f)
    }

    @Test
    fun backAndHomeAskFirstThenReturnToTheChooserOrHome() {
        openPreview()
        run.back()
        // Back asks first; the negative button keeps the preview.
        run.confirm(android.app.AlertDialog.BUTTON_NEGATIVE)
        assertEquals(R.id.FragmentModuleObsaRoPreview, run.nav.currentDestination!!.id)
        run.menu(R.id.action_back)
        // The menu's back, confirmed with the positive button, returns to the selfie chooser.
        run.confirm(android.app.AlertDialog.BUTTON_POSITIVE)
        assertEquals(R.id.FragmentChooseSelfie, run.nav.currentDestination!!.id)

        // Tapping the first example thumbnail reopens the module's preview before home is tested.
        run.activity.findViewById<LinearLayout>(R.id.layoutExampleSelfiesThumbnails)!!.getChildAt(0).performClick()
        previewShown()
        run.menu(R.id.action_home)
        run.confirm(android.app.AlertDialog.BUTTON_POSITIVE)
        assertEquals(R.id.FragmentHome, run.nav.currentDestination!!.id)
    }
}
