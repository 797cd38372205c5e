package app.geometry

import android.graphics.PointF
import android.graphics.RectF
import android.util.Size

/** Width over height. */
val RectF.aspectRatio: Float
    get() = width() / height()

/** The distance between two points. */
fun distance(a: PointF, b: PointF): Float = PointF.length(a.x - b.x, a.y - b.y)

/** A point in fractions of a size, in that size's units. */
fun PointF.scaleBySize(size: Size): PointF = PointF(x * size.width, y * size.height)

/** Width over height. */
fun sizeAspectRatio(size: Size): Float = size.width.toFloat() / size.height
