package com.brirato.evvania.modules

import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AssetLoadingFragment
import app.listeners.SurfaceModuleFragment
import com.brirato.evvania.ActivityMain
import com.brirato.evvania.ActivityStartUp
import com.brirato.galberio.R
import device.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Drives a module from the launcher as a user does: its home card, the chooser's first example selfie, its screens. */
class CardModuleDriver(private val cardPosition: Int, private val previewId: Int) {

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
        cards.scrollToPosition(cardPosition)
        idle()
        cards.findViewHolderForAdapterPosition(cardPosition)!!.itemView.findViewById<View>(R.id.itemImageView)!!.performClick()
        idle()
        activity.findViewById<LinearLayout>(R.id.layoutExampleSelfiesThumbnails)!!.getChildAt(0).performClick()
        return previewShown()
    }

    /** Waits for the preview to be back on screen and rendered. */
    fun <T : Fragment> previewShown(): T {
        waitFor("preview") { nav.currentDestination!!.id == previewId && current.isResumed }
        val preview = current as SurfaceModuleFragment<*>
        waitFor("preview rendered") { preview.surfaceReady && preview.glProcessor?.lastParams != null }
        @Suppress("UNCHECKED_CAST")
        return preview as T
    }

    /** Opens a screen with its button on the current screen and waits for it. */
    fun <T : Fragment> open(button: Int, destination: Int): T {
        current.requireView().findViewById<View>(button)!!.performClick()
        waitFor("screen") { nav.currentDestination!!.id == destination && current.isResumed }
        @Suppress("UNCHECKED_CAST")
        return current as T
    }

    fun back() = activity.onBackPressedDispatcher.onBackPressed()

    /** Taps the item at position in the grid of a chooser screen, once its thumbnails are drawn; returns the item count. */
    fun pick(chooser: Fragment, position: Int): Int {
        val grid = chooser.requireView().findViewById<RecyclerView>(R.id.list)!!
        waitFor("thumbnails") { grid.childCount > 0 }
        grid.scrollToPosition(position)
        waitFor("item $position") { grid.findViewHolderForAdapterPosition(position) != null }
        val count = grid.adapter!!.itemCount
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.placeHolder)!!.performClick()
        return count
    }

    /** A user's step on a seek bar; returns the bar's new fraction. */
    fun step(bar: SeekBar, key: Int = KeyEvent.KEYCODE_DPAD_RIGHT): Float {
        bar.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
        return bar.progress.toFloat() / bar.max
    }

    private fun menu(id: Int) {
        assertTrue(shadowOf(activity).clickMenuItem(id))
        idle()
    }

    private fun sizeDialog(tag: String): AlertDialog =
        (current.parentFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog

    /** Saves the picture at the first size, then shares it; checks the JPEG in the gallery and the share intent. */
    fun saveAndShare(media: MediaStoreProvider) {
        menu(R.id.action_save_image)
        sizeDialog("dialogSaveRes").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("saved") { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        val saved = media.fileOf(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))
        assertTrue(BitmapFactory.decodeFile(saved.path).width > 0)

        menu(R.id.action_share_image)
        sizeDialog("dialogShareRes").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("shared") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", send.type)
        assertTrue(BitmapFactory.decodeFile(media.fileOf(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!).path).width > 0)
    }

    companion object {
        fun renderer(fragment: Fragment) = (fragment as AssetLoadingFragment<*>).glProcessor!!
        fun store(fragment: Fragment) = (fragment as AssetLoadingFragment<*>).assetStore
    }
}
