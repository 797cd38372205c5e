/*
 * Decodes the local selfie image at a width capped by the device score and hands it to the selfie
 * segmenter client. The client's own success or failure handler receives the outcome. If decoding
 * yields nothing, a non-fatal exception goes to onError instead. The destroyed flag is checked
 * before either path runs.
 */
package lorvirex

import a0.f_2
import ce.a_2
import com.brirato.evvania.EvvaNiaApp
import com.brirato.evvania.utils.MyNonFatalException
import app.imageutil.BitmapLoader
import p9.ab_2
import x9.i_2
import yk.m0_2

/*** Run segmenter and wait for the results.*/
internal suspend fun LorviRex.runSelfieSegmenter() {
    f_2.h(
        ab_2.b(lifecycleOwner),
        m0_2.b
    ) {
        val segmenterClient = selfieSegmenter
        val localSelfie = localFileSet.imageFile
        val localSelfiePath = localSelfie.absolutePath
        // Decode width steps down with EvvaNiaApp.deviceScore: 5.0 or more allows 2048, from 2.0 up to 5.0
        // allows 1920, anything lower 1024.
        val maxWidth = if (EvvaNiaApp.deviceScore >= 5.0) 2048 else
            if (EvvaNiaApp.deviceScore >= 2.0) 1920 else 1024
        val selfieInput = BitmapLoader.decodeScaledBitmap(maxWidth, localSelfiePath)
        if (selfieInput != null) {
            // inputImage is stored on the client first, so the non-null read passed to the
            // segmenter below depends on this assignment.
            segmenterClient.inputImage = a_2.a(selfieInput)
            if (!destroyed) {
                val execution = segmenterClient.segmenter.g(segmenterClient.inputImage!!)
                execution.d(i_2.a) { result ->
                    segmenterClient.onSegmentationSuccess(result)
                }
                execution.c(i_2.a) { e ->
                    segmenterClient.onSegmentationFailure(e)
                }
                // These two registrations take empty lambdas, so only success and failure reach
                // the client.
                execution.a(i_2.a) { }
                execution.n { }
            }
        } else if (!destroyed) {
            // This runs only when the decode returned null and the owner is not destroyed.
            val e = MyNonFatalException(
                logTag,
                "loadSelfie for seg failed"
            )
            onError.H(e)
        }
    }.x0()
}
