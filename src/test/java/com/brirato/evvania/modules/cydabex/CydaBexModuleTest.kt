package com.brirato.evvania.modules.cydabex

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.asset.AssetStore
import app.cydabex.menu.EyeChooserPageFragment
import app.databinding.CydaBexBinding
import app.gl.graph.FilterNode
import app.listeners.AssetLoadingFragment as Loading
import app.telvilia.CydaBexShader
import app.telvilia.EyeMaskShader
import com.brirato.evvania.modules.cydabex.eyechooser.FragmentModuleCydaBexEyeChooser
import databinding.FragmentModuleEyeColourPositionEyeBinding
import device.MediaStoreProvider
import effects.GreyscaleFilter
import java.io.DataInputStream
import java.io.File
import lorvirex.Face
import com.brirato.evvania.ActivityMain
import com.brirato.evvania.ActivityStartUp
import com.brirato.galberio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** CydaBex's jobs from the launcher: home's eye-colour card, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class CydaBexModuleTest {

    private lateinit var activity: ActivityMain
    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val nav get() = navHost.navController
    private val current: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1000) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    private fun openPreview(): FragmentModuleCydaBexPreview {
        val startUp = Robolectric.buildActivity(ActivityStartUp::class.java).setup().get()
        activity = Robolectric.buildActivity(ActivityMain::class.java, shadowOf(startUp).nextStartedActivity).setup().get()
        idle()
        val cards = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        cards.scrollToPosition(21)
        idle()
        cards.findViewHolderForAdapterPosition(21)!!.itemView.findViewById<View>(R.id.itemImageView)!!.performClick()
        idle()
        activity.findViewById<LinearLayout>(R.id.layoutExampleSelfiesThumbnails)!!.getChildAt(0).performClick()
        return previewShown()
    }

    private fun previewShown(): FragmentModuleCydaBexPreview {
        waitFor("preview") { nav.currentDestination!!.id == R.id.FragmentModuleCydaBexPreview && current.isResumed }
        val preview = current as FragmentModuleCydaBexPreview
        waitFor("preview rendered") { preview.surfaceReady && renderer(preview).lastParams != null }
        return preview
    }

    private fun renderer(fragment: Fragment) = (fragment as Loading<*>).glProcessor as CydaBexEffect

    private fun store(fragment: Fragment) = (fragment as Loading<*>).assetStore as ParamStoreCydaBex

    private fun node(fragment: Fragment, label: String) =
        renderer(fragment).nodeGraph.nodeNeighbors.keys.first { it.label == label } as FilterNode

    private fun <T : Fragment> open(button: Int, destination: Int): T {
        current.requireView().findViewById<View>(button)!!.performClick()
        waitFor("screen") { nav.currentDestination!!.id == destination && current.isResumed }
        @Suppress("UNCHECKED_CAST")
        return current as T
    }

    private fun tap(grid: RecyclerView, position: Int) {
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.placeHolder)!!.performClick()
    }

    @Test
    fun previewRendersTheChosenEyesOverTheDetectedOnes() {
        val preview = openPreview()
        val renderer = renderer(preview)
        // Selfie, eye mask, each eye's picture and drawing, both eye changes, warp and crop.
        assertEquals(10, renderer.nodeGraph.nodeNeighbors.size)
        assertTrue(renderer.surfaces.containsKey(0))
        val face = preview.assetViewModel.get<lorvirex.FaceResultSet>("selfie_pts").getFace(0)
        val mask = node(preview, "EyeMask").getGlFilter() as EyeMaskShader
        assertEquals(face.leftEye.second[0].x / face.imageWidth, mask.lEye.iris.center.x, 0.001f)
        assertEquals(face.rightEye.second[0].y / face.imageHeight, mask.rEye.iris.center.y, 0.001f)
        // The eye pictures are loaded under their unique names.
        assertTrue(preview.assetViewModel.get<Bitmap>("legacy_eye_soft_red.jpg").width > 0)
    }

    @Test
    fun eyeChooserSetsTheEyesOfTheMenuChoice() {
        val preview = openPreview()
        val before = store(preview).rightEyeSelection()
        val chooser = open<FragmentModuleCydaBexEyeChooser>(R.id.buttonEyes, R.id.FragmentModuleCydaBexEyeChooser)
        fun page(chooser: FragmentModuleCydaBexEyeChooser, tab: Int): RecyclerView {
            lateinit var grid: RecyclerView
            waitFor("page $tab") {
                val page = chooser.childFragmentManager.fragments.filterIsInstance<EyeChooserPageFragment>().firstOrNull { it.tabId == tab }
                page?.view?.findViewById<RecyclerView>(R.id.list)?.also { grid = it }?.let { it.childCount > 0 } == true
            }
            return grid
        }
        assertEquals(CydaBexCatalog.eyeCategories.size, chooser.binding!!.pager.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.eyechooser_soft), chooser.binding!!.tabs.getTabAt(0)!!.text)
        assertTrue(shadowOf(activity).optionsMenu.findItem(R.id.action_both_eyes).isChecked)
        assertTrue(shadowOf(activity).optionsMenu.performIdentifierAction(R.id.action_left_eye, 0))
        tap(page(chooser, 0), 2)
        val back = previewShown()
        assertEquals(Pair(0, 2), store(back).leftEyeSelection())
        assertEquals(before, store(back).rightEyeSelection())

        // The odd tabs carry the Pro badge; without Pro and with no ad ready the item is still chosen, for both eyes.
        val again = open<FragmentModuleCydaBexEyeChooser>(R.id.buttonEyes, R.id.FragmentModuleCydaBexEyeChooser)
        assertTrue(shadowOf(activity).optionsMenu.findItem(R.id.action_left_eye).isChecked)
        assertTrue(shadowOf(activity).optionsMenu.performIdentifierAction(R.id.action_both_eyes, 0))
        again.binding!!.pager.currentItem = 1
        val bright = page(again, 1)
        assertEquals("Pro", bright.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.textViewBadge)!!.text)
        tap(bright, 3)
        val last = store(previewShown())
        assertEquals(Pair(1, 3), last.leftEyeSelection())
        assertEquals(Pair(1, 3), last.rightEyeSelection())
        assertFalse(last.isPreview())
    }

    @Test
    fun wizardMovesTheEyeAndRewritesThePointsFile() {
        val preview = openPreview()
        val pointsFile = (preview.assetViewModel.entries["selfie_pts"] as AssetStore.FacePointsEntry).path
        val eyeStep = open<FragmentModuleCydaBexPositionEye>(R.id.buttonPosition, R.id.EyePositionFragment)
        val eyes = (eyeStep.binding as FragmentModuleEyeColourPositionEyeBinding).eyes
        waitFor("eyes") { eyes.bitmap != null }
        eyes.leye_rel = PointF(0.35f, 0.4f)
        val iris = open<FragmentModuleCydaBexPositionIris>(R.id.nextButton, R.id.IrisPositionFragment)
        waitFor("iris crops") { (iris.binding as CydaBexBinding).canvasLeft.drawable != null }
        current.requireView().findViewById<View>(R.id.btn_next)!!.performClick()
        waitFor("lids") { nav.currentDestination!!.id == R.id.LidsPositionFragment && current.isResumed && (current as FragmentModuleCydaBexPositionLids).leftCropRect != null }
        current.requireView().findViewById<View>(R.id.btnNext)!!.performClick()
        val back = previewShown()
        // The iris centre stays where the eye step put it; the file holds it in the detected picture's pixels.
        val face = DataInputStream(File(pointsFile).inputStream()).use { input -> repeat(3) { input.readInt() }; Face.FacePointReader.read(input) }
        assertEquals(0.35f, face.leftEye.second[0].x / face.imageWidth, 0.01f)
        assertEquals(0.4f, face.leftEye.second[0].y / face.imageHeight, 0.01f)
        assertEquals(5, face.rightEye.second.size)
        assertEquals(0.35f, (node(back, "EyeMask").getGlFilter() as EyeMaskShader).lEye.iris.center.x, 0.01f)
    }

    @Test
    fun filterChooserSetsTheBackgroundTreatment() {
        openPreview()
        val filters = open<FragmentModuleCydaBexFilters>(R.id.buttonFilter, R.id.FragmentModuleCydaBexFilters)
        val grid = filters.requireView().findViewById<RecyclerView>(R.id.list)!!
        waitFor("thumbnails") { grid.childCount > 0 }
        assertEquals(ParamStoreCydaBex.FilterType.values().size, grid.adapter!!.itemCount)
        assertEquals("2: " + activity.getString(R.string.cydabex_filter_grey),
            grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.textViewDescription)!!.text)
        tap(grid, 1)
        val preview = previewShown()
        assertEquals(ParamStoreCydaBex.FilterType.GREYSCALE, store(preview).backgroundFilter())
        assertTrue(node(preview, "BGFilterGrey").getGlFilter() is GreyscaleFilter)
    }

    @Test
    fun blendAndSizeSlidersSetTheEyeChangeAndWarp() {
        openPreview()
        val settings = open<FragmentModuleCydaBexSettings>(R.id.buttonSettings, R.id.FragmentModuleCydaBexSettings)
        waitFor("settings") { settings.surfaceReady }
        val bars = settings.binding as app.databinding.FragmentModuleCydaBexSettingsBinding
        fun step(bar: SeekBar): Float {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
            return bar.progress.toFloat() / bar.max
        }
        val blend = step(bars.seekBarBlend)
        val size = step(bars.seekBarSize)
        assertEquals(blend, store(settings).blendValue(), 0.001f)
        assertEquals(size, store(settings).sizeValue(), 0.001f)
        activity.onBackPressedDispatcher.onBackPressed()
        val preview = previewShown()
        assertEquals(0.2f + 0.79f * blend, (node(preview, "ChangeEyeLeft").getGlFilter() as CydaBexShader).blend, 0.001f)
        assertEquals(0.8f + 1.2f * size, (node(preview, "Warp").getGlFilter() as app.telvilia.EyeWarpShader).warp, 0.001f)
    }

    @Test
    fun cropSetsTheShapeOfThePicture() {
        val preview = openPreview()
        val selfie = preview.assetViewModel.get<Bitmap>("selfie_image")
        val crop = open<FragmentModuleCydaBexCrop>(R.id.buttonCrop, R.id.FragmentModuleCydaBexCrop)
        waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<View>(R.id.button_crop_square)!!.performClick()
        val rect = store(crop).getParam(store(crop).cropKey) as RectF
        assertEquals(1f, rect.width() * selfie.width / (rect.height() * selfie.height), 0.02f)
        activity.onBackPressedDispatcher.onBackPressed()
        val back = previewShown()
        assertEquals(1f, renderer(back).getRatio(store(back)), 0.02f)
    }

    @Test
    fun saveWritesTheEyeColourPicture() {
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        openPreview()
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_save_image))
        idle()
        val dialog = (current.parentFragmentManager.findFragmentByTag("dialogSaveRes") as DialogFragment).dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("saved") { media.rows.isNotEmpty() && activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(0, media.rows.values.single().getAsInteger(MediaStore.Images.Media.IS_PENDING))
    }
}
