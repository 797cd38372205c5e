/*
 * Turns a drawable resource into a Bitmap at the drawable's intrinsic size on the IO dispatcher.
 * It stores the bitmap in the shared AssetStore under its key and then lets the store check
 * whether every asset has loaded. A BitmapDrawable reuses its own bitmap, which is scaled only
 * when its pixel size differs from the intrinsic size. Any other drawable is drawn onto a new
 * ARGB_8888 bitmap.
 */
package app.asset

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun loadVectorBitmap(
    store: AssetStore,
    key: String,
    request: AssetStore.VectorImageEntry,
    context: Context
) {
    val loadAsync = store.mainScope.async(Dispatchers.IO) {
        val drawable: Drawable? = ContextCompat.getDrawable(context, request.resId)
        if (drawable == null) null else {
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            if (drawable is BitmapDrawable) {
                val original = drawable.bitmap ?: throw IllegalArgumentException("bitmap is null")
                if (width != original.width || height != original.height) {
                    Bitmap.createScaledBitmap(original, width, height, true)
                } else {
                    original
                }
            } else {
                val bounds = drawable.bounds
                val ol = bounds.left
                val ot = bounds.top
                val or_ = bounds.right
                val ob = bounds.bottom

                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // Setting the bounds to the full bitmap makes the drawable fill it, so a 24 by 24
                // intrinsic size draws into a 24 by 24 bitmap.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(Canvas(bitmap))
                // Restore the drawable's original bounds after rendering
                drawable.setBounds(ol, ot, or_, ob)
                bitmap
            }
        }
    }
    store.loadedValues[key] = loadAsync.await()!!
    store.notifyIfAllLoaded()
}
