/*
 * Robolectric tests of GraphRenderer's graph rules. Each test builds a small graph inside
 * initParams, initialises GL through InitGlTask and renders at 64x48. The tests check the output
 * texture, the errors for a missing input or for two leaves, and what removing a node does.
 */
package app.gl.graph

import android.graphics.Bitmap
import android.util.Size
import app.asset.ParameterStore
import app.texture.ShaderNodeFactory
import com.brirato.evvania.modules.obsaro.ParamStoreObsaRo
import effects.OpaqueBlendFilter
import effects.PassThroughFilter
import gpu.egl.InitGlTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The graph's rules that every module's renderer rests on, with the GL stand-in. */
@RunWith(RobolectricTestRunner::class)
class GraphRendererTest {

    /** Builds its graph with the given function on the first render. */
    private class Renderer(val build: Renderer.() -> Unit) : GraphRenderer() {
        override fun computeRatio(params: ParameterStore) = 1f
        override fun initParams(params: ParameterStore) = build()
        override fun updateParams(oldParams: ParameterStore, newParams: ParameterStore) {}
    }

    /**
     * This returns the draw step without running it, so a test can keep the renderer or expect the
     * render to throw. Each call renders anew with a default ParamStoreObsaRo at 64x48.
     */
    private fun render(build: Renderer.() -> Unit): Pair<Renderer, () -> gpu.egl.GlTextures.Texture> {
        val renderer = Renderer(build)
        InitGlTask(renderer).invoke()
        return renderer to { renderer.renderGraph(ParamStoreObsaRo(), Size(64, 48)) }
    }

    /**
     * The 8x6 input differs from the 64x48 render size, and the first test shows that the output
     * takes the render size.
     */
    private fun Renderer.input() = addBitmapInput(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888), "in")
        .also { insertNode(it, true) }

    private fun Renderer.filter(label: String, program: gl.effects.ShaderProgram) =
        createFilterNode(label, ShaderNodeFactory(program)).also { insertNode(it, true) }

    @Test
    fun theSingleLeafIsRenderedAfterAllItsInputs() {
        lateinit var last: FilterNode
        val (_, draw) = render {
            val first = filter("first", PassThroughFilter())
            last = filter("last", OpaqueBlendFilter())
            val image = input()
            // The wiring happens out of render order: first goes into last's slot 1 before image
            // feeds first, so the order comes from the graph and not from these calls.
            connectNodes(first, last, 1)
            connectNodes(image, first, 0)
            connectNodes(image, last, 0)
        }
        val output = draw()
        assertEquals(last.texture, output)
        assertEquals(Size(64, 48), output.size)
    }

    @Test
    fun aMissingInputOrASecondLeafIsRejected() {
        // OpaqueBlendFilter gets only slot 0 here, and its slot 1, which the first test fills,
        // stays open.
        val (_, missing) = render { filter("open", OpaqueBlendFilter()).also { connectNodes(input(), it, 0) } }
        assertTrue(assertThrows(RuntimeException::class.java) { missing() }.message!!.startsWith("Missing input"))
        val (_, twoLeaves) = render {
            val image = input()
            // Both filters read the image and feed nothing, so each one is a leaf.
            connectNodes(image, filter("a", PassThroughFilter()), 0)
            connectNodes(image, filter("b", PassThroughFilter()), 0)
        }
        // The message is matched exactly, double space included.
        assertEquals("Only 1 leaf expected.  Got 2", assertThrows(RuntimeException::class.java) { twoLeaves() }.message)
    }

    @Test
    fun aRemovedNodeLeavesTheGraphAndFreesItsTexture() {
        lateinit var removed: FilterNode
        val (renderer, draw) = render {
            val image = input()
            removed = filter("removed", PassThroughFilter()).also { connectNodes(image, it, 0) }
        }
        draw()
        renderer.removeNode(removed, true, true)
        assertFalse(renderer.nodeGraph.containsNode(removed))
        assertFalse(removed.valid)
        assertEquals(-1, removed.texture.textureId)
        // Once removed, the node can no longer be connected, not even to itself.
        assertThrows(RuntimeException::class.java) { renderer.connectNodes(removed, removed, 0) }
    }
}
