package com.brirato.evvania.modules

import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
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
import app.listeners.ChooserItemClick
import app.listeners.CropModuleFragment
import app.listeners.SurfaceModuleFragment
import com.brirato.evvania.ActivityMain
import com.brirato.evvania.ActivityStartUp
import com.brirato.galberio.R
import device.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * A user's way through a module, as a test rule: the launcher, the module's home card, the chooser's first example
 * selfie, then its screens. After each test it destroys the activities it started, which stops their GL threads.
 */
class ModuleRun(private val card: Int, private val previewId: Int) : ExternalResource() {

    private val started = mutableListOf<ActivityController<*>>()
    lateinit var activity: ActivityMain
    /** The media store that saving and sharing write to. */
    lateinit var media: MediaStoreProvider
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

    /** From the launcher: the card, then the first example selfie; returns the preview once it has drawn. */
    fun <T : Fragment> openPreview(): T {
        media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val startUp = Robolectric.buildActivity(ActivityStartUp::class.java).also { started += it }.setup().get()
        activity = Robolectric.buildActivity(ActivityMain::class.java, shadowOf(startUp).nextStartedActivity)
            .also { started += it }.setup().get()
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

    /** Waits until the preview is on screen and has drawn. */
    fun <T : Fragment> previewShown(): T {
        waitFor("preview") { nav.currentDestination!!.id == previewId && current.isResumed }
        return drawn(current)
    }

    /** Opens a screen with taps on a button of the current screen; returns it once resumed and, if it draws, drawn. */
    fun <T : Fragment> open(button: Int, destination: Int, taps: Int = 1): T {
        current.requireView().findViewById<View>(button)!!.let { view -> repeat(taps) { view.performClick() } }
        waitFor("screen $destination") { nav.currentDestination!!.id == destination && current.isResumed }
        return drawn(current)
    }

    private fun <T : Fragment> drawn(screen: Fragment): T {
        if (screen is SurfaceModuleFragment<*>) {
            waitFor("rendered") { screen.surfaceReady && screen.glProcessor?.lastParams != null }
        }
        @Suppress("UNCHECKED_CAST")
        return screen as T
    }

    /** Taps a view of the current screen. */
    fun tap(id: Int) {
        current.requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    /** Taps the item at position of a chooser's grid (the current screen's) once it shows; returns the grid. */
    fun pick(position: Int, grid: RecyclerView = current.requireView().findViewById(R.id.list)!!): RecyclerView {
        waitFor("thumbnails") { grid.childCount > 0 }
        grid.scrollToPosition(position)
        waitFor("item $position") { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.placeHolder)!!.performClick()
        return grid
    }

    /** Taps picture position of the image picker's open tab once it has loaded (while loading, a tap only says so). */
    fun pickPicture(position: Int): RecyclerView {
        lateinit var pictures: RecyclerView
        waitFor("pictures") {
            val page = current.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.also { pictures = it }
            val thumbnail = page?.findViewHolderForAdapterPosition(position)?.itemView
            thumbnail != null && shadowOf(thumbnail).onClickListener is ChooserItemClick
        }
        pictures.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        return pictures
    }

    /** A user's step on a seek bar; returns the bar's new fraction. */
    fun step(bar: SeekBar, key: Int = KeyEvent.KEYCODE_DPAD_RIGHT): Float {
        bar.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
        return bar.progress.toFloat() / bar.max
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    fun menu(id: Int) {
        assertTrue(shadowOf(activity).clickMenuItem(id))
        idle()
    }

    fun sizeDialog(tag: String): AlertDialog =
        (current.parentFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog

    /** Answers the open question (back or home) with the button. */
    fun confirm(answer: Int) {
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(answer).performClick()
        idle()
    }

    fun snackbar(): String? =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Saves at the offered size: the saved message, the entry published and a JPEG of the picture's shape, returned. */
    fun save(): Bitmap {
        val ratio = renderer(current).getRatio(store(current))
        menu(R.id.action_save_image)
        sizeDialog("dialogSaveRes").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("saved") { media.rows.isNotEmpty() && snackbar() != null }
        assertEquals(activity.getString(R.string.msg_image_saved), snackbar())
        assertEquals(0, media.rows.values.single().getAsInteger(MediaStore.Images.Media.IS_PENDING))
        val file = media.fileOf(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))
        val jpeg = BitmapFactory.decodeFile(file.path)
        assertEquals(ratio, jpeg.width.toFloat() / jpeg.height, 0.02f)
        return jpeg
    }

    /** Saves (see save), then shares at the offered size: a chooser sends a second JPEG; returns the saved one. */
    fun saveAndShare(): Bitmap {
        val jpeg = save()
        menu(R.id.action_share_image)
        sizeDialog("dialogShareRes").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("shared") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        assertTrue(BitmapFactory.decodeFile(media.fileOf(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!).path).width > 0)
        assertEquals(2, media.rows.size)
        return jpeg
    }

    /** The open crop screen's square button sets the module's crop to a square of the selfie; the preview follows. */
    fun cropToSquare(cropKey: String) {
        val selfie = (current as AssetLoadingFragment<*>).assetViewModel.get<Bitmap>("selfie_image")
        val crop = current as CropModuleFragment
        waitFor("crop") { crop.getCropImageView().cropRect != null }
        crop.requireView().findViewById<View>(R.id.button_crop_square)!!.performClick()
        val rect = store(crop).getParam(cropKey) as RectF
        assertEquals(1f, rect.width() * selfie.width / (rect.height() * selfie.height), 0.02f)
        back()
        val preview = previewShown<Fragment>()
        assertEquals(1f, renderer(preview).getRatio(store(preview)), 0.02f)
    }

    fun renderer(fragment: Fragment): GraphRenderer = (fragment as AssetLoadingFragment<*>).glProcessor!!

    fun store(fragment: Fragment): ParameterStore = (fragment as AssetLoadingFragment<*>).assetStore

    /** The labels of the nodes in the renderer's graph. */
    fun labels(fragment: Fragment) = renderer(fragment).nodeGraph.nodeNeighbors.keys.map { it.label }

    /** Destroys what the test started, the main screen first: its screens stop their GL threads and free their pictures. */
    override fun after() {
        started.reversed().forEach { it.close() }
        started.clear()
        idle()
    }
}
