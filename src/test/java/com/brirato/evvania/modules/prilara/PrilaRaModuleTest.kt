/*
 * Drives the PrilaRa module under Robolectric through a ModuleRun rule that opens home card 6,
 * picks the first example selfie and lands on the module's preview. Each test reaches the module's
 * PrilaRaParams store and PrilaRaEffect renderer through the rule. It then changes a setting
 * through a chooser, a slider or the params directly, returns to the preview, and checks both the
 * stored value and what reached the node graph or the duotone shader. The loop over every style
 * shows the needed order: refresh the preview, wait until the renderer reports the new params,
 * wait for the GL looper to go idle, and only then inspect the graph.
 */
package com.brirato.evvania.modules.prilara

import app.filters.GLShaderDuoTone
import app.imageutil.NamedColors
import app.palette.ColorParam
import app.prilara.AlphaDuoToneEffect
import app.prilara.DualDuoToneEffect
import app.prilara.DuoToneBlendGraph
import app.prilara.DuoToneBlendGraph2
import app.prilara.DuoToneGraph
import app.prilara.PrilaRaBlendGraph
import app.prilara.PrilaRaGraph
import app.prilara.SplitDuoToneGraph
import app.prilara.TripleDuoToneGraph
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import databinding.ColourExposureSettingsBinding
import exposureeffects.BasicExposureEffect
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PrilaRa's jobs from the launcher: home's card 6, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class PrilaRaModuleTest {

    /**
     * As a JUnit rule it runs its setup around every test; the two arguments are the home card
     * position and the preview's navigation id.
     */
    @get:Rule
    val run = ModuleRun(6, R.id.FragmentModulePrilaRaPreview)

    /**
     * Casts whatever store the rule finds for a fragment to PrilaRaParams, so a fragment with
     * another store type fails the test with a ClassCastException.
     */
    private fun params(fragment: androidx.fragment.app.Fragment) = run.store(fragment) as PrilaRaParams

    /**
     * Unwraps the current style's effect from the renderer; callers then cast it to the class they
     * expect for that style, such as BasicExposureEffect.
     */
    private fun effect(preview: FragmentModulePrilaRaPreview) = (run.renderer(preview) as PrilaRaEffect).effect

    @Test
    fun previewShowsTheFirstStyle() {
        val preview = run.openPreview<FragmentModulePrilaRaPreview>()
        assertEquals(PrilaRaParams.EffectType.BASIC_EXPOSURE, params(preview).effectType)
        // Selfie, mask, alpha, duotone and background colour.
        assertEquals(5, run.renderer(preview).nodeGraph.nodeNeighbors.size)
        // The light colour of the first duotone entry must have reached the shader; toRgbArray
        // turns the ColorParam colour into the array form that lightRgb is compared against.
        val duoTone = (effect(preview) as BasicExposureEffect).nodeDuoTone.glFilter as GLShaderDuoTone
        val first = params(preview).duoTones[0]
        assertArrayEquals(NamedColors.toRgbArray((first.lightProfile as ColorParam).color), duoTone.lightRgb)
    }

    @Test
    fun aStyleReplacesTheGraphAndResetsTheSliders() {
        val preview = run.openPreview<FragmentModulePrilaRaPreview>()
        // A non-default contrast set before the style change lets the assertion below show that
        // picking a style resets it.
        params(preview).setContrast(0.1f)
        run.open<FragmentModulePrilaRaFXChooser>(R.id.buttonFxChooser, R.id.FragmentModulePrilaRaFXChooser)
        // pick(5) chooses position 5 of the ten-entry chooser, which matches the sixth effect
        // type, TRIPLE_DUOTONE, and the sixth class in the list of graphs below.
        assertEquals(10, run.pick(5).adapter!!.itemCount)
        val back = run.previewShown<FragmentModulePrilaRaPreview>()
        val params = params(back)
        assertEquals(PrilaRaParams.EffectType.TRIPLE_DUOTONE, params.effectType)
        // A delta of 0 demands exactly the default value, not a nearby one.
        assertEquals(params.defaultContrast, params.contrast, 0f)
        assertTrue(effect(back) is TripleDuoToneGraph)
        // Selfie, mask, alpha, three duotones, two blends and the background.
        assertEquals(9, run.renderer(back).nodeGraph.nodeNeighbors.size)
    }

    @Test
    fun everyStyleBuildsItsOwnGraphWithOneOutput() {
        val preview = run.openPreview<FragmentModulePrilaRaPreview>()
        val renderer = run.renderer(preview) as PrilaRaEffect
        val graphs = listOf(BasicExposureEffect::class, AlphaDuoToneEffect::class, DuoToneGraph::class, DuoToneBlendGraph::class,
            DualDuoToneEffect::class, TripleDuoToneGraph::class, DuoToneBlendGraph2::class, SplitDuoToneGraph::class,
            PrilaRaBlendGraph::class, PrilaRaGraph::class)
        // Walks the effect types in enum order, so graphs[i] must name the expected effect class
        // for each ordinal in that same order; setEffectType is given the ordinal i.
        PrilaRaParams.EffectType.values().forEachIndexed { i, type ->
            val params = params(preview)
            params.setEffectType(params.effectTypeKey, i)
            // Picks the last colour option of the style; for a style with 3 options that is index
            // 2.
            params.setOption(params.getOptions(type).size - 1)
            preview.refreshPreview()
            // refreshPreview renders on the GL thread, so the test waits until the renderer's
            // lastParams report the new type; the nullable cast covers the time before any render.
            run.waitFor(type.name) { (renderer.lastParams as PrilaRaParams?)?.effectType == type }
            // The GL thread renders the graph on: it still runs, the style's graph is in, with one output.
            run.waitFor("$type drawn") { renderer.handler.looper.queue.isIdle }
            assertTrue(renderer.handlerThread.isAlive)
            assertEquals(graphs[i], renderer.effect!!::class)
            // Counting nodes that no other node references finds the graph's sinks, and each style
            // must leave exactly one.
            assertEquals(1, renderer.nodeGraph.nodeNeighbors.keys.count { renderer.nodeGraph.isUnreferenced(it) })
        }
    }

    @Test
    fun aColourOptionOfTheStyleSetsItsDuotones() {
        run.openPreview<FragmentModulePrilaRaPreview>()
        run.open<FragmentModulePrilaRaColourChooser>(R.id.buttonColourChooser, R.id.FragmentModulePrilaRaColourChooser)
        // pick(4) selects the fifth colour option; the chooser's entry count is kept to compare
        // with the option list of the current style.
        val count = run.pick(4).adapter!!.itemCount
        val back = run.previewShown<FragmentModulePrilaRaPreview>()
        val params = params(back)
        assertEquals(params.getOptions(params.effectType).size, count)
        // params.duoTones must equal entry 4 of the current style's options.
        assertEquals(params.getOptions(params.effectType)[4], params.duoTones)
        val duoTone = (effect(back) as BasicExposureEffect).nodeDuoTone.glFilter as GLShaderDuoTone
        // With the basic exposure style, the dark colour of the first duotone reaches the shader's
        // darkRgb.
        assertArrayEquals(NamedColors.toRgbArray((params.duoTones[0].darkProfile as ColorParam).color), duoTone.darkRgb)
    }

    @Test
    fun contrastExposureAndSaturationSliders() {
        run.openPreview<FragmentModulePrilaRaPreview>()
        val settings = run.open<FragmentModulePrilaRaSettings>(R.id.buttonSettings, R.id.FragmentModulePrilaRaSettings)
        // Seek bars are read only once the settings fragment's surface is ready.
        run.waitFor("settings") { settings.surfaceReady }
        val bars = settings.binding as ColourExposureSettingsBinding
        val params = params(settings)
        // Each step returns a value that the store must match within 0.001; the offset bar is
        // stepped with KEYCODE_DPAD_LEFT, while the other two use step's default key.
        assertEquals(run.step(bars.seekBarContrast), params.contrast, 0.001f)
        assertEquals(run.step(bars.seekBarBrightness), params.brightness, 0.001f)
        assertEquals(run.step(bars.seekBarOffset, android.view.KeyEvent.KEYCODE_DPAD_LEFT), params.offset, 0.001f)
        run.back()
        val preview = run.previewShown<FragmentModulePrilaRaPreview>()
        val duoTone = (effect(preview) as BasicExposureEffect).nodeDuoTone.glFilter as GLShaderDuoTone
        // The shader maps store values linearly: contrast c becomes c*2.2+0.3, so 0.5 gives 1.4,
        // and brightness b becomes b*1.5-0.75, so 0.5 gives 0.0.
        assertEquals(params(preview).contrast * 2.2f + 0.3f, duoTone.contrast, 0.001f)
        assertEquals(params(preview).brightness * 1.5f - 0.75f, duoTone.brightness, 0.001f)
    }

    @Test
    fun saveAndShareThePicture() {
        run.openPreview<FragmentModulePrilaRaPreview>()
        // The test passes as long as the rule's save-and-share run completes on the preview.
        run.saveAndShare()
    }
}
