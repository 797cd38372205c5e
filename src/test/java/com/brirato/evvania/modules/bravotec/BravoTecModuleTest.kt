package com.brirato.evvania.modules.bravotec

import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.asset.AssetStore
import app.bravotec.BravoTecGraph
import app.bravotec.BravoTecParamStore
import app.filters.GLShaderDuoTone
import app.gl.graph.FilterNode
import app.listeners.AssetLoadingFragment as Loading
import app.listeners.ImagePickerPageFragment
import app.palette.ColorCombos
import app.shader.GlassBlendFilter
import com.brirato.evvania.ActivityMain
import com.brirato.evvania.ActivityStartUp
import com.brirato.galberio.R
import databinding.FragmentModuleBravotecCropBinding
import databinding.FragmentModuleBravotecSettingsBinding
import device.MediaStoreProvider
import effects.CropFilter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BravoTec's jobs from the launcher: home's broken-mirror card, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class BravoTecModuleTest {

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

    private fun openPreview(): FragmentModuleBravoTecPreview {
        val startUp = Robolectric.buildActivity(ActivityStartUp::class.java).setup().get()
        activity = Robolectric.buildActivity(ActivityMain::class.java, shadowOf(startUp).nextStartedActivity).setup().get()
        idle()
        val cards = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        cards.scrollToPosition(16)
        idle()
        cards.findViewHolderForAdapterPosition(16)!!.itemView.findViewById<View>(R.id.itemImageView)!!.performClick()
        idle()
        activity.findViewById<LinearLayout>(R.id.layoutExampleSelfiesThumbnails)!!.getChildAt(0).performClick()
        return previewShown()
    }

    private fun previewShown(): FragmentModuleBravoTecPreview {
        waitFor("preview") { nav.currentDestination!!.id == R.id.FragmentModuleBravoTecPreview && current.isResumed }
        val preview = current as FragmentModuleBravoTecPreview
        waitFor("preview rendered") { preview.surfaceReady && renderer(preview).lastParams != null }
        return preview
    }

    private fun renderer(fragment: Fragment) = (fragment as Loading<*>).glProcessor as BravoTecGraph

    private fun store(fragment: Fragment) = (fragment as Loading<*>).assetStore as BravoTecParamStore

    private fun ratio(fragment: Fragment, label: String) =
        (fragment as Loading<*>).assetViewModel.get<Bitmap>(label).let { it.width.toFloat() / it.height }

    private fun node(fragment: Fragment, label: String) =
        renderer(fragment).nodeGraph.nodeNeighbors.keys.firstOrNull { it.label == label } as FilterNode?

    private fun <T : Fragment> open(button: Int, destination: Int): T {
        current.requireView().findViewById<View>(button)!!.performClick()
        waitFor("screen") { nav.currentDestination!!.id == destination && current.isResumed }
        @Suppress("UNCHECKED_CAST")
        return current as T
    }

    private fun step(bar: SeekBar): Float {
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        return bar.progress.toFloat() / bar.max
    }

    @Test
    fun previewRendersTheSelfieThroughTheMirror() {
        val preview = openPreview()
        val renderer = renderer(preview)
        // Selfie, mirror and its mask, the mirror's alpha, both crops and the broken mirror.
        assertEquals(7, renderer.nodeGraph.nodeNeighbors.size)
        assertTrue(renderer.surfaces.containsKey(0))
        // Crop mode 0: the picture takes the mirror's shape and the selfie is cropped to it.
        assertEquals(ratio(preview, "MirrorIm"), renderer.getRatio(store(preview)), 0.001f)
        assertEquals(ratio(preview, "MirrorIm"), (node(preview, "CropSelfie")!!.getGlFilter() as CropFilter).fixedWidth!!, 0.001f)
    }

    @Test
    fun mirrorChooserSetsTheMirrorPictureAndItsMask() {
        openPreview()
        val picker = open<FragmentModuleBravoTecImagePicker>(R.id.buttonMirror, R.id.FragmentModuleBravoTecImagePicker)
        assertEquals(View.GONE, picker.requireView().findViewById<View>(R.id.fab)!!.visibility)
        lateinit var thumb: ImageView
        waitFor("thumbnails") {
            val page = picker.childFragmentManager.fragments.filterIsInstance<ImagePickerPageFragment>().firstOrNull()
            val grid = page?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            grid?.findViewHolderForAdapterPosition(2)?.itemView?.let { thumb = it as ImageView; it.hasOnClickListeners() } == true
        }
        assertEquals(4, (thumb.parent as RecyclerView).adapter!!.itemCount)
        thumb.performClick()
        val preview = previewShown()
        assertEquals("file:///android_asset/bravotec/2.jpg", store(preview).getParam(store(preview).mirrorImage))
        val mask = preview.assetViewModel.entries["MirrorImMask"] as AssetStore.BitmapEntry
        assertEquals("file:///android_asset/bravotec/2m.jpg", mask.path)
        assertTrue(preview.assetViewModel.get<Bitmap>("MirrorImMask").width > 0)
    }

    @Test
    fun colourChooserTurnsTheDuotoneOnWithItsColoursAndOff() {
        openPreview()
        fun choose(position: Int) {
            val chooser = open<FragmentModuleBravoTecColourChooser>(R.id.buttonColours, R.id.FragmentModuleBravoTecColourChooser)
            val grid = chooser.requireView().findViewById<RecyclerView>(R.id.list)!!
            waitFor("thumbnails") { grid.childCount > position }
            assertEquals(ColorCombos.plainCombos.size + 1, grid.adapter!!.itemCount)
            grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.placeHolder)!!.performClick()
        }
        choose(3)
        var preview = previewShown()
        assertEquals(true, store(preview).getParam(store(preview).enableDuoTone))
        val duotone = node(preview, "DuoTone")!!.getGlFilter() as GLShaderDuoTone
        assertArrayEquals(ColorCombos.colorIndices(ColorCombos.plainCombos[2].lightProfile), duotone.lightRgb)
        assertArrayEquals(ColorCombos.colorIndices(ColorCombos.plainCombos[2].darkProfile), duotone.darkRgb)
        choose(0)
        preview = previewShown()
        assertEquals(false, store(preview).getParam(store(preview).enableDuoTone))
        assertNull(node(preview, "DuoTone"))
    }

    @Test
    fun cropModesAndOffsetSetHowSelfieAndMirrorMeet() {
        val preview = openPreview()
        val selfieRatio = ratio(preview, "selfie_image")
        val crop = open<FragmentModuleBravoTecCrop>(R.id.buttonCrop, R.id.FragmentModuleBravoTecCrop)
        waitFor("crop") { crop.surfaceReady }
        val views = crop.binding as FragmentModuleBravotecCropBinding
        assertEquals(0, store(crop).getCropMode())
        views.buttonCropSelfie.performClick()
        assertEquals(1, store(crop).getCropMode())
        // The offset bar runs opposite to the offset.
        val progress = step(views.seekBar)
        assertEquals(1f - progress, store(crop).getCropOffset(), 0.001f)
        views.buttonFitToSelfie.performClick()
        assertEquals(2, store(crop).getCropMode())
        assertEquals(View.INVISIBLE, views.seekBar.visibility)
        assertEquals(selfieRatio, renderer(crop).getRatio(store(crop)), 0.001f)
        views.buttonCropToMirror.performClick()
        assertEquals(0, store(crop).getCropMode())
        assertEquals(View.VISIBLE, views.seekBar.visibility)
        views.buttonCropSelfie.performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        val back = previewShown()
        // Crop mode 1: the mirror is cropped to the selfie's shape at the offset.
        val mirrorCrop = node(back, "CropMirror")!!.getGlFilter() as CropFilter
        assertEquals(selfieRatio, mirrorCrop.fixedWidth!!, 0.001f)
        assertEquals(1f - progress, mirrorCrop.fixedHeight!!, 0.001f)
        assertFalse((node(back, "CropSelfie")!!.getGlFilter() as CropFilter).useFixedSize)
        assertEquals(selfieRatio, renderer(back).getRatio(store(back)), 0.001f)
    }

    @Test
    fun blendAndOffsetSlidersSetTheMirror() {
        openPreview()
        val settings = open<FragmentModuleBravoTecSettings>(R.id.buttonSettings, R.id.FragmentModuleBravoTecSettings)
        waitFor("settings") { settings.surfaceReady }
        val bars = settings.binding as FragmentModuleBravotecSettingsBinding
        assertEquals(20, bars.seekBarBlend.progress)
        val blend = step(bars.seekBarBlend)
        val offset = step(bars.seekBarOffset)
        assertEquals(blend, store(settings).getBlend(), 0.001f)
        assertEquals(offset, store(settings).getMirrorOffset(), 0.001f)
        activity.onBackPressedDispatcher.onBackPressed()
        val mirror = node(previewShown(), "BrokenMirror")!!.getGlFilter() as GlassBlendFilter
        assertEquals(blend, mirror.blendValue, 0.001f)
        assertEquals((offset - 0.5f) * 0.2f, mirror.offsetValue, 0.001f)
    }

    @Test
    fun saveWritesTheBrokenMirrorPicture() {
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
