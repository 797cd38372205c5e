/*
 * Drives the DuoTone Texture module from the launcher through its preview and child screens,
 * checking the `DuoToneTextureParams` store, the loaded assets and the `DuoToneTextureGraph`
 * nodes. Small helpers pull the store, graph and asset view model from whichever fragment is
 * passed in. After a child screen returns, assertions read from the fragment that `previewShown`
 * gives back. The texture is tracked both as a stored parameter and as the `BitmapEntry` path
 * actually loaded, so a test can see that a pick reached both the store and the loader.
 */
package com.brirato.evvania.modules.duotonetexture

import android.graphics.Bitmap
import app.asset.AssetStore
import app.databinding.DuoToneTextureSettingsBinding
import app.databinding.ShadowHighlightFragment
import app.duotone2.DuoToneTextureCategories
import app.duotone2.DuoToneTextureGraph
import app.duotone2.DuoToneTextureParams
import app.filters.GLShaderDuoTone
import app.listeners.AssetLoadingFragment
import app.palette.ColorCombos
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import effects.PassthroughFilter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** DuoTone Texture's jobs from the launcher: home's card 22, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class DuoToneTextureModuleTest {

    /**
     * The rule opens home card 22 and expects the DuoTone Texture preview as the module's entry.
     */
    @get:Rule
    val run = ModuleRun(22, R.id.FragmentModuleDuoToneTexturePreview)

    private fun params(fragment: androidx.fragment.app.Fragment) = run.store(fragment) as DuoToneTextureParams

    private fun graph(fragment: androidx.fragment.app.Fragment) = run.renderer(fragment) as DuoToneTextureGraph

    /**
     * The asset view model is reached by casting the fragment to AssetLoadingFragment, so this
     * helper only works on fragments of that type.
     */
    private fun assets(fragment: androidx.fragment.app.Fragment) = (fragment as AssetLoadingFragment<*>).assetViewModel

    /**
     * The cast fails unless the "duotone_texture" entry is a bitmap entry.
     */
    private fun texturePath(fragment: androidx.fragment.app.Fragment) =
        (assets(fragment).entries["duotone_texture"] as AssetStore.BitmapEntry).path

    @Test
    fun previewBlendsTheSelfieWithTheFirstRecommendedTexture() {
        val preview = run.openPreview<FragmentModuleDuoToneTexturePreview>()
        // The default texture is the first bundled recommended texture.
        assertEquals("file:///android_asset/textures/recommended/grunge-2667529_1920.jpg", texturePath(preview))
        val texture = assets(preview).get<Bitmap>("duotone_texture")
        // The bundled default texture is 1.5 times as wide as it is tall (96 by 64 in the test
        // assets, per the crop test below).
        assertEquals(1.5f, texture.width.toFloat() / texture.height, 0.01f)
        // Selfie, mask, texture, the two crops, the blend, the merge and the duotone.
        assertEquals(8, graph(preview).nodeGraph.nodeNeighbors.size)
        val selfie = assets(preview).get<Bitmap>("selfie_image")
        // By default the frame keeps the selfie's aspect ratio (crop mode 0, as the crop test
        // shows).
        assertEquals(selfie.width.toFloat() / selfie.height, graph(preview).getRatio(params(preview)), 0.001f)
    }

    @Test
    fun aRecommendedTextureReplacesTheTexture() {
        run.openPreview<FragmentModuleDuoToneTexturePreview>()
        run.open<FragmentModuleDuoToneTextureImagePicker>(R.id.button_texture_chooser, R.id.FragmentModuleDuoToneTextureImagePicker)
        run.pickPicture(2)
        val preview = run.previewShown<FragmentModuleDuoToneTexturePreview>()
        val catalog = DuoToneTextureCategories()
        // The expected path is the catalog's base path joined to its third recommended entry; the
        // stored parameter and the loaded bitmap entry must both match it.
        val expected = catalog.basePath + catalog.recommendedTextures[2]
        assertEquals(expected, params(preview).getParam(params(preview).textureKey))
        assertEquals(expected, texturePath(preview))
    }

    @Test
    fun aColourComboSetsBothColours() {
        run.openPreview<FragmentModuleDuoToneTexturePreview>()
        run.open<FragmentModuleDuoToneTextureColourChooser>(R.id.button_colour_chooser, R.id.FragmentModuleDuoToneTextureColourChooser)
        // The colour chooser lists one row per accent combo, and row 5 is picked.
        assertEquals(ColorCombos.accentCombos.size, run.pick(5).adapter!!.itemCount)
        val preview = run.previewShown<FragmentModuleDuoToneTexturePreview>()
        val combo = ColorCombos.accentCombos[5]
        val duoTone = graph(preview).duoToneNode.glFilter as GLShaderDuoTone
        assertEquals(combo.lightProfile, params(preview).getParam(params(preview).lcpKey))
        // The colour arrays are compared as lists because assertEquals on arrays checks identity,
        // while `toList` compares element by element.
        assertEquals(ColorCombos.colorIndices(combo.darkProfile).toList(), duoTone.darkRgb.toList())
    }

    @Test
    fun presetsSetContrastAndBrightness() {
        run.openPreview<FragmentModuleDuoToneTexturePreview>()
        val settings = run.open<FragmentModuleDuoToneTextureSettings>(R.id.button_settings, R.id.FragmentModuleDuoToneTextureSettings)
        run.waitFor("settings") { settings.surfaceReady }
        val bars = settings.binding as DuoToneTextureSettingsBinding
        val params = params(settings)
        // Each pair is (contrast, brightness) expected after the click. Vivid is clicked last, so
        // its values are the ones the preview check below sees.
        listOf(bars.buttonDefault to (0.5f to 0.5f), bars.buttonLow to (0.3f to 0.6f),
            bars.buttonBright to (0.6f to 0.4f), bars.buttonVivid to (1.0f to 0.4f)).forEach { (button, values) ->
            button.performClick()
            assertEquals(values.first, params.contrast, 0.01f)
            assertEquals(values.second, params.brightness, 0.01f)
        }
        run.back()
        val duoTone = graph(run.previewShown<FragmentModuleDuoToneTexturePreview>()).duoToneNode.glFilter as GLShaderDuoTone
        // Vivid's contrast of 1.0 becomes 1.0 × 2.2 + 0.3 = 2.5 in the shader.
        assertEquals(1.0f * 2.2f + 0.3f, duoTone.contrast, 0.01f)
        // Vivid's brightness of 0.4 becomes 0.4 × 1.5 − 0.75 = −0.15.
        assertEquals(0.4f * 1.5f - 0.75f, duoTone.brightness, 0.01f)
    }

    @Test
    fun cropToTheSelfieOrTheTextureWithAnOffset() {
        val preview = run.openPreview<FragmentModuleDuoToneTexturePreview>()
        val selfie = assets(preview).get<Bitmap>("selfie_image")
        val crop = run.open<FragmentModuleDuoToneTextureCrop>(R.id.button_choose_crop, R.id.FragmentModuleDuoToneTextureCrop)
        // The crop controls are used only after the crop surface is ready.
        run.waitFor("crop") { crop.surfaceReady }
        val controls = crop.binding as ShadowHighlightFragment
        // Cropping the selfie gives the picture the texture's shape, 96 by 64.
        controls.buttonCropToSelfie.performClick()
        // Crop mode 1 crops the selfie to the texture's shape, so the ratio becomes the texture's
        // 1.5.
        assertEquals(1, params(crop).cropMode)
        assertEquals(1.5f, graph(crop).getRatio(params(crop)), 0.01f)
        // The bar runs against the offset: a step right moves the crop back.
        val fraction = run.step(controls.seekBar)
        // For example, a returned fraction of 0.25 stores an offset of 0.75.
        assertEquals(1f - fraction, params(crop).cropOffset, 0.001f)
        controls.buttonCropToTexture.performClick()
        // Crop mode 0 keeps the selfie's shape and crops the texture instead.
        assertEquals(0, params(crop).cropMode)
        assertEquals(selfie.width.toFloat() / selfie.height, graph(crop).getRatio(params(crop)), 0.001f)
        controls.buttonDone.performClick()
        val back = run.previewShown<FragmentModuleDuoToneTexturePreview>()
        // After Done, the preview's crop node carries the offset as the PassthroughFilter's fixed
        // height; the `!!` fails if none was set.
        assertEquals(1f - fraction, (graph(back).cropNode.glFilter as PassthroughFilter).fixedHeight!!, 0.001f)
    }

    @Test
    fun saveAndShareThePicture() {
        run.openPreview<FragmentModuleDuoToneTexturePreview>()
        // The shared save and share flow is delegated to the rule.
        run.saveAndShare()
    }
}
