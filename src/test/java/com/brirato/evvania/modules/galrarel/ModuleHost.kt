package com.brirato.evvania.modules.galrarel

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AssetLoadingFragment
import app.listeners.ChooserItemClick
import app.listeners.SurfaceModuleFragment
import com.brirato.evvania.ActivityMain
import com.brirato.evvania.ActivityStartUp
import com.brirato.galberio.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Drives the app from the launcher: a home card, the chooser's first example selfie, then the module's screens. */
class ModuleHost {
    lateinit var activity: ActivityMain
    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val nav get() = navHost.navController
    val current: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds: loading, assembly and rendering run on other threads. */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    /** Home's card, then the chooser's first example selfie: the module's preview once it has rendered. */
    fun <T : Fragment> openPreview(card: Int, destination: Int): T {
        val startUp = Robolectric.buildActivity(ActivityStartUp::class.java).setup().get()
        activity = Robolectric.buildActivity(ActivityMain::class.java, shadowOf(startUp).nextStartedActivity).setup().get()
        idle()
        val cards = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        cards.scrollToPosition(card)
        idle()
        cards.findViewHolderForAdapterPosition(card)!!.itemView.findViewById<View>(R.id.itemImageView)!!.performClick()
        idle()
        activity.findViewById<LinearLayout>(R.id.layoutExampleSelfiesThumbnails)!!.getChildAt(0).performClick()
        return shown(destination)
    }

    /** The screen at destination once it is resumed and its surface has rendered. */
    fun <T : Fragment> shown(destination: Int): T {
        waitFor("screen $destination") { nav.currentDestination!!.id == destination && current.isResumed }
        val screen = current
        if (screen is SurfaceModuleFragment<*>) {
            waitFor("rendered") { screen.surfaceReady && screen.glProcessor?.lastParams != null }
        }
        @Suppress("UNCHECKED_CAST")
        return screen as T
    }

    /** Taps a view of the current screen, then waits for destination. */
    fun <T : Fragment> open(button: Int, destination: Int): T {
        current.requireView().findViewById<View>(button)!!.performClick()
        return shown(destination)
    }

    /** Taps a view of the current screen. */
    fun tap(id: Int) {
        current.requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Taps item position of the current grid picker once its thumbnails exist. */
    fun pickGridItem(position: Int) {
        val grid = current.requireView().findViewById<RecyclerView>(R.id.list)!!
        waitFor("thumbnails") { grid.childCount > 0 }
        grid.scrollToPosition(position)
        waitFor("thumbnail $position") { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.placeHolder)!!.performClick()
        idle()
    }

    /** Taps picture position of the image picker's open tab once it has loaded (while loading, a tap only says so). */
    fun pickPicture(position: Int) {
        waitFor("pictures") {
            val page = current.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            val thumbnail = page?.findViewHolderForAdapterPosition(position)?.itemView
            thumbnail != null && shadowOf(thumbnail).onClickListener is ChooserItemClick
        }
        current.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
            .findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    fun menu(id: Int) {
        assertTrue(shadowOf(activity).clickMenuItem(id))
        idle()
    }

    fun sizeDialog(tag: String): androidx.appcompat.app.AlertDialog =
        (current.parentFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as androidx.appcompat.app.AlertDialog

    fun snackbar(): String? =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    fun confirm(answer: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(answer).performClick()
        idle()
    }

    companion object {
        fun renderer(fragment: Fragment) = (fragment as AssetLoadingFragment<*>).glProcessor!!
        fun store(fragment: Fragment) = (fragment as AssetLoadingFragment<*>).assetStore

        /** The labels of the nodes in the renderer's graph. */
        fun labels(fragment: Fragment) = renderer(fragment).nodeGraph.nodeNeighbors.keys.map { it.label }
    }
}
