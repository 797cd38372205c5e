/*
 * Robolectric tests for the locked Pencil Sketch Pro module, opened through the ModuleRun rule.
 * Here the loaded paper bitmap sets the picture's ratio, and the selfie's crop is fitted and
 * locked to the paper sheet's shape. The nodes helper lists the graph's FilterNodes for label
 * lookups. cropShape turns the stored fractional crop into a pixel ratio. The last test uses
 * BillingManager's flags to check that saving and sharing start a purchase until proPurchased is
 * set.
 */
package com.brirato.evvania.modules.pencilsketchpro

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import androidx.fragment.app.Fragment
import app.billing.BillingManager
import app.databinding.SettingsBinding
import app.gl.graph.FilterNode
import app.listeners.GlPickerAdapter
import app.pencilsketch.PencilImageCatalog
import com.brirato.evvania.modules.ModuleRun
import com.brirato.evvania.modules.pencilsketchpro.ParamStorePencilSketchPro.SketchMode
import com.brirato.galberio.R
import effects.SolidColorFilter
import gpu.filter.TextureBlender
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

/** Pencil Sketch Pro's jobs from the launcher: home's locked card 15, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class PencilSketchProModuleTest {

    /**
     * The get: target places the rule on the getter, where JUnit 4 looks for it on a Kotlin
     * property.
     */
    @get:Rule
    val run = ModuleRun(15, R.id.FragmentModulePencilSketchProPreview)

    private fun openPreview(): FragmentModulePencilSketchProPreview = run.openPreview()

    private fun previewShown(): FragmentModulePencilSketchProPreview = run.previewShown()

    private fun params(fragment: Fragment) = run.store(fragment) as ParamStorePencilSketchPro

    /**
     * Only FilterNode keys are kept, so lookups by label skip other node types.
     */
    private fun nodes(fragment: Fragment) = run.renderer(fragment).nodeGraph.nodeNeighbors.keys.filterIsInstance<FilterNode>()

    /** The crop's shape in the selfie's pixels. */
    private fun cropShape(fragment: Fragment): Float {
        // The crop is stored as fractions, so width and height are scaled by the selfie's pixels.
        // For example, a crop 0.5 × 0.5 of a 600 × 800 selfie gives 300 / 400 = 0.75.
        val selfie = (fragment as app.listeners.AssetLoadingFragment<*>).assetViewModel.get<Bitmap>("selfie_image")
        val crop = params(fragment)[params(fragment).CROP] as RectF
        return crop.width() * selfie.width / (crop.height() * selfie.height)
    }

    @Test
    fun previewDrawsTheSketchOnThePaperInTheShapeOfItsSheet() {
        val preview = openPreview()
        val paper = preview.assetViewModel.get<Bitmap>("paper")
        // The default paper is a 600 × 800 portrait sheet, which makes 0.75 the ratio expected
        // below.
        assertEquals(600f / 800f, paper.width.toFloat() / paper.height, 0.01f)
        // The picture has the paper's shape, and the selfie's crop is fitted to the sheet's.
        assertEquals(0.75f, run.renderer(preview).getRatio(run.store(preview)), 0.01f)
        assertEquals(0.75f, cropShape(preview), 0.02f)
        // Selfie, mask, alpha, crop, grey, negative, blur, sketch, paper and the sketch drawn on its sheet.
        assertEquals(10, run.renderer(preview).nodeGraph.nodeNeighbors.size)
        val onPaper = nodes(preview).single { it.label == "SketchOnPaper" }.filter as TextureBlender
        // roiCoords is copied into eight floats, four x, y corners. The sheet spans 0.15 to 0.85
        // on both axes.
        val sheet = FloatArray(8).also { onPaper.blendStage.roiCoords.get(0, it) }
        assertArrayEquals(floatArrayOf(0.15f, 0.85f, 0.85f, 0.85f, 0.15f, 0.15f, 0.85f, 0.15f), sheet, 0.001f)
    }

    @Test
    fun paperChooserLoadsTheChosenPaper() {
        openPreview()
        run.open<FragmentModulePencilSketchProImagePicker>(R.id.buttonPaperChooser, R.id.FragmentModulePencilSketchProImagePicker)
        // pickPicture(1) taps the second picture; the grid holds one item per entry of PAPER_ROIS.
        assertEquals(PencilImageCatalog.PAPER_ROIS.size, run.pickPicture(1).adapter!!.itemCount)
        val preview = previewShown()
        assertEquals(PencilImageCatalog.BASE_PATH + "paper_white.png", params(preview)[params(preview).IMAGE])
        val paper = preview.assetViewModel.get<Bitmap>("paper")
        // paper_white is 800 × 600, so both the output ratio and the fitted crop flip from 0.75 to
        // 4:3.
        assertEquals(800f / 600f, paper.width.toFloat() / paper.height, 0.01f)
        assertEquals(4f / 3f, run.renderer(preview).getRatio(run.store(preview)), 0.01f)
        assertEquals(4f / 3f, cropShape(preview), 0.02f)
    }

    @Test
    fun penChooserNamesThePensAndATapSetsThePen() {
        openPreview()
        run.open<FragmentModulePencilSketchProPenChooser>(R.id.buttonPenChooser, R.id.FragmentModulePencilSketchProPenChooser)
        // pick returns the tapped grid, so its size and the label at RED's position can be
        // checked.
        val grid = run.pick(SketchMode.RED.ordinal)
        assertEquals(SketchMode.entries.size, grid.adapter!!.itemCount)
        val item = grid.findViewHolderForAdapterPosition(SketchMode.RED.ordinal) as GlPickerAdapter.ItemHolder
        assertEquals("2. Red pencil", item.descriptionView.text.toString())
        val preview = previewShown()
        assertEquals(SketchMode.RED, params(preview).sketchMode())
        // The sketch is coloured with a dark red before it goes on the paper.
        assertEquals(12, run.renderer(preview).nodeGraph.nodeNeighbors.size)
        assertArrayEquals(intArrayOf(35, 0, 0), (nodes(preview).single { it.label == "SolidColour" }.glFilter as SolidColorFilter).color)
    }

    @Test
    fun settingsSetThePenSizeAndRemoveTheBackground() {
        openPreview()
        val settings = run.open<FragmentModulePencilSketchProSettings>(R.id.buttonSettings, R.id.FragmentModulePencilSketchProSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val views = settings.binding as SettingsBinding
        assertEquals(run.step(views.seekBarPenSize), params(settings).penSize, 0.001f)
        // Background removal starts off and is turned on by the checkbox click.
        assertFalse(params(settings).isRemoveBg)
        views.checkBoxRemoveBg.performClick()
        assertTrue(params(settings).isRemoveBg)
        run.back()
        val preview = previewShown()
        // One node more than the default ten, and it must carry the "RemoveBg" label.
        assertEquals(11, run.renderer(preview).nodeGraph.nodeNeighbors.size)
        assertTrue(nodes(preview).any { it.label == "RemoveBg" })
    }

    @Test
    fun cropIsLockedToTheShapeOfTheSheet() {
        openPreview()
        val crop = run.open<FragmentModulePencilSketchProCrop>(R.id.buttonCrop, R.id.FragmentModulePencilSketchProCrop)
        run.waitFor("crop") { crop.surfaceReady }
        val view = crop.cropImageView
        assertTrue(view.isFixAspectRatio)
        // The crop view's ratio is fixed to the sheet's 0.75.
        assertEquals(0.75f, view.aspectRatio.first.toFloat() / view.aspectRatio.second, 0.02f)
        // A moved window is written to the crop, as fractions of the selfie.
        val size = crop.imageSize!!
        // The window is set to half the image's width, with a height that keeps 0.75. For a width
        // of 1000 that is 500 × 666.
        view.cropRect = Rect(0, 0, size.width / 2, (size.width / 2 / 0.75f).toInt())
        // Pending work runs before the store is read, so the moved window has been written to it.
        run.idle()
        val stored = params(crop)[params(crop).CROP] as RectF
        // The right edge is stored as a fraction of the width, for example 500 / 1000 = 0.5.
        assertEquals(view.cropRect!!.right.toFloat() / size.width, stored.right, 0.01f)
        assertEquals(0.75f, cropShape(crop), 0.02f)
    }

    @Test
    fun unpaidSaveAndShareAskForThePurchaseAndTheProPlanSaves() {
        openPreview()
        val save = shadowOf(run.activity).optionsMenu.findItem(R.id.action_save_image)
        // While unpaid, the save item shows the blocked icon.
        assertEquals(R.drawable.ic_editor_menu_save_blocked, shadowOf(save.icon).createdFromResId)
        val billing = BillingManager.instance!!
        for (action in listOf(R.id.action_save_image, R.id.action_share_image)) {
            // The flag is cleared before each action, so each assertion shows that this action
            // alone started a purchase.
            billing.purchaseInProgress = false
            run.menu(action)
            assertTrue(billing.purchaseInProgress)
        }
        assertFalse(billing.proPurchased)
        // Neither the save nor the share resolution dialog may appear while unpaid.
        assertNull(run.current.parentFragmentManager.findFragmentByTag("dialogSaveRes"))
        assertNull(run.current.parentFragmentManager.findFragmentByTag("dialogShareRes"))

        // With proPurchased set, the same save and share path returns a bitmap.
        billing.proPurchased = true
        assertTrue(run.saveAndShare().width > 0)
    }
}
