/*
 * Drives the BravoTec broken-mirror module through a ModuleRun rule: it opens the preview, visits
 * the mirror picker, colour chooser, crop and settings screens, and checks the store and the
 * graph's crop, duotone and blend filters after returning. The ratio helper reads a loaded
 * bitmap's width over its height. The crop tests compare against that ratio to see which picture
 * sets the output's shape. Node lookups return null for a missing label, which lets the duotone
 * test check that the node is removed.
 */
package com.brirato.evvania.modules.bravotec

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.Fragment
import app.asset.AssetStore
import app.bravotec.BravoTecGraph
import app.bravotec.BravoTecParamStore
import app.filters.GLShaderDuoTone
import app.gl.graph.FilterNode
import app.listeners.AssetLoadingFragment as Loading
import app.palette.ColorCombos
import app.shader.GlassBlendFilter
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import databinding.FragmentModuleBravotecCropBinding
import databinding.FragmentModuleBravotecSettingsBinding
import effects.CropFilter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** BravoTec's jobs from the launcher: home's broken-mirror card, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class BravoTecModuleTest {

    @get:Rule
    val run = ModuleRun(16, R.id.FragmentModuleBravoTecPreview)

    private fun openPreview(): FragmentModuleBravoTecPreview = run.openPreview()

    private fun previewShown(): FragmentModuleBravoTecPreview = run.previewShown()

    private fun renderer(fragment: Fragment) = run.renderer(fragment) as BravoTecGraph

    private fun store(fragment: Fragment) = run.store(fragment) as BravoTecParamStore

    /**
     * The fragment must be an asset-loading fragment that has loaded the label, and the result is
     * width over height; for example, a 1200×800 bitmap gives 1.5.
     */
    private fun ratio(fragment: Fragment, label: String) =
        (fragment as Loading<*>).assetViewModel.get<Bitmap>(label).let { it.width.toFloat() / it.height }

    /**
     * `firstOrNull` gives null when no node has the label, where the other modules' helpers throw,
     * so tests can assert a node's absence.
     */
    private fun node(fragment: Fragment, label: String) =
        renderer(fragment).nodeGraph.nodeNeighbors.keys.firstOrNull { it.label == label } as FilterNode?

    @Test
    fun previewRendersTheSelfieThroughTheMirror() {
        val preview = openPreview()
        val renderer = renderer(preview)
        // Selfie, mirror and its mask, the mirror's alpha, both crops and the broken mirror.
        assertEquals(7, renderer.nodeGraph.nodeNeighbors.size)
        assertTrue(renderer.surfaces.containsKey(0))
        // Crop mode 0: the picture takes the mirror's shape and the selfie is cropped to it.
        assertEquals(ratio(preview, "MirrorIm"), renderer.getRatio(store(preview)), 0.001f)
        // In crop mode 0 the selfie crop's fixedWidth carries the mirror's aspect ratio, the same
        // value the output uses.
        assertEquals(ratio(preview, "MirrorIm"), (node(preview, "CropSelfie")!!.getGlFilter() as CropFilter).fixedWidth!!, 0.001f)
    }

    @Test
    fun mirrorChooserSetsTheMirrorPictureAndItsMask() {
        openPreview()
        val picker = run.open<FragmentModuleBravoTecImagePicker>(R.id.buttonMirror, R.id.FragmentModuleBravoTecImagePicker)
        // The picker offers only the fixed pictures, so its add button is GONE.
        assertEquals(View.GONE, picker.requireView().findViewById<View>(R.id.fab)!!.visibility)
        // Four pictures are offered, and position 2 is picked.
        assertEquals(4, run.pickPicture(2).adapter!!.itemCount)
        val preview = previewShown()
        assertEquals("file:///android_asset/bravotec/2.jpg", store(preview).getParam(store(preview).mirrorImage))
        val mask = preview.assetViewModel.entries["MirrorImMask"] as AssetStore.BitmapEntry
        // The mask is a separate asset entry whose path pairs with the chosen picture's path.
        assertEquals("file:///android_asset/bravotec/2m.jpg", mask.path)
        // A positive width shows the mask was actually decoded, not just registered.
        assertTrue(preview.assetViewModel.get<Bitmap>("MirrorImMask").width > 0)
    }

    @Test
    fun colourChooserTurnsTheDuotoneOnWithItsColoursAndOff() {
        openPreview()
        // Picking returns to the preview, so each choice reopens the chooser.
        fun choose(position: Int) {
            run.open<FragmentModuleBravoTecColourChooser>(R.id.buttonColours, R.id.FragmentModuleBravoTecColourChooser)
            // The chooser has one extra row before the combos: position 0 turns the duotone off,
            // and position n picks plainCombos[n - 1].
            assertEquals(ColorCombos.plainCombos.size + 1, run.pick(position).adapter!!.itemCount)
        }
        choose(3)
        var preview = previewShown()
        assertEquals(true, store(preview).getParam(store(preview).enableDuoTone))
        val duotone = node(preview, "DuoTone")!!.getGlFilter() as GLShaderDuoTone
        // Position 3 maps to plainCombos[2], whose light and dark profiles must reach the shader
        // as colour indices.
        assertArrayEquals(ColorCombos.colorIndices(ColorCombos.plainCombos[2].lightProfile), duotone.lightRgb)
        assertArrayEquals(ColorCombos.colorIndices(ColorCombos.plainCombos[2].darkProfile), duotone.darkRgb)
        choose(0)
        preview = previewShown()
        assertEquals(false, store(preview).getParam(store(preview).enableDuoTone))
        // Turning the duotone off removes its node from the graph rather than leaving it in place
        // with a flag.
        assertNull(node(preview, "DuoTone"))
    }

    @Test
    fun cropModesAndOffsetSetHowSelfieAndMirrorMeet() {
        val preview = openPreview()
        val selfieRatio = ratio(preview, "selfie_image")
        val crop = run.open<FragmentModuleBravoTecCrop>(R.id.buttonCrop, R.id.FragmentModuleBravoTecCrop)
        run.waitFor("crop") { crop.surfaceReady }
        val views = crop.binding as FragmentModuleBravotecCropBinding
        // The crop screen opens in mode 0, cropping to the mirror.
        assertEquals(0, store(crop).getCropMode())
        views.buttonCropSelfie.performClick()
        assertEquals(1, store(crop).getCropMode())
        // The offset bar runs opposite to the offset.
        val progress = run.step(views.seekBar)
        // The stored offset is one minus the bar's value; for example, a bar at 0.3 stores 0.7.
        assertEquals(1f - progress, store(crop).getCropOffset(), 0.001f)
        views.buttonFitToSelfie.performClick()
        assertEquals(2, store(crop).getCropMode())
        // In fit mode 2 the offset has no effect, so the bar is INVISIBLE but keeps its space.
        assertEquals(View.INVISIBLE, views.seekBar.visibility)
        assertEquals(selfieRatio, renderer(crop).getRatio(store(crop)), 0.001f)
        views.buttonCropToMirror.performClick()
        assertEquals(0, store(crop).getCropMode())
        assertEquals(View.VISIBLE, views.seekBar.visibility)
        // Mode 1 is chosen again before leaving, so the preview is checked in that mode.
        views.buttonCropSelfie.performClick()
        run.back()
        val back = previewShown()
        // Crop mode 1: the mirror is cropped to the selfie's shape at the offset.
        val mirrorCrop = node(back, "CropMirror")!!.getGlFilter() as CropFilter
        // In mode 1 the mirror crop takes the selfie's aspect in fixedWidth and the offset in
        // fixedHeight.
        assertEquals(selfieRatio, mirrorCrop.fixedWidth!!, 0.001f)
        assertEquals(1f - progress, mirrorCrop.fixedHeight!!, 0.001f)
        // Only the mirror is cropped to a fixed size in mode 1, so the selfie crop has its fixed
        // size turned off.
        assertFalse((node(back, "CropSelfie")!!.getGlFilter() as CropFilter).useFixedSize)
        assertEquals(selfieRatio, renderer(back).getRatio(store(back)), 0.001f)
    }

    @Test
    fun blendAndOffsetSlidersSetTheMirror() {
        openPreview()
        val settings = run.open<FragmentModuleBravoTecSettings>(R.id.buttonSettings, R.id.FragmentModuleBravoTecSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val bars = settings.binding as FragmentModuleBravotecSettingsBinding
        // The blend bar starts at progress 20.
        assertEquals(20, bars.seekBarBlend.progress)
        val blend = run.step(bars.seekBarBlend)
        val offset = run.step(bars.seekBarOffset)
        assertEquals(blend, store(settings).getBlend(), 0.001f)
        assertEquals(offset, store(settings).getMirrorOffset(), 0.001f)
        run.back()
        val mirror = node(previewShown(), "BrokenMirror")!!.getGlFilter() as GlassBlendFilter
        assertEquals(blend, mirror.blendValue, 0.001f)
        // The shader offset centres the bar on zero and scales it by 0.2; for example, a bar at
        // 0.75 gives 0.05.
        assertEquals((offset - 0.5f) * 0.2f, mirror.offsetValue, 0.001f)
    }

    @Test
    fun saveWritesTheBrokenMirrorPicture() {
        openPreview()
        // Only the save path is exercised, with no check on the store or graph.
        run.save()
    }
}
