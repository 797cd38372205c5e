/*
 * Reads a raw byte image file on the IO dispatcher and stores it in the shared AssetStore under
 * its key, then lets the store check whether every asset has loaded. The read runs as an async job
 * in the store's main scope. The caller suspends on await until parsing finishes, so any format
 * mismatch thrown while parsing surfaces from await.
 */
package app.asset

import app.imageutil.ByteImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.DataInputStream
import java.io.FileInputStream

suspend fun loadByteImage(
    store: AssetStore,
    key: String,
    request: AssetStore.ByteImageEntry
) {
    val loadAsync = store.mainScope.async(Dispatchers.IO) {
        // Layout: head marker, width, height, width * height raw bytes, tail marker
        DataInputStream(FileInputStream(request.path)).use { input ->
            var bufSize: Int
            val headC = input.readInt()
            if (headC != 1982) throw RuntimeException("Bad File Head")
            val width = input.readInt()
            val height = input.readInt()
            // The buffer holds one byte per pixel, so a 4 by 3 image needs 12 bytes.
            bufSize = width * height
            if (bufSize < 1) throw RuntimeException("Bad size")
            val buffer = ByteArray(bufSize)
            if (input.read(buffer) != bufSize) throw RuntimeException("Bad read")
            bufSize = input.readInt()
            if (bufSize != 2512)
                throw RuntimeException("Bad File Tail")
            val bi = ByteImage(buffer, width, height)
            bi
        }
    }
    val image = loadAsync.await()
    // A request outdated by a replaced entry stores nothing; the current entry's request does.
    if (store.entries[key] !== request) return
    store.loadedValues[key] = image
    store.notifyIfAllLoaded()
}
