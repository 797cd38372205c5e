/*
 * Exercises the selfie chooser screen under Robolectric. openChooser launches the start-up
 * activity, builds ActivityMain from the intent it starts, and navigates from home to the chooser
 * with the card position as frameworkId. Pictures come from the file tile, the camera tile, the
 * example thumbnails or the recent selfies. The tests answer the started intents through
 * Robolectric shadows, serve remote examples from a local HttpServer, and then run the main looper
 * until navigation reaches ObsaRo's preview or a snackbar shows. handedToObsaRo reads the
 * SelfieFileSet from the back stack entry's arguments, so the bytes the module received can be
 * compared with the bytes that were picked.
 */
package com.brirato.evvania.selfiechooser

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.brirato.evvania.ActivityMain
import com.brirato.evvania.ActivityStartUp
import com.brirato.evvania.lorvirex.SelfieFileSet
import com.brirato.galberio.R
import com.sun.net.httpserver.HttpServer
import app.prefs.ImageKitPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class FragmentChooseSelfieTest {

    /**
     * Set by openChooser, which must run before any helper that reads the activity.
     */
    private lateinit var activity: ActivityMain
    /**
     * A getter, so it reads the nav controller of the current activity every time, including after
     * a second openChooser.
     */
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** From the launcher through home to the chooser of the card at position. */
    private fun openChooser(position: Int): FragmentChooseSelfie {
        val startUp = Robolectric.buildActivity(ActivityStartUp::class.java).setup().get()
        // The intent that the start-up activity started is used to build ActivityMain, so the main
        // activity gets whatever that intent carries.
        activity = Robolectric.buildActivity(ActivityMain::class.java, shadowOf(startUp).nextStartedActivity).setup().get()
        // frameworkId carries the home card position; idle lets the navigation run before the
        // fragment is looked up.
        nav.navigate(R.id.action_HomeFragment_to_ChooseSelfieFragment, android.os.Bundle().apply { putInt("frameworkId", position) })
        idle()
        // The chooser is the primary navigation fragment of the nav host's child manager.
        return (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as FragmentChooseSelfie
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds: the assembly works on background threads. */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 500 rounds with 10 ms sleeps, about five seconds plus looper time, before failing
        // with "timed out".
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun picture(blank: Boolean): ByteArray {
        // A 300 by 400 dark grey JPEG; unless it is blank, it gets a 121 by 181 block of rgb
        // 220,180,150 spanning x 90 to 210 and y 120 to 300.
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.DKGRAY)
        if (!blank) for (y in 120..300) for (x in 90..210) bitmap.setPixel(x, y, Color.rgb(220, 180, 150))
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    /** Picks the picture through the file tile: permission, the picker's intent and its answer. */
    private fun pickFile(chooser: FragmentChooseSelfie, bytes: ByteArray): Uri {
        // READ_MEDIA_IMAGES is granted before the tap, and the next intent started for a result
        // must be ACTION_GET_CONTENT.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        chooser.requireView().findViewById<View>(R.id.imagetileFile)!!.performClick()
        idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val uri = Uri.parse("content://pictures/selfie")
        // The content resolver serves the given bytes for the test URI, then the result hands that
        // URI back as the picker's answer.
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        return uri
    }

    private fun snackbarText(): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun aPictureWithoutAFaceShowsTheMessageAndStaysOnTheChooser() {
        // Face swap (card 20) asks for the face points.
        val chooser = openChooser(20)
        // A blank picture has no face, so the face points cannot be found.
        pickFile(chooser, picture(blank = true))
        waitFor { snackbarText() != null }
        assertEquals(activity.getString(R.string.errmsg_failed_to_detect_face), snackbarText())
        // Navigation stays on the chooser after the failure.
        assertEquals(R.id.FragmentChooseSelfie, nav.currentDestination!!.id)
    }

    /** Waits for the module's preview (ObsaRo, card 0) and returns the selfie set that the chooser handed it. */
    private fun handedToObsaRo(): SelfieFileSet {
        waitFor { nav.currentDestination!!.id == R.id.FragmentModuleObsaRoPreview }
        // The set is the parcelable argument of the current back stack entry.
        val set = nav.currentBackStackEntry!!.arguments!!.getParcelable("selfieFileSet", SelfieFileSet::class.java)!!
        // ObsaRo uses the mask and no face points.
        assertTrue(set.containsImg() && set.containsSeg() && !set.containsPts())
        return set
    }

    @Test
    fun anExampleSelfieIsAssembledAndHandedToTheModule() {
        val chooser = openChooser(0)
        val examples = chooser.requireView().findViewById<LinearLayout>(R.id.layoutExampleSelfiesThumbnails)!!
        // Card 0's chooser shows six example thumbnails.
        assertEquals(6, examples.childCount)
        examples.getChildAt(0).performClick()
        val set = handedToObsaRo()
        val example = activity.assets.open("selfies/male-3222718.jpg").use { it.readBytes() }
        // The handed image file matches the bundled example asset byte for byte, so the example is
        // passed on unchanged.
        assertTrue(example.contentEquals(set.imageFile.readBytes()))
        // Examples are not kept as recent selfies.
        assertTrue(SelfieFileSet.getRecentSelfies(activity).isEmpty())
    }

    @Test
    fun aRemoteExampleIsDownloadedFromTheImageKitEndpointAndHandedToTheModule() {
        val bytes = picture(blank = false)
        // The server handler runs off the test thread, so the request log is synchronized.
        val requests = java.util.Collections.synchronizedList(mutableListOf<String>())
        // Port 0 lets the system choose a free loopback port, which is read back through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.toString()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            // Every path answers 200 with the same test JPEG; use closes the body, which ends the
            // exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val prefs = ImageKitPrefs(org.robolectric.RuntimeEnvironment.getApplication())
            // commit writes the endpoint synchronously, so the chooser sees it as soon as it
            // opens.
            prefs.sharedPreferences.edit().putString(prefs.urlEndpointKey, "http://localhost:${server.address.port}/").commit()
            val examples = openChooser(0).requireView().findViewById<LinearLayout>(R.id.layoutExampleSelfiesThumbnails)!!
            // The third example of ObsaRo's list is the first remote one.
            examples.getChildAt(2).performClick()
            val set = handedToObsaRo()
            // The request path joins the endpoint with the example's file name and a w-1024
            // transform query.
            assertTrue(requests.contains("/sa/sampleselfies_v1/woman-1846127_1920.jpg?tr=w-1024"))
            val handed = android.graphics.BitmapFactory.decodeFile(set.imageFile.path)
            assertEquals(300, handed.width)
            assertEquals(400, handed.height)
        } finally {
            // stop(0) closes the server at once, even when an assertion has failed.
            server.stop(0)
        }
    }

    @Test
    fun aPickForTheTorviMexCardLeavesTheChooserStanding() {
        // Card 4 names a module that the app does not have. The chooser's coroutines report a crash to the thread.
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Crashes are collected instead of thrown, so the test can assert afterwards that none
        // happened.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            openChooser(4).requireView().findViewById<LinearLayout>(R.id.layoutExampleSelfiesThumbnails)!!.getChildAt(0).performClick()
            // The progress dialog shown for the pick is captured so the wait can end when it
            // closes.
            val progress = ShadowDialog.getLatestDialog()
            waitFor { !progress.isShowing }
            // One more idle runs anything that was posted as the dialog closed.
            idle()
        } finally {
            // The previous handler is restored even if the wait times out.
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(R.id.FragmentChooseSelfie, nav.currentDestination!!.id)
    }

    @Test
    fun aPickedPictureIsHandedToTheModuleAndOpensAgainFromTheRecentSelfies() {
        val bytes = picture(blank = false)
        pickFile(openChooser(0), bytes)
        assertTrue(bytes.contentEquals(handedToObsaRo().imageFile.readBytes()))

        // The next visit lists it as a recent selfie; a tap opens it again, a long press is only logged.
        val recent = openChooser(0).requireView().findViewById<LinearLayout>(R.id.layoutRecentSelfiesThumbnails)!!
        // The recent list may fill in later, so the test waits for the single picked selfie to
        // appear.
        waitFor { recent.childCount == 1 }
        // performLongClick returns true only when a listener consumed the press, and navigation
        // must not move.
        assertTrue(recent.getChildAt(0).performLongClick())
        assertEquals(R.id.FragmentChooseSelfie, nav.currentDestination!!.id)
        recent.getChildAt(0).performClick()
        assertTrue(bytes.contentEquals(handedToObsaRo().imageFile.readBytes()))
    }

    @Test
    fun aCameraPhotoIsHandedToTheModuleAndSavedToRecents() {
        val chooser = openChooser(0)
        // Declaring a camera feature lets the tile start the capture intent; the last test covers
        // the case without one.
        shadowOf(activity.packageManager).setSystemFeature("android.hardware.camera.any", true)
        chooser.requireView().findViewById<View>(R.id.imagetileCamera)!!.performClick()
        idle()
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The app supplies the output URI in EXTRA_OUTPUT; the test registers the photo bytes
        // there and returns RESULT_OK with no data intent.
        val uri = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val photo = picture(blank = false)
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(photo))
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)
        assertTrue(photo.contentEquals(handedToObsaRo().imageFile.readBytes()))
        // Unlike the examples, a camera photo is saved to the recents, as exactly one file with
        // the same bytes.
        assertTrue(photo.contentEquals(SelfieFileSet.getRecentSelfies(activity).single().readBytes()))
    }

    @Test
    fun withoutACameraTheCameraTileOnlyShowsTheMessage() {
        val chooser = openChooser(0)
        chooser.requireView().findViewById<View>(R.id.imagetileCamera)!!.performClick()
        idle()
        // Drains every intent started for a result; none may be an image capture.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivityForResult }.none { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE })
        // The snackbar shows the camera-failed message instead.
        assertEquals(activity.getString(R.string.errmsg_camera_intent_failed), snackbarText())
    }
}
