/*
 * Copies an image from one of four kinds of source into the file at dstFilePath, then reports the
 * outcome to the ImageDownloader. The copy runs as an async job on the IO dispatcher in the
 * downloader's lifecycle scope, and invoke suspends until that job ends. Success calls onSuccess,
 * cancellation reports nothing, and any other exception goes to onError.
 */
package lorvirex

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.brirato.evvania.utils.MyStorageException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.CancellationException

class DownloadToAppStorage(
    private val downloader: ImageDownloader,
    private val source: Any,
    private val dstFilePath: String,
    private val context: Context) {

    suspend operator fun invoke() {
        try {
            // Because the job belongs to the lifecycle owner's scope, it is cancelled when that
            // scope ends.
            val job = downloader.lifecycleOwner.lifecycleScope.async(Dispatchers.IO)
            {
                when (source) {
                    is String -> {
                        // AssetManager expects paths relative to the assets root
                        val assetFilePath = source.removePrefix(ASSET_FILE_URI_PREFIX)
                        val outputFile = File(dstFilePath)
                        try {
                            val inputStream = context.assets.open(assetFilePath)
                            inputStream.use { input ->
                                outputFile.outputStream().use { output ->
                                    val buffer = ByteArray(1024)
                                    // read returns -1 at end of stream, which ends the loop. A
                                    // 2500-byte asset is written as chunks of 1024, 1024 and 452
                                    // bytes.
                                    var bytes = input.read(buffer)
                                    while (bytes >= 0) {
                                        output.write(buffer, 0, bytes)
                                        bytes = input.read(buffer)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure, including a missing asset, reaches onError wrapped with
                            // its cause.
                            throw MyStorageException("Copy Failed", e)
                        }
                    }

                    is URL -> {
                        // get() blocks this IO thread until Glide decodes the image. The file
                        // holds a JPEG re-encoded at quality 90, not the original bytes.
                        val bitmap = Glide.with(context)
                            .asBitmap()
                            .load(source.toString())
                            .submit()
                            .get()
                        val ofs = FileOutputStream(File(dstFilePath))
                        ofs.use {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                            it.flush()
                        }
                    }

                    is Uri -> {
                        // A null stream throws NullPointerException here, which ends in onError.
                        val ifs = context.contentResolver.openInputStream(source)!!
                        ifs.use { inStr ->
                            val ofs = FileOutputStream(File(dstFilePath))
                            ofs.use { outStr ->
                                inStr.copyTo(outStr)
                            }
                        }
                    }

                    is File -> {
                        // Without overwrite, this throws if the destination file already exists.
                        source.copyTo(File(dstFilePath))
                    }

                    else -> {
                        throw IllegalStateException("Unexpected type $source")
                    }
                }
            }
            // await rethrows any exception from the job, so the catch blocks below handle it.
            job.await()
            downloader.onSuccess()
        } catch (e: CancellationException) {
            // cancelled: neither success nor error is reported
        } catch (e: Exception) {
            downloader.onError(e)
        }
    }

    private companion object {
        private const val ASSET_FILE_URI_PREFIX = "file:///android_asset/"
    }
}
