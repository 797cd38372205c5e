package lorvirex

import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brirato.evvania.lorvirex.SelfieFileSet
import com.brirato.evvania.utils.MyNonFatalException
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.imageutil.FileUtils

/**
 * An assembler for a set of data files which represent a prepared selfie.  This
 * class will download/copy the image file and, if enabled, run selfie segmentation
 * and face detection points capture on the image.  The steps run one after
 * another, each one started when the previous one has finished.
 */
class LorviRex(
    internal val lifecycleOwner: LifecycleOwner,
    internal val onFilesReady: (SelfieFileSet) -> Unit,
    private val onError: (Exception) -> Unit)
{
    private val logTag = "LorviRex"

    /**
     * The callbacks are bound here, so each stage reports back into this instance. The order of
     * steps is decided in onDownloaded and SaveMaskJob.
     */
    private val downloader = ImageDownloader(lifecycleOwner, ::onDownloaded, ::onDownloadFailed)
    private val selfieSegmenter = SelfieSegmenter(::onSelfieSegFailed, ::onSelfieSegReady)
    private val faceDetector = FaceDetector(::onFaceDetectFinished, ::onFaceDetectFailed)

    // -- Vars --
    internal lateinit var localFileSet: SelfieFileSet
    /**
     * Destination for the optional copy of the downloaded image. It must be non-null whenever
     * shouldCopyResult is true, or onDownloaded throws.
     */
    var savedFile: File? = null
    var shouldCopyResult = false
    var runFaceDetection = false
    /**
     * When segmentation is enabled it runs before face detection, and face detection then starts
     * from SaveMaskJob.
     */
    var runSelfieSegmentation = false
    /**
     * Checked before starting later steps and before reporting errors, so a cancelled assembly
     * stops reporting through those paths.
     */
    internal var destroyed = false       // Marked true when cancelled
    private var segmentJob: Job? = null
    private var faceDetectJob: Job? = null


    // -- Public functions -------------------------------------------------------------------------

    /**
     * Client should call when done with the assembler.  Cancels the download,
     * segmentation and face detection jobs and marks the assembler destroyed.
     */
    fun cancel() {
        // The guard makes repeated cancel calls a no-op.
        if (!destroyed) {
            downloader.job?.cancel()
            segmentJob?.cancel()
            faceDetectJob?.cancel()
            destroyed = true
        }
    }

    /**
     * Assemble a set of files for a selfie.  The selfie image is first downloaded
     * into the image file of the given file set; the enabled steps then follow.
     *
     * @param selfiePath selfie image URI or downloader source Url
     * @param emptyLocalFileSet files into which selfie assembly results are written
     * @param context context required by the ImageDownloader
     */
    fun startAssembly(selfiePath: Any, emptyLocalFileSet: SelfieFileSet, context: Context) {
        // Kept for the later steps, which read the image path and write the mask and points files
        // of this set.
        localFileSet = emptyLocalFileSet
        // Reset so that an assembler that was cancelled can be started again.
        destroyed = false
        emptyLocalFileSet.let {
            val localFileName = it.imageFile.absolutePath
            downloader.downloadToAppStorage(selfiePath, localFileName, context)
        }
    }


    // -- Private member functions -----------------

    @MainThread
    private fun runSelfieSegmenter() {
        if (!destroyed) {
            // The segmenter reports through its callbacks, not a return value. Launching in the
            // lifecycle scope ties the job to the owner.
            segmentJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                async(Dispatchers.IO) { selfieSegmenter.run(localFileSet.imageFile.absolutePath) }.await()
            }
        }
    }

    /**
     * Runs face detection on the selfie image.  Reports an error when the
     * selfie image can't be loaded for detection.
     */
    @MainThread
    internal fun runFaceDetector() {
        if (!destroyed) {
            faceDetectJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                lifecycleOwner.lifecycleScope.async(Dispatchers.IO) {
                    if (faceDetector.loadSelfie(localFileSet.imageFile.absolutePath)) {
                        // Checked again after loading, because cancel() may run while the image
                        // loads on IO.
                        if (!destroyed) {
                            faceDetector.run()
                        }
                    } else if (!destroyed) {
                        onError(MyNonFatalException(logTag, "loadSelfie for faceDet failed"))
                    }
                }.await()
            }
        }
    }

    private fun onFaceDetectFinished(result: FaceResultSet) {
        if (!destroyed) {
            // Start a job to save/serialize the result.  onFilesReady() called by the job when done
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                SaveFacePointsJob(this@LorviRex, result).run()
            }
        }
    }

    private fun onFaceDetectFailed(ex: Exception) {
        if (!destroyed) {
            onError(ex)
        }
    }

    @MainThread
    private fun onDownloaded() {
        if (shouldCopyResult) {
            // The copy finishes on the main thread before any later step starts.
            FileUtils.copyFile(localFileSet.imageFile, savedFile!!)
        }
        // Files downloaded
        if (runSelfieSegmentation) {
            if (!destroyed) { runSelfieSegmenter() }
        } else if (runFaceDetection) {
            runFaceDetector()
        } else {
            // no further processing requested
            onFilesReady(localFileSet)
        }
    }

    @MainThread
    private fun onDownloadFailed(ex: Exception) {
        if (!destroyed) {
            onError(ex)
        }
    }

    /**
     * Called from SelfieSegmenter with the segmentation mask.
     * Dispatches further processing to the main thread.
     */
    private fun onSelfieSegReady(maskbytes: ByteArray, maskWidth: Int, maskHeight: Int) {
        if (!destroyed) {
            // This callback may arrive off the main thread. Switching to Main keeps the following
            // steps there, as runFaceDetector requires.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                SaveMaskJob(
                    assembler = this@LorviRex,
                    width = maskWidth,
                    height = maskHeight,
                    maskBytes = maskbytes
                ).run()
            }
        }
    }

    /**
     * Called from the SelfieSegmenter when segmentation fails.
     */
    private fun onSelfieSegFailed(ex: Exception) {
        if (!destroyed) {
            onError(ex)
        }
    }
}
