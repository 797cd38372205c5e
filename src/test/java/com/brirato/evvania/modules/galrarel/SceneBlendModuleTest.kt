package com.brirato.evvania.modules.galrarel

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AssetLoadingFragment as Loading
import app.galrarel.GalraRelParamStore
import app.galrarel.SelfieEffectGraph
import com.brirato.evvania.ActivityMain
import com.brirato.evvania.ActivityStartUp
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelPreview
import com.brirato.galberio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Scene Blend's jobs from the launcher: home's card 18, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class SceneBlendModuleTest {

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

    private fun openPreview(card: Int): Fragment {
        val startUp = Robolectric.buildActivity(ActivityStartUp::class.java).setup().get()
        activity = Robolectric.buildActivity(ActivityMain::class.java, shadowOf(startUp).nextStartedActivity).setup().get()
        idle()
        val cards = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        cards.scrollToPosition(card)
        idle()
        cards.findViewHolderForAdapterPosition(card)!!.itemView.findViewById<View>(R.id.itemImageView)!!.performClick()
        idle()
        activity.findViewById<LinearLayout>(R.id.layoutExampleSelfiesThumbnails)!!.getChildAt(0).performClick()
        return previewShown()
    }

    private fun previewShown(): Fragment {
        waitFor("preview") { current is app.listeners.BaseGlPreviewFragment<*> && current.isResumed }
        val preview = current as Loading<*>
        waitFor("preview rendered") { (preview as app.listeners.SurfaceModuleFragment<*>).surfaceReady && preview.glProcessor?.lastParams != null }
        return preview
    }

    @Test
    fun previewBlendsTheSelfieIntoTheScene() {
        val preview = openPreview(18) as FragmentModuleGalraRelPreview
        val renderer = preview.glProcessor as SelfieEffectGraph
        assertTrue(preview.assetStore is GalraRelParamStore)
        assertEquals(R.id.FragmentModuleGalraRelPreview, nav.currentDestination!!.id)
        assertTrue(renderer.nodeGraph.nodeNeighbors.size > 4)
    }
}
