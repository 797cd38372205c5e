package com.brirato.evvania.modules

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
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
import app.asset.ParameterStore
import app.gl.graph.GraphRenderer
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

/** A user's way through a module: the launcher, the module's home card, the first example selfie, its screens. */
class ModuleRun(private val card: Int, private val previewId: Int) {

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
        cards.measure(View.MeasureSpec.makeMeasureSpec(cards.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(cards.height, View.MeasureSpec.EXACTLY))
        cards.layout(cards.left, cards.top, cards.right, cards.bottom)
        cards.findViewHolderForAdapterPosition(card)!!.itemView.findViewById<View>(R.id.itemImageView)!!.performClick()
        idle()
        activity.findViewById<LinearLayout>(R.id.layoutExampleSelfiesThumbnails)!!.getChildAt(0).performClick()
        return previewShown()
    }

    /** Waits until the preview is back on screen and has drawn. */
    fun <T : Fragment> previewShown(): T {
        waitFor("preview") { nav.currentDestination!!.id == previewId && current.isResumed }
        val preview = current
        waitFor("preview rendered") { (preview as SurfaceModuleFragment<*>).surfaceReady && renderer(preview).lastParams != null }
        @Suppress("UNCHECKED_CAST")
        return preview as T
    }

    /** The renderer of a screen once it has drawn with the screen's parameters. */
    fun renderer(fragment: Fragment): GraphRenderer = (fragment as AssetLoadingFragment<*>).glProcessor!!

    fun store(fragment: Fragment): ParameterStore = (fragment as AssetLoadingFragment<*>).assetStore

    /** Opens a screen of the module with its preview button and waits for it to start. */
    fun <T : Fragment> open(button: Int, destination: Int): T {
        current.requireView().findViewById<View>(button)!!.performClick()
        waitFor("screen") { nav.currentDestination!!.id == destination && current.isResumed }
        @Suppress("UNCHECKED_CAST")
        return current as T
    }

    /** Picks an item of a chooser's grid once its thumbnails are drawn. */
    fun pick(position: Int) {
        val grid = current.requireView().findViewById<RecyclerView>(R.id.list)!!
        waitFor("thumbnails") { grid.childCount > 0 && renderer(current).surfaces.size == grid.childCount }
        grid.scrollToPosition(position)
        idle()
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.placeHolder)!!.performClick()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    private fun menu(id: Int) {
        assertTrue(shadowOf(activity).clickMenuItem(id))
        idle()
    }

    private fun confirmSize(tag: String) {
        val dialog = (current.parentFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** Saves at the offered size (a JPEG published in the gallery), then shares (a JPEG in a send chooser). */
    fun saveAndShare() {
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        menu(R.id.action_save_image)
        confirmSize("dialogSaveRes")
        waitFor("saved") { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        val saved = media.rows.values.single()
        assertEquals(0, saved.getAsInteger(MediaStore.Images.Media.IS_PENDING))
        menu(R.id.action_share_image)
        confirmSize("dialogShareRes")
        waitFor("shared") { shadowOf(activity).peekNextStartedActivity() != null }
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(BitmapFactory.decodeFile(media.fileOf(uri).path).width > 0)
        assertEquals(2, media.rows.size)
    }
}
