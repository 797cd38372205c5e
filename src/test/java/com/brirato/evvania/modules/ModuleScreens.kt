package com.brirato.evvania.modules

import android.content.ContentUris
import android.graphics.BitmapFactory
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AssetLoadingFragment
import com.brirato.evvania.ActivityMain
import com.brirato.evvania.ActivityStartUp
import com.brirato.galberio.R
import device.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A module's screens from the launcher: its home card, the chooser's first example selfie, then its preview. */
open class ModuleScreens(private val card: Int, private val previewId: Int) {

    lateinit var activity: ActivityMain
    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val nav get() = navHost.navController
    val current: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds: loading and rendering run on other threads. */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1000) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    fun <T : Fragment> openPreview(): T {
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

    fun <T : Fragment> previewShown(): T {
        waitFor("preview") { nav.currentDestination!!.id == previewId && current.isResumed }
        val preview = current as AssetLoadingFragment<*>
        waitFor("preview rendered") { (preview as app.listeners.SurfaceModuleFragment<*>).surfaceReady && preview.glProcessor!!.lastParams != null }
        @Suppress("UNCHECKED_CAST")
        return preview as T
    }

    /** Opens a screen of the module with its preview button and waits for its assets. */
    fun <T : Fragment> open(button: Int, destination: Int): T {
        current.requireView().findViewById<View>(button)!!.performClick()
        waitFor("screen") { nav.currentDestination!!.id == destination && current.isResumed }
        @Suppress("UNCHECKED_CAST")
        return current as T
    }

    /** Taps the grid item at position of the chooser on screen, which applies it and goes back to the preview. */
    fun <T : Fragment> pick(position: Int): T {
        val grid = current.requireView().findViewById<RecyclerView>(R.id.list)!!
        waitFor("thumbnails") { grid.childCount > 0 }
        grid.scrollToPosition(position)
        idle()
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.placeHolder)!!.performClick()
        return previewShown()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Saves at the first size through the menu: the saved message shows and the JPEG is in the media store. */
    fun saveAndCheck(media: MediaStoreProvider) {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_save_image))
        idle()
        val dialog = (current.parentFragmentManager.findFragmentByTag("dialogSaveRes") as DialogFragment).dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("saved") { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(activity.getString(R.string.msg_image_saved),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        val file = media.fileOf(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))
        assertTrue(BitmapFactory.decodeFile(file.path).width > 0)
    }
}
