package lorvirex

import ce.a_2
import com.brirato.evvania.EvvaNiaApp
import com.brirato.evvania.utils.MyNonFatalException
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.segmentation.Segmentation
import com.google.mlkit.vision.segmentation.SegmentationMask
import com.google.mlkit.vision.segmentation.Segmenter
import app.imageutil.BitmapLoader
import kotlin.math.roundToInt

/**
 * Runs selfie segmentation on the selfie file and hands the mask on as bytes 0..255 (confidence
 * times 255, row by row) with its width and height. Results arrive on the main thread.
 */
class SelfieSegmenter(
    private val onFailed: (Exception) -> Unit,
    private val onReady: (ByteArray, Int, Int) -> Unit
) {
    val segmenter: Segmenter = Segmentation.getClient()
    var inputImage: a_2? = null

    fun run(selfiePath: String) {
        // Decode width steps down with the device score: 5.0 or more allows 2048, from 2.0 up to
        // 5.0 allows 1920, anything lower 1024.
        val maxWidth = if (EvvaNiaApp.deviceScore >= 5.0) 2048 else if (EvvaNiaApp.deviceScore >= 2.0) 1920 else 1024
        val selfie = BitmapLoader.decodeScaledBitmap(maxWidth, selfiePath)
        if (selfie == null) {
            onFailed(MyNonFatalException("SelfieSegmenter", "loadSelfie for seg failed"))
            return
        }
        inputImage = a_2.a(selfie)
        val execution = segmenter.process(inputImage!!)
        execution.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { onSegmentationSuccess(it) }
        execution.addOnFailureListener(TaskExecutors.MAIN_THREAD) { onSegmentationFailure(it) }
    }

    fun onSegmentationSuccess(mask: SegmentationMask) {
        val buffer = mask.buffer
        buffer.rewind()
        val bytes = ByteArray(mask.width * mask.height) {
            (buffer.float * 255f).roundToInt().coerceIn(0, 255).toByte()
        }
        onReady(bytes, mask.width, mask.height)
    }

    fun onSegmentationFailure(e: Exception) {
        onFailed(e)
    }
}
