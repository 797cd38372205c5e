/*
 * Drives the Tormelin polaroid-collage module under Robolectric: a ModuleRun rule opens home card
 * 2, picks the first example selfie and reaches the preview. Each test opens a chooser, the
 * settings page or the crop page, acts on it, and after returning checks the ParamStoreTormelin
 * values and the GLRendererTormelin node graph. The polaroid node's ThreeInputShadowFilter is the
 * main probe: its frame and inner quad lists give the number of cards laid out, and its spread,
 * spotScale and offsetScale mirror the settings. styles collects the shader program classes of the
 * graph's filter nodes, so tests can check which colour styles are in the graph and how often.
 */
package com.brirato.evvania.modules.tormelin

import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.blend.shaders.ScreenFilter
import app.filter.shadow.ThreeInputShadowFilter
import app.listeners.AssetLoadingFragment
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import databinding.PolaroidsSettingsBinding
import effects.GaussianBlurEffect
import effects.GreyscaleFilter
import effects.SepiaFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tormelin's jobs from the launcher: its home card (2), the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class TormelinModuleTest {

    @get:Rule
    val run = ModuleRun(2, R.id.FragmentModuleTormelinPreview)

    /**
     * Typed accessors over the rule; each cast fails the test if the fragment's renderer or store
     * is of another type.
     */
    private fun renderer(fragment: Fragment) = run.renderer(fragment) as GLRendererTormelin
    private fun store(fragment: Fragment) = run.store(fragment) as ParamStoreTormelin
    /**
     * The polaroid node's filter holds the card geometry and the slider values that the tests read
     * back.
     */
    private fun polaroid(fragment: Fragment) = renderer(fragment).nodePolaroid.filter as ThreeInputShadowFilter
    /** The cards that the polaroids' draw laid out, once it has run on the GL thread. */
    private fun cards(fragment: Fragment): Int {
        // frameQuads stays null until the filter's draw has run on the GL thread, so the count is
        // read only after a draw.
        run.waitFor("cards") { polaroid(fragment).frameQuads != null }
        // Each card has one frame quad and one inner quad, so the two lists must be the same
        // length.
        assertEquals(polaroid(fragment).frameQuads.size, polaroid(fragment).innerQuads.size)
        return polaroid(fragment).frameQuads.size
    }

    /**
     * Keeps only FilterNodes whose filter is a ShaderNodeFactory and maps each to its program's
     * class; a class appears once per node that uses it, which lets tests count duplicates.
     */
    private fun styles(fragment: Fragment) = renderer(fragment).nodeGraph.nodeNeighbors.keys
        .mapNotNull { (it as? app.gl.graph.FilterNode)?.filter as? app.texture.ShaderNodeFactory }.map<app.texture.ShaderNodeFactory, Class<*>> { it.program.javaClass }

    @Test
    fun previewLaysOutPolaroidsOfTheSelfieOverThePicture() {
        val preview = run.openPreview<FragmentModuleTormelinPreview>()
        val assets = (preview as AssetLoadingFragment<*>).assetViewModel
        // Both textures must be decoded into the asset store with a non-zero width before the
        // graph is checked.
        assertTrue(assets.get<Bitmap>("polaroid_frame").width > 0 && assets.get<Bitmap>("bg1").width > 0)
        // Selfie, its crop and grey, the frame, the picture and its crop, and the polaroids over them.
        assertEquals(7, renderer(preview).nodeGraph.nodeNeighbors.size)
        // The first layout: seven cards, each a shadow, a frame and a window.
        assertEquals(7, cards(preview))
    }

    @Test
    fun layoutChooserOffersFiveHundredLayoutsAndATapSetsOne() {
        run.openPreview<FragmentModuleTormelinPreview>()
        run.open<Fragment>(R.id.button_layout, R.id.FragmentModuleTormelinLayout)
        // pick(3) chooses layout 3 out of 500; the store records it as patternType 3, and the
        // filter lays it out as four cards.
        assertEquals(500, run.pick(3).adapter!!.itemCount)
        val back = run.previewShown<FragmentModuleTormelinPreview>()
        assertEquals(3, store(back).patternType)
        assertEquals(4, cards(back))
    }

    @Test
    fun frameChooserSetsHowTheSelfieShowsInTheFrames() {
        run.openPreview<FragmentModuleTormelinPreview>()
        val chooser = run.open<Fragment>(R.id.button_fg, R.id.FragmentModuleTormelinFgChooser)
        val grid = chooser.requireView().findViewById<RecyclerView>(R.id.list)!!
        // Position 3 may not have a view holder yet, so the test waits until the grid has bound
        // it.
        run.waitFor("thumbnails") { grid.findViewHolderForAdapterPosition(3) != null }
        val item = grid.findViewHolderForAdapterPosition(3)!!.itemView
        // Descriptions are numbered from 1, so position 3 shows "4. " followed by the sepia-noise
        // string.
        assertEquals("4. " + run.activity.getString(R.string.tormelin_fg_sepia_noise),
            item.findViewById<TextView>(R.id.textViewDescription)!!.text.toString())
        // The click goes to the placeholder view inside the item, not to the item view itself.
        item.findViewById<View>(R.id.placeHolder)!!.performClick()
        val back = run.previewShown<FragmentModuleTormelinPreview>()
        assertEquals(ParamStoreTormelin.BorderStyle.SEPIA_NOISE, store(back).borderStyle)
        // The sepia-noise border puts both a SepiaFilter and a ScreenFilter program into the
        // graph.
        assertTrue(styles(back).containsAll(listOf(SepiaFilter::class.java, ScreenFilter::class.java)))
    }

    @Test
    fun backgroundChooserSetsWhatThePolaroidsLieOn() {
        run.openPreview<FragmentModuleTormelinPreview>()
        run.open<Fragment>(R.id.button_bg, R.id.FragmentModuleTormelinBgChooser)
        // The chooser has one entry per BackgroundType; pick(8) lands on SELFIE_BLUR_GREY.
        assertEquals(ParamStoreTormelin.BackgroundType.values().size, run.pick(8).adapter!!.itemCount)
        val back = run.previewShown<FragmentModuleTormelinPreview>()
        assertEquals(ParamStoreTormelin.BackgroundType.SELFIE_BLUR_GREY, store(back).backgroundType)
        assertTrue(styles(back).contains(GaussianBlurEffect::class.java))
        // The picture is no longer in the graph: selfie, crop, grey style, frame, polaroids, grey and blur.
        assertEquals(7, renderer(back).nodeGraph.nodeNeighbors.size)
        // Exactly two greyscale programs tell the background's own grey node apart from the
        // selfie's grey style.
        assertTrue(styles(back).count { it == GreyscaleFilter::class.java } == 2)
    }

    @Test
    fun settingsSetTheSpreadSizeAndRotationOfTheCards() {
        run.openPreview<FragmentModuleTormelinPreview>()
        val settings = run.open<FragmentModuleTormelinSettings>(R.id.button_settings, R.id.FragmentModuleTormelinSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val bars = settings.binding as PolaroidsSettingsBinding
        // Spread and rotation are stepped with step's default key and size with DPAD_LEFT; each
        // returned value is what both the store and, after going back, the filter must hold.
        val spread = run.step(bars.seekBarSpread)
        val size = run.step(bars.seekBarSize, KeyEvent.KEYCODE_DPAD_LEFT)
        val rotation = run.step(bars.seekBarRotation)
        assertEquals(spread, store(settings).spread, 0.001f)
        assertEquals(size, store(settings).spotScale, 0.001f)
        // The rotation bar feeds offsetScale and the size bar feeds spotScale.
        assertEquals(rotation, store(settings).offsetScale, 0.001f)
        run.back()
        // After going back, the preview's renderer must hold the same three values in its polaroid
        // filter.
        val polaroid = polaroid(run.previewShown<FragmentModuleTormelinPreview>())
        assertEquals(spread, polaroid.spread, 0.001f)
        assertEquals(size, polaroid.spotScale, 0.001f)
        assertEquals(rotation, polaroid.offsetScale, 0.001f)
    }

    @Test
    fun cropButtonsSetTheCropOfTheSelfie() {
        // The preview fragment is kept so its store can still be read while the crop page is open.
        val preview = run.openPreview<FragmentModuleTormelinPreview>()
        run.open<FragmentModuleTormelinCrop>(R.id.button_crop, R.id.FragmentModuleTormelinCrop)
        run.cropToSquare(store(preview).cropKey)
    }

    @Test
    fun saveAndShareThePolaroidCollage() {
        run.openPreview<FragmentModuleTormelinPreview>()
        // The test passes as long as the rule's save-and-share run completes on the collage.
        run.saveAndShare()
    }
}
