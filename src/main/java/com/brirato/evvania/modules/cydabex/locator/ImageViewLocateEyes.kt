/*
 * Shows a bitmap fitted to the view with two draggable eye markers, whose positions are stored as
 * fractions of the bitmap size. For drawing, a point goes from fraction to bitmap pixels
 * (scaleToBitmap) and then to view coordinates (imageToViewPoint); touches go the other way
 * through viewToImagePoint. ACTION_DOWN picks the nearer marker inside a hit zone, ACTION_MOVE
 * shifts it by the drag step, and ACTION_UP or ACTION_CANCEL releases it; while a marker is held,
 * onDraw adds a magnified inset. Until setBitmapAndEyes runs, nothing is drawn over the image and
 * touches are ignored.
 */
package com.brirato.evvania.modules.cydabex.locator

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.brirato.galberio.R
import kotlin.math.sqrt

class ImageViewLocateEyes(context: Context, attributeSet: AttributeSet?) : AppCompatImageView(
    context, attributeSet
), View.OnTouchListener {
    /**
     * Image matrix last read from the view. imageToViewPoint fills it only when it is null, and
     * setBitmapAndEyes clears it.
     */
    private var imageMatrixCache: Matrix? = null
    /**
     * Inverse of the image matrix. It is built on the first viewToImagePoint call after being
     * cleared and is reused until setBitmapAndEyes clears it again.
     */
    private var inverseMatrix: Matrix? = null
    /**
     * View-space rectangle covering the bitmap. onDraw computes it once per bitmap and uses it to
     * map view points back to bitmap pixels for the magnifier.
     */
    private var imageBounds: RectF? = null
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    var leftEyeSelected: Boolean = false
        private set
    var rightEyeSelected: Boolean = false
        private set
    /**
     * Last touch position in bitmap pixels; ACTION_MOVE uses the difference from it as the drag
     * step.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var primaryStrokePaint: Paint? = null
    private var fillPaint: Paint? = null
    private var textPaint: Paint? = null
    private var outlinePaint: Paint? = null
    private var shadowPaint: Paint? = null
    private var highlightPaint: Paint? = null
    private val zoomSourceRect = Rect()
    private val zoomDestRect = RectF()
    /**
     * Smallest touch-to-marker distance found so far in the current ACTION_DOWN hit test; it is
     * reset to MAX_VALUE before each test.
     */
    private var nearestDistance = Float.Companion.MAX_VALUE
    var bitmap: Bitmap? = null
        private set
    /**
     * Fractions of bitmap width and height: (0.3, 0.3) on a 1000 x 800 bitmap is pixel (300, 240).
     */
    var leye_rel: PointF? = PointF(0.3f, 0.3f)
    var reye_rel: PointF? = PointF(0.6f, 0.3f)

    init {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * fArr2 is the same array as fArr, so the values mapped through the inverse matrix are read
     * back from fArr.
     */
    fun viewToImagePoint(x: Float, y: Float): PointF {
        imageMatrixCache = imageMatrix
        if (this.inverseMatrix == null) {
            this.inverseMatrix = Matrix()
            checkNotNull(this.imageMatrixCache)
            imageMatrixCache!!.invert(this.inverseMatrix)
        }
        var fArr = floatArrayOf(x, y)
        val fArr2: FloatArray = fArr
        val matrix = this.inverseMatrix
        checkNotNull(matrix)
        matrix.mapPoints(fArr2)
        return PointF(fArr[0], fArr[1])
    }

    /**
     * Multiplies a fractional point by the given width and height to get bitmap pixels; a null
     * point throws at the !!.
     */
    fun scaleToBitmap(pointF: PointF?, i: Int, i2: Int): PointF {
        val pointF2 = PointF()
        pointF2.x = pointF!!.x * i.toFloat()
        pointF2.y = pointF.y * i2.toFloat()
        return pointF2
    }

    /**
     * Under FIT_CENTER, the image matrix holds the scale and the centring offset that place bitmap
     * pixels in the view.
     */
    fun imageToViewPoint(pointF: PointF): PointF {
        val fArr = floatArrayOf(pointF.x, pointF.y)
        if (this.imageMatrixCache == null) {
            this.imageMatrixCache = getImageMatrix()
        }
        val matrix = this.imageMatrixCache!!
        matrix.mapPoints(fArr)
        return PointF(fArr[0], fArr[1])
    }

    /**
     * f and f2 are the touch point and f3 and f4 the marker centre, all in bitmap pixels; f5 is
     * the half-side of a square hit zone, so a corner touch up to f5 times √2 away still hits.
     * Distance only ranks candidates: a hit returns true, and clears both flags, only if it is
     * nearer than every earlier hit; the caller then sets its own flag.
     */
    fun hitTestEye(f: Float, f2: Float, f3: Float, f4: Float, f5: Float): Boolean {
        val pointF = PointF(f3, f4)
        if (f > pointF.x - f5 && f < pointF.x + f5) {
            if (f2 > pointF.y - f5 && f2 < f5 + pointF.y) {
                val f6 = f - pointF.x
                val f7 = f2 - pointF.y
                val sqrt = sqrt(f7 * f7 + f6 * f6)
                if (sqrt < this.nearestDistance) {
                    this.nearestDistance = sqrt
                    this.leftEyeSelected = false
                    this.rightEyeSelected = false
                    return true
                }
            }
        }
        return false
    }

    /**
     * Drops the cached matrices and bounds so they are rebuilt for the new image. The eye points
     * are stored as given, and scaleToBitmap dereferences them on the next draw or touch, so they
     * must be non-null by then.
     */
    fun setBitmapAndEyes(bitmap2: Bitmap, pointF: PointF?, pointF2: PointF?) {
        this.imageBounds = null
        this.imageMatrixCache = null
        this.inverseMatrix = null
        this.bitmap = bitmap2
        this.leye_rel = pointF
        this.reye_rel = pointF2
        val width = bitmap2.width
        this.bitmapWidth = width
        this.bitmapHeight = bitmap2.height
        super.setImageBitmap(bitmap2)
    }

    override fun onDraw(canvas: Canvas) {
        var i: Int
        super.onDraw(canvas)
        // Paints are built on the first draw and kept. Widths are dp times the system density,
        // truncated: 3dp at density 2.75 gives 8 px.
        if (this.primaryStrokePaint == null) {
            val paint = Paint()
            i = ((3.0f) * Resources.getSystem().getDisplayMetrics().density).toInt()
            paint.setStrokeWidth(i.toFloat())
            paint.setStyle(Paint.Style.STROKE)
            paint.setColor(getResources().getColor(R.color.primaryColor))
            this.primaryStrokePaint = paint
        }
        if (this.fillPaint == null) {
            val paint2 = Paint()
            paint2.setStyle(Paint.Style.FILL)
            paint2.setARGB(255, 255, 255, 255)
            this.fillPaint = paint2
        }
        if (this.highlightPaint == null) {
            val paint3 = Paint()
            i = ((3.0f) * Resources.getSystem().getDisplayMetrics().density).toInt()
            paint3.setStrokeWidth(i.toFloat())
            paint3.setStyle(Paint.Style.STROKE)
            paint3.setARGB(255, 255, 255, 255)
            this.highlightPaint = paint3
        }
        if (this.shadowPaint == null) {
            val paint4 = Paint()
            i = ((6.0f) * Resources.getSystem().getDisplayMetrics().density).toInt()
            paint4.setStrokeWidth(i.toFloat())
            paint4.setStyle(Paint.Style.STROKE)
            paint4.setARGB(255, 50, 50, 50)
            this.shadowPaint = paint4
        }
        if (this.outlinePaint == null) {
            val paint5 = Paint()
            i = ((2.0f) * Resources.getSystem().getDisplayMetrics().density).toInt()
            paint5.setStrokeWidth(i.toFloat())
            paint5.setStyle(Paint.Style.STROKE)
            paint5.setARGB(255, 50, 50, 50)
            this.outlinePaint = paint5
        }
        if (this.textPaint == null) {
            val paint6 = Paint()
            paint6.setARGB(255, 255, 255, 255)
            paint6.setTextSize(getResources().getDimensionPixelSize(R.dimen.eyeLocatorHelpFontSize)
                .toFloat())
            this.textPaint = paint6
        }
        if (this.bitmap != null) {
            // Each marker goes from fractions to bitmap pixels to view coordinates before it is
            // drawn.
            val scaleToBitmap = scaleToBitmap(this.leye_rel, this.bitmapWidth, this.bitmapHeight)
            val scaleToBitmap2 =
                scaleToBitmap(this.reye_rel, this.bitmapWidth, this.bitmapHeight)
            val imageToViewPoint = imageToViewPoint(scaleToBitmap)
            val imageToViewPoint2 = imageToViewPoint(scaleToBitmap2)
            val string = getResources().getString(R.string.eye_locator_label_eye)
            val measureText = this.textPaint!!.measureText(string, 0, string.length)
            val descent = this.textPaint!!.descent() - this.textPaint!!.ascent()
            // The inner dot radius is 5dp and the ring is four times that, so density 2 gives 10
            // px and 40 px. Each marker is drawn as a filled dot, its outline, a wide dark ring,
            // and then the coloured ring on top.
            val i2 = ((5.0f) * Resources.getSystem().getDisplayMetrics().density).toInt()
            val i3 = i2 * 4
            canvas.drawCircle(
                imageToViewPoint.x, imageToViewPoint.y, i2.toFloat(), fillPaint!!
            )
            canvas.drawCircle(
                imageToViewPoint.x, imageToViewPoint.y, i2.toFloat(), outlinePaint!!
            )
            canvas.drawCircle(
                imageToViewPoint.x, imageToViewPoint.y, i3.toFloat(), shadowPaint!!
            )
            canvas.drawCircle(
                imageToViewPoint.x, imageToViewPoint.y, i3.toFloat(), primaryStrokePaint!!
            )
            // The label is centred horizontally on the marker, with its baseline one text height
            // above the top of the inner dot.
            canvas.drawText(
                string,
                imageToViewPoint.x - (measureText / 2.0f),
                (imageToViewPoint.y - i2.toFloat()) - descent,
                textPaint!!
            )
            canvas.drawCircle(
                imageToViewPoint2.x, imageToViewPoint2.y, i2.toFloat(), fillPaint!!
            )
            canvas.drawCircle(
                imageToViewPoint2.x, imageToViewPoint2.y, i2.toFloat(), outlinePaint!!
            )
            canvas.drawCircle(
                imageToViewPoint2.x, imageToViewPoint2.y, i3.toFloat(), shadowPaint!!
            )
            canvas.drawCircle(
                imageToViewPoint2.x, imageToViewPoint2.y, i3.toFloat(), primaryStrokePaint!!
            )
            canvas.drawText(
                string,
                imageToViewPoint2.x - (measureText / 2.0f),
                (imageToViewPoint2.y - i2.toFloat()) - descent,
                textPaint!!
            )
            // The bitmap corners (0,0), (w-1,0) and (0,h-1), mapped to view space, give the left,
            // top, right and bottom of the displayed image.
            if (this.imageBounds == null) {
                if (this.bitmap != null) {
                    val imageToViewPoint3 = imageToViewPoint(PointF(0.0f, 0.0f))
                    val imageToViewPoint4 =
                        imageToViewPoint(PointF((this.bitmapWidth - 1).toFloat(), 0.0f))
                    val imageToViewPoint5 =
                        imageToViewPoint(PointF(0.0f, (this.bitmapHeight - 1).toFloat()))
                    this.imageBounds = RectF(
                        imageToViewPoint3.x,
                        imageToViewPoint3.y,
                        imageToViewPoint4.x,
                        imageToViewPoint5.y
                    )
                } else {
                    this.imageBounds = null
                }
            }
            // The inset is 30% of the displayed image width on screen. It shows a source square
            // about 20% of the bitmap width.
            val width = imageBounds!!.width() * 0.3f
            val width2 = this.bitmapWidth * 0.2f
            var f: Float
            // Magnified view around the eye currently being dragged
            if (leftEyeSelected || rightEyeSelected) {
                var f2: Float
                var f3: Float
                val pointF3: PointF?
                if (rightEyeSelected) {
                    pointF3 = imageToViewPoint2
                    f = 0.0f
                } else {
                    f = 0.0f
                    pointF3 = if (leftEyeSelected) imageToViewPoint else null
                }
                checkNotNull(pointF3)
                // The inset's left edge sits half its side to the left of the marker, clamped to
                // 0. Its top sits 1.5 sides above the marker, or at 0 if that would be negative. A
                // displayed width of 600 gives a 180 px side, and a marker at (100, 150) places
                // the inset at left 10, top 0.
                f2 = pointF3.x - (width * 0.5f)
                if (f2 < 0.0f) {
                    f2 = 0.0f
                }
                f3 = (pointF3.y - (width * 1.5f))
                if (f3 >= 0.0f) {
                    f = f3
                }
                zoomDestRect.set(f2, f, f2 + width, f + width)
                val width3 = imageBounds!!.width()
                // The marker's view position is turned back into bitmap pixels through
                // imageBounds, and a square of side width2 is centred there. A 1000 px wide bitmap
                // gives halfSize 100 and a 200 x 200 source.
                val srcX = ((pointF3.x - imageBounds!!.left) / width3) * this.bitmapWidth
                val height = this.imageBounds!!.height()
                val srcY = ((pointF3.y - imageBounds!!.top) / height) * this.bitmapHeight
                val halfSize = (width2 / 2.0f).toInt()
                val srcXInt = srcX.toInt()
                val srcYInt = srcY.toInt()
                this.zoomSourceRect.set(
                    srcXInt - halfSize,
                    srcYInt - halfSize,
                    srcXInt + halfSize,
                    srcYInt + halfSize
                )
                // The source piece is stretched into the inset and outlined in white, and a 10dp
                // white dot at its centre marks the exact marker position.
                canvas.drawBitmap(bitmap!!, zoomSourceRect, zoomDestRect, null as Paint?)
                canvas.drawRect(zoomDestRect, highlightPaint!!)
                i = ((10.0f) * Resources.getSystem().getDisplayMetrics().density).toInt()
                canvas.drawCircle(
                    ((zoomDestRect.width() / 2.0f) + zoomDestRect.left),
                    ((zoomDestRect.height() / 2.0f) + zoomDestRect.top),
                    i.toFloat(),
                    fillPaint!!
                )
            }
        }
    }

    /**
     * Passes the event to ImageView's own onTouchEvent, so the drag handling in this class does
     * not run on this path.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return super.onTouchEvent(motionEvent)
    }

    /**
     * Always returns true, so the view consumes every gesture, even before a bitmap is set.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        if (this.bitmap == null) {
            return true
        }
        var x = motionEvent.x
        var y = motionEvent.y
        val action = motionEvent.action
        // A cancel ends the drag like a release. Any other action leaves the selection unchanged.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // The drag step in bitmap pixels is added to the selected marker. The marker
                    // is kept within [1, width-2] and [1, height-2], then stored back as
                    // fractions; with width 1000, x = 999.5 becomes 998.
                    if (this.leftEyeSelected || this.rightEyeSelected) {
                        val viewToImagePoint = viewToImagePoint(x, y)
                        val f = viewToImagePoint.x - this.lastX
                        val f2 = viewToImagePoint.y - this.lastY
                        this.lastX = viewToImagePoint.x
                        this.lastY = viewToImagePoint.y
                        val pointF = PointF(0.0f, 0.0f)
                        val pointF2 = PointF(0.0f, 0.0f)
                        val scaleToBitmap = scaleToBitmap(
                            this.leye_rel, this.bitmapWidth, this.bitmapHeight
                        )
                        val scaleToBitmap2 = scaleToBitmap(
                            this.reye_rel, this.bitmapWidth, this.bitmapHeight
                        )
                        if (this.leftEyeSelected) {
                            scaleToBitmap.x = scaleToBitmap.x + f
                            scaleToBitmap.y = scaleToBitmap.y + f2
                            if (scaleToBitmap.x < 1.0f) {
                                scaleToBitmap.x = 1.0f
                            }
                            if (scaleToBitmap.x >= this.bitmapWidth - 1) {
                                scaleToBitmap.x = (this.bitmapWidth - 2).toFloat()
                            }
                            if (scaleToBitmap.y < 1.0f) {
                                scaleToBitmap.y = 1.0f
                            }
                            if (scaleToBitmap.y >= this.bitmapHeight - 1) {
                                scaleToBitmap.y = (this.bitmapHeight - 2).toFloat()
                            }
                            pointF.x = scaleToBitmap.x / this.bitmapWidth
                            pointF.y = scaleToBitmap.y / this.bitmapHeight
                            this.leye_rel = pointF
                        }
                        if (this.rightEyeSelected) {
                            scaleToBitmap2.x = scaleToBitmap2.x + f
                            scaleToBitmap2.y = scaleToBitmap2.y + f2
                            if (scaleToBitmap2.x < 1.0f) {
                                scaleToBitmap2.x = 1.0f
                            }
                            if (scaleToBitmap2.x >= this.bitmapWidth - 1) {
                                scaleToBitmap2.x = (this.bitmapWidth - 2).toFloat()
                            }
                            if (scaleToBitmap2.y < 1.0f) {
                                scaleToBitmap2.y = 1.0f
                            }
                            if (scaleToBitmap2.y >= this.bitmapHeight - 1) {
                                scaleToBitmap2.y = (this.bitmapHeight - 2).toFloat()
                            }
                            pointF2.x = scaleToBitmap2.x / this.bitmapWidth
                            pointF2.y = scaleToBitmap2.y / this.bitmapHeight
                            this.reye_rel = pointF2
                        }
                    }
                    // Redraws on every move, whether or not a marker is selected.
                    invalidate()
                }
            } else {
                this.leftEyeSelected = false
                this.rightEyeSelected = false
                invalidate()
            }
        } else {
            // lastX and lastY mark the start of the drag in bitmap pixels, and both flags are
            // cleared before the hit test.
            val viewToImagePoint2 = viewToImagePoint(x, y)
            this.lastX = viewToImagePoint2.x
            this.lastY = viewToImagePoint2.y
            this.leftEyeSelected = false
            this.rightEyeSelected = false
            // The 36dp hit radius is converted from view to bitmap pixels. If the view's aspect
            // ratio times bitmapHeight is less than bitmapWidth, the width limits the fit and the
            // scale is bitmapWidth / view width; otherwise it is bitmapHeight / view height. A
            // 1000 x 1000 view, a 2000 x 1000 bitmap and density 3 give 108 px times 2, which is
            // 216. If the view or the bitmap has zero size, the radius stays in view pixels.
            var i2 = ((36.0f) * Resources.getSystem().getDisplayMetrics().density).toInt().toFloat()
            val scaleToBitmap3 = scaleToBitmap(this.leye_rel, this.bitmapWidth, this.bitmapHeight)
            val scaleToBitmap4 = scaleToBitmap(this.reye_rel, this.bitmapWidth, this.bitmapHeight)
            if (this.bitmapWidth > 0 && this.bitmapHeight > 0) {
                x = getWidth().toFloat()
                y = getHeight().toFloat()
                if (x > 0.0f) {
                    if (y > 0.0f) {
                        val f3 = x / y
                        val f4 = f3 * this.bitmapHeight
                        var f5 = this.bitmapWidth
                        val f6 = if (f4 < f5) f5 / x else this.bitmapHeight / y
                        i2 *= f6
                    }
                }
            }
            val f7 = i2
            this.nearestDistance = Float.Companion.MAX_VALUE
            // The left eye is tested first. The right eye replaces it only when strictly nearer,
            // so a tie keeps the left eye.
            if (hitTestEye(this.lastX, this.lastY, scaleToBitmap3.x, scaleToBitmap3.y, f7)) {
                this.leftEyeSelected = true
            }
            if (hitTestEye(this.lastX, this.lastY, scaleToBitmap4.x, scaleToBitmap4.y, f7)) {
                this.rightEyeSelected = true
            }
            invalidate()
        }
        return true
    }
}
