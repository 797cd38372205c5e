/*
 * Drives the DuoTone Basic module end to end through the ModuleRun rule, from the launcher to the
 * preview and into each child screen: the recommended list, the background chooser, crop, both
 * colour choosers and settings. Each test opens the preview first, then opens a child screen,
 * picks or taps, waits for `previewShown` and inspects two things. The first is the
 * `DuoToneBasicParamStore` that the child screens write and the preview reads. The second is the
 * `GLShaderDuoTone` uniforms the renderer derived from it. Because the renderer and store are
 * fetched per fragment, every check after navigating uses the fragment returned by the latest
 * `previewShown`.
 */
package com.brirato.evvania.modules.duotonebasic

import app.duotone.BgType
import app.duotone.DuoToneBasicParamStore
import app.duotone.EvvaNiaPipeline
import app.filters.GLShaderDuoTone
import app.filters.GradientShader
import app.imageutil.NamedColors
import app.palette.ColorCombos
import app.palette.ColorParam
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** DuoTone Basic's jobs from the launcher: home's card 1, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class DuoToneBasicModuleTest {

    /**
     * The rule starts from home card 1 and treats the DuoTone Basic preview destination as the
     * module's entry point, so every test begins with openPreview.
     */
    @get:Rule
    val run = ModuleRun(1, R.id.FragmentModuleDuoToneBasicPreview)

    /**
     * Both casts must hold, or the test fails with ClassCastException. The renderer belongs to the
     * fragment passed in, so callers pass the preview returned after the last navigation.
     */
    private fun duoTone(preview: FragmentModuleDuoToneBasicPreview) =
        (run.renderer(preview) as EvvaNiaPipeline).nodeDuoTone.glFilter as GLShaderDuoTone

    @Test
    fun previewShowsTheSelfieInTheFirstAccentComboOverItsOwnBackground() {
        val preview = run.openPreview<FragmentModuleDuoToneBasicPreview>()
        val store = run.store(preview) as DuoToneBasicParamStore
        assertEquals(BgType.SELFIE, store.bgType)
        // Selfie, mask, alpha, crop and duotone: with the selfie as background the merge stays out.
        val renderer = run.renderer(preview) as EvvaNiaPipeline
        // Five nodes are expected while the background is the selfie; a non-selfie background adds
        // a background node, as the gradient test below shows.
        assertEquals(5, renderer.nodeGraph.nodeNeighbors.size)
        // The default store brightness of 0.4 reaches the shader as 0.4 × 1.5 − 0.75 = −0.15.
        assertEquals(0.4f * 1.5f - 0.75f, duoTone(preview).brightness, 0.001f)
        // The light uniform is compared as RGB arrays, and the cast assumes the first accent
        // combo's light profile is a ColorParam.
        assertArrayEquals(NamedColors.toRgbArray((ColorCombos.accentCombos[0].lightProfile as ColorParam).color), duoTone(preview).lightRgb)
    }

    @Test
    fun aRecommendedComboSetsBothColours() {
        run.openPreview<FragmentModuleDuoToneBasicPreview>()
        run.open<FragmentModuleDuoToneBasicRecommended>(R.id.buttonRecommended, R.id.FragmentModuleDuoToneBasicRecommended)
        // pick(3) taps row 3 and returns the list, whose item count must equal the number of
        // accent combos, one row each.
        assertEquals(ColorCombos.accentCombos.size, run.pick(3).adapter!!.itemCount)
        val preview = run.previewShown<FragmentModuleDuoToneBasicPreview>()
        val combo = ColorCombos.accentCombos[3]
        // The store keeps the combo's light profile itself, while the dark side is checked only on
        // the renderer, as RGB.
        assertEquals(combo.lightProfile, (run.store(preview) as DuoToneBasicParamStore).lcp)
        assertArrayEquals(NamedColors.toRgbArray((combo.darkProfile as ColorParam).color), duoTone(preview).darkRgb)
    }

    @Test
    fun backgroundCropAndColourButtonsReachTheRenderer() {
        run.openPreview<FragmentModuleDuoToneBasicPreview>()
        run.open<FragmentModuleDuoToneBasicBgChooser>(R.id.buttonBgChooser, R.id.FragmentModuleDuoToneBasicBgChooser)
        // The background list has one row per BgType value, so picking by ordinal selects
        // GRADIENT_LD_0.
        assertEquals(BgType.values().size, run.pick(BgType.GRADIENT_LD_0.ordinal).adapter!!.itemCount)
        var preview = run.previewShown<FragmentModuleDuoToneBasicPreview>()
        assertEquals(BgType.GRADIENT_LD_0, (run.store(preview) as DuoToneBasicParamStore).bgType)
        // A gradient background must create a background node (the `!!` fails if it is null) whose
        // filter is a GradientShader.
        assertTrue((run.renderer(preview) as EvvaNiaPipeline).backgroundNode!!.glFilter is GradientShader)
        // A quick second tap lands after the first has navigated: one crop screen opens, and back leaves it.
        run.open<FragmentModuleDuoToneBasicCrop>(R.id.buttonCrop, R.id.FragmentModuleDuoToneBasicCrop, taps = 2)
        // The crop step is driven through the rule's cropToSquare helper with the "crop_selfie"
        // label.
        run.cropToSquare("crop_selfie")
        run.open<FragmentModuleDuoToneBasicColourChooserLight>(R.id.buttonColourChooserLight, R.id.FragmentModuleDuoToneBasicColourChooserLight)
        run.pick(2)
        preview = run.previewShown()
        val light = ColorCombos.presetCombos[2] as ColorParam
        // This guards that the picked colour differs from the default, so the renderer check below
        // cannot pass on the default alone.
        assertNotEquals(ColorCombos.accentCombos[0].lightProfile, light)
        assertArrayEquals(NamedColors.toRgbArray(light.color), duoTone(preview).lightRgb)
        run.open<FragmentModuleDuoToneBasicColourChooserDark>(R.id.buttonColourChooserDark, R.id.FragmentModuleDuoToneBasicColourChooserDark)
        run.pick(1)
        preview = run.previewShown()
        val dark = ColorCombos.altCombos[1] as ColorParam
        assertNotEquals(ColorCombos.accentCombos[0].darkProfile, dark)
        assertArrayEquals(NamedColors.toRgbArray(dark.color), duoTone(preview).darkRgb)
        // Picking a dark colour must leave the earlier light pick in the store.
        assertEquals(light, (run.store(preview) as DuoToneBasicParamStore).lcp)
    }

    @Test
    fun presetsAndSlidersSetContrastAndBrightness() {
        run.openPreview<FragmentModuleDuoToneBasicPreview>()
        val settings = run.open<FragmentModuleDuoToneBasicSettings>(R.id.buttonSettings, R.id.FragmentModuleDuoToneBasicSettings)
        // The preset buttons are clicked only once the settings surface is ready.
        run.waitFor("settings") { settings.surfaceReady }
        val bars = settings.binding as app.databinding.DuoToneBasicBinding
        val store = run.store(settings) as DuoToneBasicParamStore
        bars.buttonVivid.performClick()
        assertEquals(1.0f, store.contrast, 0.01f)
        assertEquals(0.4f, store.brightness, 0.01f)
        bars.buttonLow.performClick()
        assertEquals(0.3f, store.contrast, 0.01f)
        assertEquals(0.6f, store.brightness, 0.01f)
        bars.buttonDefault.performClick()
        assertEquals(0.6f, store.contrast, 0.01f)
        // After Default, the value step returns from the brightness bar becomes the stored
        // brightness directly, unlike the inverted crop bar in DuoTone Texture.
        assertEquals(run.step(bars.seekBarBrightness), store.brightness, 0.001f)
        run.back()
        val preview = run.previewShown<FragmentModuleDuoToneBasicPreview>()
        // A stored contrast of 0.6 reaches the shader as 0.6 × 2.2 + 0.3 = 1.62.
        assertEquals(0.6f * 2.2f + 0.3f, duoTone(preview).contrast, 0.01f)
        assertEquals(store.brightness * 1.5f - 0.75f, duoTone(preview).brightness, 0.01f)
    }

    @Test
    fun saveAndShareThePicture() {
        run.openPreview<FragmentModuleDuoToneBasicPreview>()
        // The shared save and share flow is delegated to the rule.
        run.saveAndShare()
    }
}
