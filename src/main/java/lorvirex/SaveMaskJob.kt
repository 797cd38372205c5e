package lorvirex

import androidx.lifecycle.lifecycleScope
import java.io.DataOutputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Job which writes the selfie segmentation mask result to the mask file,
 * then continues the assembly.
 */
internal class SaveMaskJob(
        private val assembler: LorviRex,
        private val width: Int,
        private val height: Int,
        private val maskBytes: ByteArray
)
{
    // -- Public functions -------------------------------------------------------------------------

    suspend fun run() {
        // This runs in the owner's lifecycle context on IO, so the write is cancelled with the
        // owner. The next step starts only after the file is closed.
        withContext(assembler.lifecycleOwner.lifecycleScope.coroutineContext + Dispatchers.IO) {
            writeMask() }
        if (assembler.runFaceDetection) {
            if (!assembler.destroyed) {
                assembler.runFaceDetector()
            }
        } else if (!assembler.destroyed) {
            assembler.onFilesReady(assembler.localFileSet)
        }
    }

    /**
     * Each int takes 4 bytes, big-endian, so a 65536-byte mask gives a 65552-byte file. The use
     * block closes the stream even if a write throws.
     */
    private fun writeMask() {
        // Layout: start marker, width, height, mask bytes, end marker
        DataOutputStream(FileOutputStream(assembler.localFileSet.maskFile.absolutePath)).use { out ->
            out.writeInt(1982)
            out.writeInt(width)
            out.writeInt(height)
            out.write(maskBytes)
            out.writeInt(2512)
        }
    }
}
