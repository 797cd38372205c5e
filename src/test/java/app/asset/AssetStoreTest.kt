package app.asset

import android.graphics.Bitmap
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssetStoreTest {

    /** A label's path replaced while its first request is pending: the first bitmap, arriving last, fills nothing. */
    @Test
    fun anOutdatedBitmapRequestLeavesTheReplacedLabelToTheCurrentOne() {
        val store = AssetStore()
        AssetStore.addBitmap(store, "bg", "file:///first.png", 64, false)
        val outdated = BitmapTarget(64, store, "bg", "file:///first.png", store.entries["bg"] as AssetStore.BitmapEntry)
        AssetStore.addBitmap(store, "bg", "file:///second.png", 64, false)
        val current = BitmapTarget(64, store, "bg", "file:///second.png", store.entries["bg"] as AssetStore.BitmapEntry)
        val second = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        current.f(second)
        outdated.f(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        assertSame(second, store.get<Bitmap>("bg"))
    }
}
