/*
 * Drives the CydaBex eye-colour module through a ModuleRun rule: it opens the preview, then the
 * eye chooser, the three-step eye position wizard, the filter chooser, settings and crop. It
 * checks the stored selections, the eye mask, the blend and warp shaders, and the rewritten
 * face-points file. Face points come from the "selfie_pts" asset, and eye positions are compared
 * once normalised by the detected image's size. Eye choices are stored as (tab, item) pairs per
 * eye, and the options menu's eye items decide which eye a pick applies to.
 */
package com.brirato.evvania.modules.cydabex

import android.graphics.Bitmap
import android.graphics.PointF
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.asset.AssetStore
import app.cydabex.menu.EyeChooserPageFragment
import app.databinding.CydaBexBinding
import app.gl.graph.FilterNode
import app.telvilia.CydaBexShader
import app.telvilia.EyeMaskShader
import com.brirato.evvania.modules.cydabex.eyechooser.FragmentModuleCydaBexEyeChooser
import databinding.FragmentModuleEyeColourPositionEyeBinding
import effects.GreyscaleFilter
import java.io.DataInputStream
import java.io.File
import lorvirex.Face
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** CydaBex's jobs from the launcher: home's eye-colour card, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class CydaBexModuleTest {

    @get:Rule
    val run = ModuleRun(21, R.id.FragmentModuleCydaBexPreview)

    private fun openPreview(): FragmentModuleCydaBexPreview = run.openPreview()

    private fun previewShown(): FragmentModuleCydaBexPreview = run.previewShown()

    private fun renderer(fragment: Fragment) = run.renderer(fragment) as CydaBexEffect

    private fun store(fragment: Fragment) = run.store(fragment) as ParamStoreCydaBex

    /**
     * `first` throws NoSuchElementException when no node has the label, and takes the first match
     * if several share it.
     */
    private fun node(fragment: Fragment, label: String) =
        renderer(fragment).nodeGraph.nodeNeighbors.keys.first { it.label == label } as FilterNode

    @Test
    fun previewRendersTheChosenEyesOverTheDetectedOnes() {
        val preview = openPreview()
        val renderer = renderer(preview)
        // Selfie, eye mask, each eye's picture and drawing, both eye changes, warp and crop.
        assertEquals(10, renderer.nodeGraph.nodeNeighbors.size)
        assertTrue(renderer.surfaces.containsKey(0))
        val face = preview.assetViewModel.get<lorvirex.FaceResultSet>("selfie_pts").getFace(0)
        val mask = node(preview, "EyeMask").getGlFilter() as EyeMaskShader
        // The mask's iris centres are the first eye point over the image size; for example, x =
        // 300 in a 1000-pixel-wide image gives 0.3.
        assertEquals(face.leftEye.second[0].x / face.imageWidth, mask.lEye.iris.center.x, 0.001f)
        assertEquals(face.rightEye.second[0].y / face.imageHeight, mask.rEye.iris.center.y, 0.001f)
        // The eye pictures are loaded under their unique names.
        assertTrue(preview.assetViewModel.get<Bitmap>("legacy_eye_soft_red.jpg").width > 0)
    }

    @Test
    fun eyeChooserSetsTheEyesOfTheMenuChoice() {
        val preview = openPreview()
        val before = store(preview).rightEyeSelection()
        val chooser = run.open<FragmentModuleCydaBexEyeChooser>(R.id.buttonEyes, R.id.FragmentModuleCydaBexEyeChooser)
        // The pager builds tab pages lazily, so this waits until the page for the tab is attached
        // and its grid has rows, capturing the grid from inside the wait.
        fun page(chooser: FragmentModuleCydaBexEyeChooser, tab: Int): RecyclerView {
            lateinit var grid: RecyclerView
            run.waitFor("page $tab") {
                val page = chooser.childFragmentManager.fragments.filterIsInstance<EyeChooserPageFragment>().firstOrNull { it.tabId == tab }
                page?.view?.findViewById<RecyclerView>(R.id.list)?.also { grid = it }?.let { it.childCount > 0 } == true
            }
            return grid
        }
        assertEquals(CydaBexCatalog.eyeCategories.size, chooser.binding!!.pager.adapter!!.itemCount)
        assertEquals(run.activity.getString(R.string.eyechooser_soft), chooser.binding!!.tabs.getTabAt(0)!!.text)
        // Both eyes are the default target; switching to the left eye below makes the next pick
        // touch only the left eye.
        assertTrue(shadowOf(run.activity).optionsMenu.findItem(R.id.action_both_eyes).isChecked)
        assertTrue(shadowOf(run.activity).optionsMenu.performIdentifierAction(R.id.action_left_eye, 0))
        run.pick(2, page(chooser, 0))
        val back = previewShown()
        // The left eye holds tab 0, item 2, and the right eye keeps its earlier selection.
        assertEquals(Pair(0, 2), store(back).leftEyeSelection())
        assertEquals(before, store(back).rightEyeSelection())

        // The odd tabs carry the Pro badge; without Pro and with no ad ready the item is still chosen, for both eyes.
        val again = run.open<FragmentModuleCydaBexEyeChooser>(R.id.buttonEyes, R.id.FragmentModuleCydaBexEyeChooser)
        // The menu keeps the left-eye choice across reopening the chooser, so it is switched back
        // to both eyes.
        assertTrue(shadowOf(run.activity).optionsMenu.findItem(R.id.action_left_eye).isChecked)
        assertTrue(shadowOf(run.activity).optionsMenu.performIdentifierAction(R.id.action_both_eyes, 0))
        // Setting the pager to tab 1 makes that page's grid exist for the page helper.
        again.binding!!.pager.currentItem = 1
        val bright = page(again, 1)
        assertEquals("Pro", bright.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.textViewBadge)!!.text)
        run.pick(3, bright)
        val last = store(previewShown())
        assertEquals(Pair(1, 3), last.leftEyeSelection())
        assertEquals(Pair(1, 3), last.rightEyeSelection())
        // Even from a Pro-badged tab, the stored choice is not a preview one.
        assertFalse(last.isPreview())
    }

    @Test
    fun wizardMovesTheEyeAndRewritesThePointsFile() {
        val preview = openPreview()
        // The points file's path is taken before the wizard, because the wizard rewrites that
        // file.
        val pointsFile = (preview.assetViewModel.entries["selfie_pts"] as AssetStore.FacePointsEntry).path
        val eyeStep = run.open<FragmentModuleCydaBexPositionEye>(R.id.buttonPosition, R.id.EyePositionFragment)
        val eyes = (eyeStep.binding as FragmentModuleEyeColourPositionEyeBinding).eyes
        run.waitFor("eyes") { eyes.bitmap != null }
        // The left eye is placed at 35% across and 40% down the picture in relative units.
        eyes.leye_rel = PointF(0.35f, 0.4f)
        val iris = run.open<FragmentModuleCydaBexPositionIris>(R.id.nextButton, R.id.IrisPositionFragment)
        run.waitFor("iris crops") { (iris.binding as CydaBexBinding).canvasLeft.drawable != null }
        run.tap(R.id.btn_next)
        // The lids step is only checked once it is the current destination, is resumed and has
        // computed its left crop rect, so the tap reaches a ready screen.
        run.waitFor("lids") { run.nav.currentDestination!!.id == R.id.LidsPositionFragment && run.current.isResumed && (run.current as FragmentModuleCydaBexPositionLids).leftCropRect != null }
        run.tap(R.id.btnNext)
        val back = previewShown()
        // The iris centre stays where the eye step put it; the file holds it in the detected picture's pixels.
        val face = DataInputStream(File(pointsFile).inputStream()).use { input -> repeat(3) { input.readInt() }; Face.FacePointReader.read(input) }
        assertEquals(0.35f, face.leftEye.second[0].x / face.imageWidth, 0.01f)
        assertEquals(0.4f, face.leftEye.second[0].y / face.imageHeight, 0.01f)
        // The right eye still has its five points after the rewrite.
        assertEquals(5, face.rightEye.second.size)
        // The graph's eye mask picks up the moved iris centre once the preview is back.
        assertEquals(0.35f, (node(back, "EyeMask").getGlFilter() as EyeMaskShader).lEye.iris.center.x, 0.01f)
    }

    @Test
    fun filterChooserSetsTheBackgroundTreatment() {
        openPreview()
        val filters = run.open<FragmentModuleCydaBexFilters>(R.id.buttonFilter, R.id.FragmentModuleCydaBexFilters)
        val grid = filters.requireView().findViewById<RecyclerView>(R.id.list)!!
        run.waitFor("thumbnails") { grid.childCount > 0 }
        assertEquals(ParamStoreCydaBex.FilterType.values().size, grid.adapter!!.itemCount)
        // Labels are one-based, so position 1 shows "2: " and the greyscale label.
        assertEquals("2: " + run.activity.getString(R.string.cydabex_filter_grey),
            grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.textViewDescription)!!.text)
        run.pick(1, grid)
        val preview = previewShown()
        assertEquals(ParamStoreCydaBex.FilterType.GREYSCALE, store(preview).backgroundFilter())
        // The grey treatment adds a node labelled "BGFilterGrey" with a greyscale filter.
        assertTrue(node(preview, "BGFilterGrey").getGlFilter() is GreyscaleFilter)
    }

    @Test
    fun blendAndSizeSlidersSetTheEyeChangeAndWarp() {
        openPreview()
        val settings = run.open<FragmentModuleCydaBexSettings>(R.id.buttonSettings, R.id.FragmentModuleCydaBexSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val bars = settings.binding as app.databinding.FragmentModuleCydaBexSettingsBinding
        val blend = run.step(bars.seekBarBlend)
        val size = run.step(bars.seekBarSize)
        assertEquals(blend, store(settings).blendValue(), 0.001f)
        assertEquals(size, store(settings).sizeValue(), 0.001f)
        run.back()
        val preview = previewShown()
        // Blend maps to 0.2–0.99; for example, a bar value of 0.5 gives 0.595.
        assertEquals(0.2f + 0.79f * blend, (node(preview, "ChangeEyeLeft").getGlFilter() as CydaBexShader).blend, 0.001f)
        // Warp maps to 0.8–2.0; for example, a bar value of 0.5 gives 1.4.
        assertEquals(0.8f + 1.2f * size, (node(preview, "Warp").getGlFilter() as app.telvilia.EyeWarpShader).warp, 0.001f)
    }

    @Test
    fun cropSetsTheShapeOfThePicture() {
        val preview = openPreview()
        run.open<FragmentModuleCydaBexCrop>(R.id.buttonCrop, R.id.FragmentModuleCydaBexCrop)
        // The square crop is checked through the rule, against the store's crop key.
        run.cropToSquare(store(preview).cropKey)
    }

    @Test
    fun saveWritesTheEyeColourPicture() {
        openPreview()
        // Only the save path is exercised here.
        run.save()
    }
}
