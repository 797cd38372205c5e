package com.brirato.evvania.modules

import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.RectF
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
import app.listeners.CropModuleFragment
import app.listeners.SurfaceModuleFragment
import com.brirato.evvania.ActivityMain
import com.brirato.evvania.ActivityStartUp
import com.brirato.galberio.R
import device.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A user's way through a module: from the launcher, its home card and the chooser's first example selfie. */
class ModuleJourney(private val card: Int, private val previewId: Int) {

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

    fun openPreview(): Fragment {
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

    fun previewShown(): Fragment {
        waitFor("preview") { nav.currentDestination!!.id == previewId && current.isResumed }
        val preview = current as SurfaceModuleFragment<*>
        waitFor("preview rendered") { preview.surfaceReady && preview.glProcessor?.lastParams != null }
        return preview
    }

    fun renderer(fragment: Fragment): GraphRenderer = (fragment as AssetLoadingFragment<*>).glProcessor!!

    fun store(fragment: Fragment): ParameterStore = (fragment as AssetLoadingFragment<*>).assetStore

    /** Opens a screen of the module with one of its buttons and waits for it. */
    fun <T : Fragment> open(button: Int, destination: Int): T {
        current.requireView().findViewById<View>(button)!!.performClick()
        waitFor("screen") { nav.currentDestination!!.id == destination && current.isResumed }
        @Suppress("UNCHECKED_CAST")
        return current as T
    }

    /** Opens a chooser grid, waits for its thumbnails, taps the item at position and returns to the preview. */
    fun pick(button: Int, destination: Int, position: Int, count: Int): Fragment {
        val chooser = open<Fragment>(button, destination)
        val grid = chooser.requireView().findViewById<RecyclerView>(R.id.list)!!
        waitFor("thumbnails") { grid.childCount > 0 && renderer(chooser).surfaces.size == grid.childCount }
        assertEquals(count, grid.adapter!!.itemCount)
        grid.scrollToPosition(position)
        waitFor("item") { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.placeHolder)!!.performClick()
        return previewShown()
    }

    /** A user's step on a bar; returns the bar's new fraction. */
    fun step(bar: SeekBar, key: Int = KeyEvent.KEYCODE_DPAD_RIGHT): Float {
        bar.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
        return bar.progress.toFloat() / bar.max
    }

    fun back(): Fragment {
        activity.onBackPressedDispatcher.onBackPressed()
        return previewShown()
    }

    /** The crop screen's square button sets the module's crop to a square of the selfie; the preview follows. */
    fun cropToSquare(cropKey: String) {
        val selfie = (current as AssetLoadingFragment<*>).assetViewModel.get<android.graphics.Bitmap>("selfie_image")
        val crop = current as CropModuleFragment
        waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<View>(R.id.button_crop_square)!!.performClick()
        val rect = store(crop).getParam(cropKey) as RectF
        assertEquals(1f, rect.width() * selfie.width / (rect.height() * selfie.height), 0.02f)
        val preview = back()
        assertEquals(1f, renderer(preview).getRatio(store(preview)), 0.02f)
    }

    /** Saves the rendered picture into MediaStore and shares one: a JPEG each, the second sent by a chooser. */
    fun saveAndShare() {
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        fun sizeDialog(tag: String) =
            (current.parentFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_save_image))
        idle()
        sizeDialog("dialogSaveRes").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("saved") { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        val saved = media.fileOf(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))
        assertTrue(BitmapFactory.decodeFile(saved.path).width > 0)

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share_image))
        idle()
        sizeDialog("dialogShareRes").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("shared") { shadowOf(activity).peekNextStartedActivity() != null }
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(BitmapFactory.decodeFile(media.fileOf(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!).path).width > 0)
    }
}
