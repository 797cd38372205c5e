/*
 * Writes the face detection result to the file set's points file on the IO dispatcher, then hands
 * the file set to the assembler's ready callback unless it was cancelled meanwhile.
 */
package lorvirex

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * A job to save the result after face detection.
 */
internal class SaveFacePointsJob(
    private val assembler: LorviRex,
    private val faceResult: FaceResultSet
) {
    // -- Public functions -------------------------------------------------------------------------

    suspend fun run() {
        // Awaiting the write keeps onFilesReady from firing before the points file is complete.
        assembler.lifecycleOwner.lifecycleScope.async(Dispatchers.IO) {
            faceResult.save(assembler.localFileSet.ptsFile.absolutePath)
        }.await()
        if (!assembler.destroyed) {
            assembler.onFilesReady(assembler.localFileSet)
        }
    }
}
