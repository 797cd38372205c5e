/*
 * Drives the Dispersion module through a ModuleRun rule and checks its parts directly. It covers
 * the displacement map built from the selfie mask, the brush effect's stroke quads, the quad
 * drawer's chunking and the direction, size and crop controls. Strokes are laid out on the GL
 * thread during a draw, so the brushes helper waits for them and then queues a GL task as a
 * barrier before reading them. Tests compare stroke centres with the selfie's centre of gravity to
 * tell which side the strokes are on.
 */
package com.brirato.evvania.modules.dispersion

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.gl.graph.TextureNode
import app.imageutil.ByteImage
import app.imageutil.Quad
import app.render.QuadDrawer
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import device.ShadowDeviceGles20
import effect.brush.SelfieBrushEffect
import effects.EffectType
import evvania.dispersion.DisplacementMapBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Dispersion's jobs from the launcher: its home card, the first example selfie, then the module's screens. */
@RunWith(RobolectricTestRunner::class)
class DispersionModuleTest {

    @get:Rule
    val run = ModuleRun(EffectType.Kind.Dispersion.ordinal, R.id.FragmentModuleDispersionPreview)

    private fun renderer(fragment: Fragment) = run.renderer(fragment) as DispersionRenderer

    private fun store(fragment: Fragment) = run.store(fragment) as ParamStoreDispersion

    /** The screen's brush effect once it has laid out its strokes. */
    private fun brushes(fragment: Fragment): SelfieBrushEffect {
        run.waitFor("strokes") {
            renderer(fragment).lastParams != null &&
                (renderer(fragment).nodeBrushes.filter as SelfieBrushEffect).let {
                    !it.isFirstFrame && it.brushQuadsErode != null && it.brushQuadsDisperse != null
                }
        }
        // isFirstFrame is cleared before the strokes are laid out, in the same GL task: a task behind it sees them whole.
        val laidOut = CountDownLatch(1)
        renderer(fragment).runOnGlThread { laidOut.countDown() }
        assertTrue(laidOut.await(15, TimeUnit.SECONDS))
        return renderer(fragment).nodeBrushes.filter as SelfieBrushEffect
    }

    /**
     * The centre is the mean x of the quad's four corners.
     */
    private fun centreX(quad: Quad) = (quad.pointA.x + quad.pointB.x + quad.pointC.x + quad.pointD.x) / 4

    private fun settings(): FragmentModuleDispersionSettings {
        run.openPreview<FragmentModuleDispersionPreview>()
        val settings = run.open<FragmentModuleDispersionSettings>(R.id.buttonSettings, R.id.FragmentModuleDispersionSettings)
        run.waitFor("settings") { settings.surfaceReady }
        return settings
    }

    @Test
    fun previewSpreadsTheSelfieAlongTheMapOfItsMaskAndStrokesItsEdge() {
        val preview = run.openPreview<FragmentModuleDispersionPreview>()
        val renderer = renderer(preview)
        val mask = preview.assetViewModel.get<ByteImage>("selfie_mask")
        val map = DisplacementMapBuilder(mask)
        // Five inputs (selfie, mask, map, two brushes), the cut-out person, the spread, the strokes and the crop.
        assertEquals(9, renderer.nodeGraph.nodeNeighbors.size)
        val spread = renderer.nodeGraph.nodeNeighbors.keys.single { it.label == "Spread" }
        // The map is the Spread node's second input, index 1.
        val mapInput = renderer.nodeGraph.nodeNeighbors[spread]!![1] as TextureNode
        assertEquals("Displacement Map", mapInput.label)
        // Red is the mask, green and blue the offsets: none inside the person, towards it outside.
        val bitmap: Bitmap = DispersionRenderer.displacementBitmap(map)
        val centre = bitmap.getPixel(map.center.x.toInt(), map.center.y.toInt())
        assertEquals(0xFFFF8080.toInt(), centre)
        // Two pixels in from the left edge, outside the person, the green channel (bits 8–15) is
        // above 0x80, so the offset points towards the person.
        assertTrue((bitmap.getPixel(2, map.center.y.toInt()) shr 8 and 0xff) > 0x80)
        // The brush effect's edge mask must equal the map's edges exactly, with zero tolerance.
        assertArrayEquals(map.edges, brushes(preview).selfieEdgeMask.array, 0f)
        assertTrue(brushes(preview).brushQuadsDisperse.isNotEmpty())
        assertTrue(renderer.surfaces.containsKey(0))
    }

    @Test
    fun aMaskWithoutThePersonStillGivesAMap() {
        // A picture without a person: the mask has no solid pixel, so the centre stays far outside the map.
        val map = DisplacementMapBuilder(ByteImage(ByteArray(256 * 256), 256, 256))
        // With no solid pixel there are no edges, so every edge value is 0.
        assertTrue(map.edges.all { it == 0f })
        // Every x offset is still positive, so all pixels point the same way.
        assertTrue(map.offsetX.all { it > 0f })
    }

    /** Past 10000 vertices the strokes are drawn in chunks of whole triangles, each vertex once. */
    @Test
    fun manyStrokesAreDrawnInWholeTriangles() {
        val drawer = QuadDrawer()
        // 2000 quads sit past the 10000-vertex limit, so the draw must be split.
        drawer.uploadPoints(Array(2000) { Quad(PointF(0f, 0f), PointF(1f, 0f), PointF(0f, 1f), PointF(1f, 1f)) })
        drawer.setTextureInputs(floatArrayOf(1f, 1f), intArrayOf(0, 1))
        // The recorded calls are cleared so only this draw is counted.
        ShadowDeviceGles20.drawnArrays.clear()
        drawer.draw(false)
        val draws = ShadowDeviceGles20.drawnArrays
        // The counts add up to 12000, six vertices per quad, so no vertex is dropped or drawn
        // twice.
        assertEquals(12000, draws.sumOf { it[2] })
        // A start or count that is not a multiple of three would split a triangle across chunks.
        assertTrue(draws.all { it[1] % 3 == 0 && it[2] % 3 == 0 })
    }

    @Test
    fun directionChooserPutsTheStrokesOnThatSide() {
        run.openPreview<FragmentModuleDispersionPreview>()
        val chooser = run.open<FragmentModuleDispersionBGChooser>(R.id.buttonBgChooser, R.id.FragmentModuleDispersionBGChooser)
        val grid = chooser.requireView().findViewById<RecyclerView>(R.id.list)!!
        run.waitFor("thumbnails") { grid.childCount > 0 }
        assertEquals(ParamStoreDispersion.Direction.values().size, grid.adapter!!.itemCount)
        // A pick goes by adapter position, which is the direction's ordinal.
        run.pick(ParamStoreDispersion.Direction.LEFT.ordinal)
        val preview = run.previewShown<FragmentModuleDispersionPreview>()
        assertEquals(ParamStoreDispersion.Direction.LEFT.ordinal, store(preview).directionIndex)
        val brushes = brushes(preview)
        // LEFT becomes brush direction 1.
        assertEquals(1, brushes.direction)
        // The strokes are laid out on the GL thread during the draw.
        run.waitFor("strokes on the left") {
            // A stroke is on the left when its centre's x is less than the selfie's centre of
            // gravity.
            brushes.brushQuadsDisperse.isNotEmpty() && brushes.brushQuadsDisperse.all { centreX(it) < brushes.selfieCofG.x }
        }
    }

    @Test
    fun spinnerSetsTheDirectionToo() {
        val settings = settings()
        val spinner = settings.requireView().findViewById<Spinner>(R.id.spinnerDirections)!!
        assertEquals(ParamStoreDispersion.Direction.values().size, spinner.adapter.count)
        spinner.setSelection(ParamStoreDispersion.Direction.RIGHT.ordinal)
        // RIGHT's ordinal is 2, which the renderer must see before the strokes are read.
        run.waitFor("redrawn") { (renderer(settings).lastParams as ParamStoreDispersion?)?.directionIndex == 2 }
        val brushes = brushes(settings)
        assertEquals(2, brushes.direction)
        run.waitFor("strokes on the right") { brushes.brushQuadsErode.all { centreX(it) > brushes.selfieCofG.x } }
    }

    @Test
    fun amountBarSizesTheStrokes() {
        val settings = settings()
        // The starting stroke height is taken from the first erode quad, before the bar moves.
        val before = brushes(settings).brushQuadsErode.first().let { it.pointD.y - it.pointA.y }
        val bar = settings.binding!!.seekBarSize
        var amount = 0f
        // Ten steps are taken so the size clearly moves away from its start.
        repeat(10) { amount = run.step(bar) }
        assertEquals(amount, store(settings).size, 0.001f)
        run.waitFor("redrawn") { (renderer(settings).lastParams as ParamStoreDispersion?)?.size == amount }
        val brushes = brushes(settings)
        assertEquals(amount, brushes.brushSizeFactor, 0.001f)
        // The same strokes (a fixed seed), each grown by the amount.
        val after = brushes.brushQuadsErode.first().let { it.pointD.y - it.pointA.y }
        // The height ratio divides by 0.5, so the test expects a size of 0.5 at the start; for
        // example, an amount of 0.6 makes strokes 1.2 times as tall.
        assertEquals(amount / 0.5f, after / before, 0.01f)
    }

    @Test
    fun cropFramesTheResult() {
        run.openPreview<FragmentModuleDispersionPreview>()
        val crop = run.open<FragmentModuleDispersionCrop>(R.id.buttonCrop, R.id.FragmentModuleDispersionCrop)
        run.waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<View>(R.id.button_crop_9_16)!!.performClick()
        run.back()
        val back = run.previewShown<FragmentModuleDispersionPreview>()
        // The 9:16 button gives a ratio of 0.5625, within 0.02.
        assertEquals(9f / 16f, renderer(back).getRatio(store(back)), 0.02f)
    }

    @Test
    fun saveAndShare() {
        run.openPreview<FragmentModuleDispersionPreview>()
        run.saveAndShare()
    }
}
