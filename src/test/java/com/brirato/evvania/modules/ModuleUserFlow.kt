package com.brirato.evvania.modules

import android.content.Intent
import android.graphics.Bitmap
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
import app.asset.ParameterStore
import app.gl.graph.GraphRenderer
import app.listeners.AssetLoadingFragment
import com.brirato.evvania.ActivityMain
import com.brirato.evvania.ActivityStartUp
import com.brirato.galberio.R
import device.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A user's way through a module: home's card, the chooser's first example selfie, then the module's screens. */
open class ModuleUserFlow {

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

    /** From the launcher: the card at its position, then the first example selfie; returns the rendered preview. */
    fun <T : Fragment> openPreview(card: Int, preview: Int): T {
        val startUp = Robolectric.buildActivity(ActivityStartUp::class.java).setup().get()
        activity = Robolectric.buildActivity(ActivityMain::class.java, shadowOf(startUp).nextStartedActivity).setup().get()
        idle()
        val cards = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        cards.scrollToPosition(card)
        idle()
        cards.measure(View.MeasureSpec.makeMeasureSpec(cards.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(cards.height, View.MeasureSpec.EXACTLY))
        cards.layout(cards.left, cards.top, cards.right, cards.bottom)
        cards.findViewHolderForAdapterPosition(card)!!.itemView.findViewById<View>(R.id.itemImageView)!!.performClick()
        idle()
        activity.findViewById<LinearLayout>(R.id.layoutExampleSelfiesThumbnails)!!.getChildAt(0).performClick()
        return previewShown(preview)
    }

    /** Waits for the preview to be back and drawn. */
    fun <T : Fragment> previewShown(preview: Int): T {
        waitFor("preview") { nav.currentDestination!!.id == preview && current.isResumed }
        val fragment = current
        waitFor("preview rendered") { (fragment as app.listeners.SurfaceModuleFragment<*>).surfaceReady && renderer(fragment).lastParams != null }
        @Suppress("UNCHECKED_CAST")
        return fragment as T
    }

    fun renderer(fragment: Fragment): GraphRenderer = (fragment as AssetLoadingFragment<*>).glProcessor!!

    fun store(fragment: Fragment): ParameterStore = (fragment as AssetLoadingFragment<*>).assetStore

    /** Opens a screen of the module with one of the preview's buttons and waits for its assets. */
    fun <T : Fragment> open(button: Int, destination: Int): T {
        current.requireView().findViewById<View>(button)!!.performClick()
        waitFor("screen") { nav.currentDestination!!.id == destination && current.isResumed }
        @Suppress("UNCHECKED_CAST")
        return current as T
    }

    /** Taps the grid item at position of a picker screen, once its thumbnails show. */
    fun tapGridItem(position: Int): RecyclerView {
        val grid = current.requireView().findViewById<RecyclerView>(R.id.list)!!
        waitFor("thumbnails") { grid.childCount > 0 }
        grid.scrollToPosition(position)
        waitFor("thumbnail $position") { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.placeHolder)!!.performClick()
        return grid
    }

    /** A user's step on a bar, as its fraction. */
    fun step(bar: SeekBar, key: Int = KeyEvent.KEYCODE_DPAD_RIGHT): Float {
        bar.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
        return bar.progress.toFloat() / bar.max
    }

    fun back() = activity.onBackPressedDispatcher.onBackPressed()

    fun menu(id: Int) {
        assertTrue(shadowOf(activity).clickMenuItem(id))
        idle()
    }

    private fun sizeDialog(tag: String): AlertDialog =
        (current.parentFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog

    /**
     * Saves at the offered size and shares: the saved JPEG is returned after checking it is the size of the
     * preview's picture, and the share sends a JPEG.
     */
    fun saveAndShare(media: MediaStoreProvider, preview: Fragment): Bitmap {
        menu(R.id.action_save_image)
        sizeDialog("dialogSaveRes").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("saved") { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        val file = media.fileOf(android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))
        val jpeg = BitmapFactory.decodeFile(file.path)
        val ratio = renderer(preview).getRatio(store(preview))
        assertEquals(ratio, jpeg.width.toFloat() / jpeg.height, 0.02f)

        menu(R.id.action_share_image)
        sizeDialog("dialogShareRes").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("shared") { shadowOf(activity).peekNextStartedActivity() != null }
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", send.type)
        assertTrue(BitmapFactory.decodeFile(media.fileOf(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!).path).width > 0)
        return jpeg
    }
}
