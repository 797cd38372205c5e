/*
 * Parses a face point file on the IO dispatcher into a FaceResultSet and stores it in the shared
 * AssetStore under its key. The file must start with the set's formatVersion and then the value 4.
 * Next come a face count and that many faces decoded by Face.FacePointReader, and the file ends
 * with the set's buildYear. Any exception is reported through onError with the key, and
 * notifyIfAllLoaded is then skipped.
 */
package app.asset

import lorvirex.Face
import lorvirex.FaceResultSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.DataInputStream
import java.io.FileInputStream

suspend fun loadFacePoints(
    store: AssetStore,
    key: String,
    request: AssetStore.FacePointsEntry
) {
    try {
        val loadAsync = store.mainScope.async(Dispatchers.IO) {
            val points = FaceResultSet()
            points.faces.clear()
            DataInputStream(FileInputStream(request.path)).use { input ->
                var faceCount: Int
                var version: Int
                version = input.readInt()
                if (version != points.formatVersion) throw RuntimeException("Bad File Head")
                version = input.readInt()
                check(version == 4)
                faceCount = input.readInt()
                // A count of zero reads no faces and yields an empty set, but the tail check still
                // runs.
                repeat(faceCount) {
                    val face = Face.FacePointReader.read(input)
                    points.faces.add(face)
                }
                version = input.readInt()
                if (version != points.buildYear)
                    throw RuntimeException("Bad File Tail")
            }
            points
        }
        val points = loadAsync.await()
        // A request outdated by a replaced entry stores nothing; the current entry's request does.
        if (store.entries[key] !== request) return
        store.loadedValues[key] = points
    } catch (e: Exception) {
        store.onError?.invoke(key)
        return
    }
    store.notifyIfAllLoaded()
}
