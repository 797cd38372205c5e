/*
 * Drives the Face Swap module from the launcher and checks which controls show, which render nodes
 * exist and what each `GLFilterChangeFace` shader receives. Tests with one face use the chooser's
 * example selfie directly. `openSelfieWithFaces` fakes a group photo: it rewrites the selfie set's
 * points file with several faces cut from the first face's box, then re-enters the module through
 * the same navigation action the chooser uses. Store helpers read from `run.current`, so they
 * follow whichever screen is showing. The settings test edits face 1 and then checks that its face
 * choice, flip, hue and value reach the preview's shader.
 */
package com.brirato.evvania.modules.galberio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import app.galberio.GalbeRioFilter
import app.galberio.GalbeRioParamStore
import app.galberio.GalbeRioSettingsArgs
import app.imageutil.NavigationHelper
import chooser.ActionToFramework20
import com.brirato.evvania.modules.ModuleRun
import com.brirato.galberio.R
import device.ShadowDeviceGles20
import facefilters.GLFilterChangeFace
import lorvirex.Face
import lorvirex.FaceResultSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/** Face Swap's jobs from the launcher: home's card 20, the chooser's first example selfie, then the module. */
@RunWith(RobolectricTestRunner::class)
class FaceSwapModuleTest {

    /**
     * The rule opens home card 20 and expects the Face Swap preview as the module's entry.
     */
    @get:Rule
    val run = ModuleRun(20, R.id.FragmentModuleGalbeRioPreview)

    private fun openPreview(): FragmentModuleGalbeRioPreview = run.openPreview()

    /**
     * The store is read from the current fragment, so after navigating it belongs to whichever
     * screen is now showing.
     */
    private fun store(): GalbeRioParamStore = run.store(run.current) as GalbeRioParamStore

    /**
     * The `!!` fails the test when the view id is missing from the current screen.
     */
    private fun visible(id: Int) = run.current.requireView().findViewById<View>(id)!!.visibility == View.VISIBLE

    /**
     * Index i is the face being replaced; the `!!` fails when that face has no change-face node.
     */
    private fun changeFace(preview: FragmentModuleGalbeRioPreview, i: Int) =
        (run.renderer(preview) as GalbeRioFilter).faceNodes[i]!!.filter as GLFilterChangeFace

    /** The example selfie's set, its points file holding count faces side by side in the first one's box; opened from the chooser. */
    private fun openSelfieWithFaces(count: Int): FragmentModuleGalbeRioPreview {
        // A single-face preview is opened first, to obtain the selfie's file set and its detected
        // face.
        val single = openPreview()
        val set = single.getSelfieFileSet()
        val face = single.assetViewModel.get<FaceResultSet>("selfie_pts").getFace(0)
        val box = face.bbox
        val faces = FaceResultSet()
        for (i in 0 until count) {
            // The box is split into count vertical strips, multiplying before the integer
            // division. For example, left 100, width 90 and count 2 give strips 100–145 and
            // 145–190.
            val strip = Rect(box.left + box.width() * i / count, box.top, box.left + box.width() * (i + 1) / count, box.bottom)
            // Every copy keeps the original face's image size, angles, parts and eyes; only the
            // box differs.
            faces.faces.add(Face(face.imageWidth, face.imageHeight, strip, face.eulerYPR, face.parts, face.leftEye, face.rightEye))
        }
        // The test leaves the module and confirms the dialog before overwriting the points file,
        // then re-enters, so the new preview loads the rewritten file.
        run.menu(R.id.action_back)
        run.confirm(android.app.AlertDialog.BUTTON_POSITIVE)
        faces.save(set.ptsFile.path)
        NavigationHelper.navigate(run.current, ActionToFramework20(set))
        return run.previewShown()
    }

    @Test
    fun aSingleFaceSelfieOffersANewFace() {
        val preview = openPreview()
        // With one face, only the new-face chooser is offered and both settings buttons stay
        // hidden.
        assertTrue(visible(R.id.buttonNewFaceChooser))
        assertTrue(!visible(R.id.buttonSettings1) && !visible(R.id.buttonSettings2))
        // No second face yet: the selfie's face is masked out of its picture.
        assertEquals(setOf("Selfie1 Image", "FaceMask", "FaceMaskBlurred", "AddFaceMaskToAlpha"), run.labels(preview).toSet())
    }

    @Test
    fun aFaceFromAnotherPhotoIsAssembledAndSwappedIn() {
        openPreview()
        run.open<FragmentModuleGalbeRioNewFaceChooser>(R.id.buttonNewFaceChooser, R.id.FragmentModuleGalbeRioNewFaceChooser)
        run.pickPicture(0)
        val preview = run.previewShown<FragmentModuleGalbeRioPreview>()
        val set = File(run.activity.filesDir, "galberio")
        // The picked photo and its points are stored under the app's "galberio" folder, and the
        // store holds those file paths.
        assertEquals(File(set, "image.jpg").path, store().getParam(store().faceImageKey))
        assertEquals(File(set, "points.bin").path, store().getParam(store().ptsKey))
        assertTrue(visible(R.id.buttonSettings1))
        assertTrue(run.labels(preview).containsAll(listOf("Selfie2 Image", "ChangeFace0")))
        // The new picture's face replaces the selfie's face.
        val second = preview.assetViewModel.get<FaceResultSet>("2nd_face_pts").getFace(0)
        // The new photo's face, in normalized bounds, becomes the source rectangle for replacing
        // face 0.
        assertEquals(second.normalizedBounds(), changeFace(preview, 0).shader.srcRect)
    }

    @Test
    fun aPhotoWithoutAFaceShowsTheMessageAndClearsTheFace() {
        openPreview()
        val chooser = run.open<FragmentModuleGalbeRioNewFaceChooser>(R.id.buttonNewFaceChooser, R.id.FragmentModuleGalbeRioNewFaceChooser)
        // Simulates a gallery pick: tap the button, capture the started picker intent, serve a
        // plain dark-grey 300 by 400 JPEG under a content URI, then deliver it as the result.
        run.tap(R.id.fab)
        val picker = shadowOf(run.activity).nextStartedActivityForResult
        val blank = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        val bytes = ByteArrayOutputStream().also { blank.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val uri = Uri.parse("content://pictures/blank")
        shadowOf(run.activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        run.waitFor("message") { run.snackbar() != null }
        assertEquals(run.activity.getString(R.string.errmsg_failed_to_detect_face), run.snackbar())
        // The store is read from the chooser's tab state, since the chooser stays the current
        // screen.
        val store = chooser.tabState as GalbeRioParamStore
        // The rejected pick leaves the face image parameter cleared.
        assertEquals("", store.getParam(store.faceImageKey))
        assertEquals(chooser, run.current)
    }

    @Test
    fun eachFaceTakesAnotherFaceOfThePhotoMirroredAndRecoloured() {
        val preview = openSelfieWithFaces(2)
        // With two faces, each face gets its own settings button and the new-face chooser is
        // hidden.
        assertTrue(visible(R.id.buttonSettings1) && visible(R.id.buttonSettings2) && !visible(R.id.buttonNewFaceChooser))
        // By default each face takes the next one.
        assertTrue(run.labels(preview).containsAll(listOf("ChangeFace0", "ChangeFace1")))
        val faces = preview.assetViewModel.get<FaceResultSet>("selfie_pts")
        // By default face 0 takes face 1's region and face 1 takes face 0's.
        assertEquals(faces.getFace(1).normalizedBounds(), changeFace(preview, 0).shader.srcRect)
        assertEquals(faces.getFace(0).normalizedBounds(), changeFace(preview, 1).shader.srcRect)
        val settings = run.open<FragmentModuleGalbeRioSettings>(R.id.buttonSettings2, R.id.FragmentModuleGalbeRioSettings)
        val args = GalbeRioSettingsArgs.fromBundle(settings.requireArguments())
        // Settings 2 edits face id 1, and its title shows the one-based number.
        assertEquals(1, args.faceId)
        assertEquals(run.activity.getString(R.string.fragment_label_galberio_settings) + " 2", args.title)
        // Two thumbnails a face, plain then mirrored, starting after the edited face: face 0 first.
        // The settings preview zooms to a square round the edited face.
        assertTrue(run.labels(settings).contains("ZoomCrop"))
        // A ratio of 1 confirms the square zoom.
        assertEquals(1f, run.renderer(settings).getRatio(store()), 0.001f)
        val thumbs = settings.requireView().findViewById<LinearLayout>(R.id.layoutThumbPanel)!!
        // Two faces, each shown plain and mirrored, give four thumbnails; child 1 is face 0
        // mirrored, so its scaleX is −1.
        assertEquals(4, thumbs.childCount)
        assertEquals(-1f, thumbs.getChildAt(1).scaleX)
        thumbs.getChildAt(1).performClick()
        assertEquals(0, store().getFaceId(1))
        assertTrue(store().isFlip(1))
        val hue = settings.requireView().findViewById<SeekBar>(R.id.seekBarH)!!
        // The listener is called directly with fromUser true; the bar's maximum stores a hue of 1.
        shadowOf(hue).onSeekBarChangeListener.onProgressChanged(hue, hue.max, true)
        assertEquals(1f, store().getHue(1), 0.001f)
        val value = settings.requireView().findViewById<SeekBar>(R.id.seekBarV)!!
        shadowOf(value).onSeekBarChangeListener.onProgressChanged(value, 0, true)
        assertEquals(0f, store().getValue(1), 0.001f)
        run.back()
        val back = run.previewShown<FragmentModuleGalbeRioPreview>()
        val swap = changeFace(back, 1).shader
        assertTrue(swap.flip)
        // A stored hue of 1 reaches the shader as 0.5 × 0.175 = 0.0875, and a stored value of 0 as
        // −0.5 × 0.85 = −0.425.
        assertEquals(0.5f * 0.175f, swap.hue, 0.001f)
        assertEquals(-0.5f * 0.85f, swap.value, 0.001f)
    }

    @Test
    fun aGroupOfSevenSwapsTheFirstSixFaces() {
        val preview = openSelfieWithFaces(7)
        // Seven faces yield change-face nodes only for faces 0 to 5. The labels are sorted so that
        // graph order does not matter; string order works here because the indices are single
        // digits.
        assertEquals((0 until 6).map { "ChangeFace$it" }, run.labels(preview).filter { it.startsWith("ChangeFace") }.sorted())
    }

    @Test
    fun saveAndShareWriteTheSwap() {
        openPreview()
        run.menu(R.id.action_save_image)
        // The blended draw count is taken before confirming the size dialog, so the difference
        // counts only the save's draws.
        val blended = ShadowDeviceGles20.blendedDraws
        run.sizeDialog("dialogSaveRes").getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        run.waitFor("saved") { run.snackbar() != null }
        assertEquals(run.activity.getString(R.string.msg_image_saved), run.snackbar())
        assertEquals(1, ShadowDeviceGles20.blendedDraws - blended)
        // The save must add exactly one media row.
        assertEquals(1, run.media.rows.size)
        run.menu(R.id.action_share_image)
        run.sizeDialog("dialogShareRes").getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        run.waitFor("shared") { shadowOf(run.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(run.activity).nextStartedActivity
        // Sharing starts a chooser whose wrapped intent is ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }
}
