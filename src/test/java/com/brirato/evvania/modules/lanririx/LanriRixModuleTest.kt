/*
 * Checks the LanriRix pixel stretch module through ModuleRun: the preview's seven-node graph, the
 * shape, background and settings screens, crop, and save and share. Each screen writes to
 * ParamStoreLanriRix. The renderer's filterNode, colourMapNode and backgroundNode are then read
 * back from the preview to confirm that the stored choice became the matching filter.
 */
package com.brirato.evvania.modules.lanririx

import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import databinding.PixelStretchSettingsBinding
import effects.GreyscaleFilter
import effects.SolidColorFilter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shaders.GLShaderColourMap
import shaders.GLShaderShape
import shaders.RadialColourMapFilter
import shaders.RadialFilter
import shaders.StarFilter

/** LanriRix's jobs from the launcher: its home card (5), the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class LanriRixModuleTest {

    @get:Rule
    val run = ModuleRun(5, R.id.FragmentModuleLanriRixPreview)

    /**
     * Casts that throw ClassCastException if the fragment holds another renderer or store type.
     */
    private fun renderer(fragment: Fragment) = run.renderer(fragment) as GLRendererLanriRix
    private fun store(fragment: Fragment) = run.store(fragment) as ParamStoreLanriRix

    @Test
    fun previewStretchesTheSelfieColoursIntoRaysAroundThePerson() {
        val preview = run.openPreview<FragmentModuleLanriRixPreview>()
        val renderer = renderer(preview)
        // Selfie, mask, their crop, the rays, the colour map, the background merge and the person on top.
        assertEquals(7, renderer.nodeGraph.nodeNeighbors.size)
        // With no shape chosen the ray node uses the radial filter, and the colour map radius is
        // 0.25.
        assertEquals(RadialFilter::class.java, renderer.filterNode!!.getGlFilter().javaClass)
        assertEquals(0.25f, (renderer.colourMapNode!!.getGlFilter() as RadialColourMapFilter).radius, 0f)
        // The mirror background is the cropped selfie itself.
        assertNull(renderer.backgroundNode)
    }

    @Test
    fun shapeChooserShowsEveryShapeAndATapSetsIt() {
        run.openPreview<FragmentModuleLanriRixPreview>()
        run.open<Fragment>(R.id.shapes, R.id.FragmentModuleLanriRixShape)
        // Picking position 5 stores F6, and its star filter gets 6 as its shape parameter.
        assertEquals(ParamStoreLanriRix.FilterStyle.values().size, run.pick(5).adapter!!.itemCount)
        val back = run.previewShown<FragmentModuleLanriRixPreview>()
        assertEquals(ParamStoreLanriRix.FilterStyle.F6, store(back).filterStyle)
        val star = renderer(back).filterNode!!.getGlFilter() as StarFilter
        assertEquals(6f, star.shapeParam, 0f)
        // The star's size follows the stored shape value rather than a fixed one.
        assertEquals(store(back).shapeValue, star.shapeSize, 0f)
    }

    @Test
    fun backgroundChooserSetsWhatShowsBehindThePattern() {
        run.openPreview<FragmentModuleLanriRixPreview>()
        run.open<Fragment>(R.id.background, R.id.FragmentModuleLanriRixBG)
        // Position 1 stores GREYSCALE, which puts a greyscale filter in the background node.
        assertEquals(ParamStoreLanriRix.BackgroundOption.values().size, run.pick(1).adapter!!.itemCount)
        val grey = run.previewShown<FragmentModuleLanriRixPreview>()
        assertEquals(ParamStoreLanriRix.BackgroundOption.GREYSCALE, store(grey).backgroundOption)
        assertEquals(GreyscaleFilter::class.java, renderer(grey).backgroundNode!!.getGlFilter().javaClass)
        run.open<Fragment>(R.id.background, R.id.FragmentModuleLanriRixBG)
        assertEquals(ParamStoreLanriRix.BackgroundOption.values().size, run.pick(3).adapter!!.itemCount)
        val black = run.previewShown<FragmentModuleLanriRixPreview>()
        // Position 3 gives a solid background of colour 0, 0, 0.
        assertArrayEquals(intArrayOf(0, 0, 0), (renderer(black).backgroundNode!!.getGlFilter() as SolidColorFilter).color)
    }

    @Test
    fun settingsSetSizeColourAmountAndColourProfile() {
        run.openPreview<FragmentModuleLanriRixPreview>()
        val settings = run.open<FragmentModuleLanriRixSettings>(R.id.options, R.id.FragmentModuleLanriRixSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val views = settings.binding as PixelStretchSettingsBinding
        val store = store(settings)
        val size = run.step(views.seekBarSize)
        val colour = run.step(views.seekBarColour, KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(size, store.shapeValue, 0.001f)
        assertEquals(colour, store.colourMapValue, 0.001f)
        // The third profile button stores profile 2.
        views.button3.performClick()
        assertEquals(2, store.colourProfile)
        run.back()
        val back = renderer(run.previewShown<FragmentModuleLanriRixPreview>())
        // Profile 2 widens the colour map radius from the default 0.25 to 0.3.
        assertEquals(0.3f, (back.colourMapNode!!.getGlFilter() as RadialColourMapFilter).radius, 0f)
        // The colour map node's filter, cast to GLShaderColourMap, carries the stored colour
        // value.
        assertEquals(colour, (back.colourMapNode!!.getGlFilter() as GLShaderColourMap).colourMapValue, 0.001f)
        // The ray node's filter, as GLShaderShape, carries the stored size.
        assertEquals(size, (back.filterNode!!.getGlFilter() as GLShaderShape).shapeSize, 0.001f)
    }

    @Test
    fun cropButtonsSetTheCropOfTheSelfie() {
        val preview = run.openPreview<FragmentModuleLanriRixPreview>()
        run.open<FragmentModuleLanriRixCrop>(R.id.crop, R.id.FragmentModuleLanriRixCrop)
        // Reuses the shared square crop check with the key this store keeps its crop under.
        run.cropToSquare(store(preview).cropRectKey)
    }

    @Test
    fun saveAndShareThePixelStretchPicture() {
        run.openPreview<FragmentModuleLanriRixPreview>()
        run.saveAndShare()
    }
}
