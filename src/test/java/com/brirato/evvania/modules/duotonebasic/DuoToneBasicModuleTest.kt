package com.brirato.evvania.modules.duotonebasic

import android.provider.MediaStore
import app.duotone.BgType
import app.duotone.DuoToneBasicParamStore
import app.duotone.EvvaNiaPipeline
import app.filters.GLShaderDuoTone
import app.imageutil.NamedColors
import app.palette.ColorCombos
import app.palette.ColorParam
import com.brirato.evvania.modules.CardModuleDriver
import com.brirato.evvania.modules.CardModuleDriver.Companion.renderer
import com.brirato.evvania.modules.CardModuleDriver.Companion.store
import com.brirato.galberio.R
import device.MediaStoreProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** DuoTone Basic's jobs from the launcher: home's card 1, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class DuoToneBasicModuleTest {

    private val driver = CardModuleDriver(1, R.id.FragmentModuleDuoToneBasicPreview)

    private fun duoTone(preview: FragmentModuleDuoToneBasicPreview) =
        (renderer(preview) as EvvaNiaPipeline).nodeDuoTone.glFilter as GLShaderDuoTone

    @Test
    fun previewShowsTheSelfieInTheFirstAccentComboOverItsOwnBackground() {
        val preview = driver.openPreview<FragmentModuleDuoToneBasicPreview>()
        val store = store(preview) as DuoToneBasicParamStore
        assertEquals(BgType.SELFIE, store.bgType)
        // Selfie, mask, alpha, crop and duotone: with the selfie as background the merge stays out.
        val renderer = renderer(preview) as EvvaNiaPipeline
        assertEquals(5, renderer.nodeGraph.nodeNeighbors.size)
        assertEquals(0.4f * 1.5f - 0.75f, duoTone(preview).brightness, 0.001f)
        assertArrayEquals(NamedColors.toRgbArray((ColorCombos.accentCombos[0].lightProfile as ColorParam).color), duoTone(preview).lightRgb)
    }

    @Test
    fun aRecommendedComboSetsBothColours() {
        driver.openPreview<FragmentModuleDuoToneBasicPreview>()
        val chooser = driver.open<FragmentModuleDuoToneBasicRecommended>(R.id.buttonRecommended, R.id.FragmentModuleDuoToneBasicRecommended)
        assertEquals(ColorCombos.accentCombos.size, driver.pick(chooser, 3))
        val preview = driver.previewShown<FragmentModuleDuoToneBasicPreview>()
        val combo = ColorCombos.accentCombos[3]
        assertEquals(combo.lightProfile, (store(preview) as DuoToneBasicParamStore).lcp)
        assertArrayEquals(NamedColors.toRgbArray((combo.darkProfile as ColorParam).color), duoTone(preview).darkRgb)
    }

    @Test
    fun presetsAndSlidersSetContrastAndBrightness() {
        driver.openPreview<FragmentModuleDuoToneBasicPreview>()
        val settings = driver.open<FragmentModuleDuoToneBasicSettings>(R.id.buttonSettings, R.id.FragmentModuleDuoToneBasicSettings)
        driver.waitFor("settings") { settings.surfaceReady }
        val bars = settings.binding as app.databinding.DuoToneBasicBinding
        val store = store(settings) as DuoToneBasicParamStore
        bars.buttonVivid.performClick()
        assertEquals(1.0f, store.contrast, 0.01f)
        assertEquals(0.4f, store.brightness, 0.01f)
        bars.buttonLow.performClick()
        assertEquals(0.3f, store.contrast, 0.01f)
        assertEquals(0.6f, store.brightness, 0.01f)
        bars.buttonDefault.performClick()
        assertEquals(0.6f, store.contrast, 0.01f)
        assertEquals(driver.step(bars.seekBarBrightness), store.brightness, 0.001f)
        driver.back()
        val preview = driver.previewShown<FragmentModuleDuoToneBasicPreview>()
        assertEquals(0.6f * 2.2f + 0.3f, duoTone(preview).contrast, 0.01f)
        assertEquals(store.brightness * 1.5f - 0.75f, duoTone(preview).brightness, 0.01f)
    }

    @Test
    fun saveAndShareThePicture() {
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        driver.openPreview<FragmentModuleDuoToneBasicPreview>()
        driver.saveAndShare(media)
    }
}
