/*
 * One Robolectric test that an asset load tied to a label's replaced entry cannot write into the
 * entry that took its place. It checks this first for bitmaps, through BitmapTarget's f callback,
 * and then for byte images, through loadByteImage.
 */
package app.asset

import android.graphics.Bitmap
import app.imageutil.ByteImage
import java.io.DataOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssetStoreTest {

    /** A label's entry replaced while its first request is pending: what that request brings, arriving last, fills nothing. */
    @Test
    fun anOutdatedRequestLeavesTheReplacedLabelToTheCurrentOne() {
        val store = AssetStore()
        AssetStore.addBitmap(store, "bg", "file:///first.png", 64, false)
        // Each target is given the entry that is current when it is made, so this one holds the
        // first entry, which is replaced on the next line.
        val outdated = BitmapTarget(64, store, "bg", "file:///first.png", store.entries["bg"] as AssetStore.BitmapEntry)
        AssetStore.addBitmap(store, "bg", "file:///second.png", 64, false)
        val current = BitmapTarget(64, store, "bg", "file:///second.png", store.entries["bg"] as AssetStore.BitmapEntry)
        val second = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        current.f(second)
        // This 1x1 bitmap arrives after the current result, and it must not replace the 2x2 one.
        outdated.f(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        assertSame(second, store.get<Bitmap>("bg"))
        // So with a mask file: the outdated read, finishing last, stores nothing.
        val file = File.createTempFile("mask", ".bin")
        DataOutputStream(file.outputStream()).use { it.writeInt(1982); it.writeInt(1); it.writeInt(1); it.write(0); it.writeInt(2512) }
        store.putByteImage("mask", file.path, false)
        val outdatedMask = store.entries["mask"] as AssetStore.ByteImageEntry
        // Replacing the entry on the same path leaves outdatedMask as the entry that the load
        // below is tied to.
        store.putByteImage("mask", file.path, true)
        runBlocking { loadByteImage(store, "mask", outdatedMask) }
        assertNull(store.get<ByteImage>("mask"))
    }
}
