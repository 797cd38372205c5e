/*
 * Shows a bitmap scaled with fit-center and lets the user place a circle on it by dragging two
 * handles: a centre point, and a second point whose horizontal distance from the centre sets the
 * radius. Both handles are stored as fractions of the bitmap size. For drawing they are turned
 * into image pixels and then into view pixels through imageMatrix. Touches take the reverse path:
 * view coordinates are mapped back to image pixels through the inverted matrix, tested against
 * both handles on ACTION_DOWN and applied on ACTION_MOVE. Until setBitmap is called, onDraw skips
 * the overlay and onTouchEvent consumes touches without acting on them.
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

import kotlin.math.abs
import kotlin.math.sqrt

class ImageViewLocateIris : AppCompatImageView, View.OnTouchListener {
    private var displayMatrix: Matrix? = null
    /**
     * Computed once from imageMatrix on first use and reused until setBitmap clears it.
     */
    private var inverseMatrix: Matrix? = null

    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * At most one of the two flags ends up true after ACTION_DOWN, because a nearer hit on the
     * second handle clears the flag set for the first.
     */
    private var draggingEyeC = false
    private var draggingEyeR = false
    /**
     * Last touch position in image pixels, not view pixels, so ACTION_MOVE deltas are in image
     * pixels.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var primaryStrokePaint: Paint? = null
    private var primaryFillPaint: Paint? = null
    private var whiteFillPaint: Paint? = null
    private var darkStrokePaint: Paint? = null
    private var darkThickStrokePaint: Paint? = null
    private var whiteStrokePaint: Paint? = null
    /**
     * Shared by both hitTestEye calls in one ACTION_DOWN, so the second call succeeds only if its
     * handle is strictly closer than the first.
     */
    private var minTouchDistance = Float.MAX_VALUE
    private val srcRect = Rect()
    private val dstRect = RectF()

    private var bitmap: Bitmap? = null
    /**
     * Fractions of the bitmap width and height, so the handles keep their relative place when a
     * bitmap of another size is set; readable by callers after the user drags.
     */
    var eyeC_rel= PointF(0.5f,0.5f)
    var eyeR_rel= PointF(0.66f,0.5f)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The correction factor in onTouchEvent assumes this fit-center scaling.
        setScaleType(ImageView.ScaleType.FIT_CENTER)
    }

    /**
     * Maps a view coordinate to image pixels by applying the inverse of the display matrix.
     */
    private fun viewToImage(x: Float, y: Float): PointF {
        displayMatrix = imageMatrix
        if (inverseMatrix == null) {
            inverseMatrix = Matrix()
            displayMatrix!!.invert(inverseMatrix)
        }
        val pts = floatArrayOf(x, y)
        inverseMatrix!!.mapPoints(pts)
        return PointF(pts[0], pts[1])
    }

    /**
     * For example, eyeR_rel.x of 0.66 on a 4000-pixel-wide bitmap gives x = 2640.
     */
    private fun relToAbs(rel: PointF, width:Int, height:Int): PointF {
        return PointF(rel.x*width, rel.y*height)
    }
    private fun absToRel(abs: PointF,width:Int,height:Int): PointF {
        return PointF(abs.x/width, abs.y/height)
    }

    private fun imageToView(p: PointF): PointF {
        val pts = floatArrayOf(p.x, p.y)
        // Only fetched when unset, so a matrix already read by viewToImage is reused here.
        if (displayMatrix == null) {
            displayMatrix = imageMatrix
        }
        displayMatrix!!.mapPoints(pts)
        return PointF(pts[0], pts[1])
    }

    // Returns true if the touch lies within the box around the eye point and is
    // closer than any previously tested point; resets both drag flags on a hit.
    private fun hitTestEye(
        touchX: Float,
        touchY: Float,
        centerImageX: Float,
        centerImageY: Float,
        radiusImage: Float
    ): Boolean {
        // The square box check is a quick reject; only inside it is the Euclidean distance
        // compared.
        val eyePoint = PointF(centerImageX, centerImageY)

        if (touchX > eyePoint.x - radiusImage &&
            touchX < eyePoint.x + radiusImage &&
            touchY > eyePoint.y - radiusImage &&
            touchY < eyePoint.y + radiusImage) {

            val dx = touchX - eyePoint.x
            val dy = touchY - eyePoint.y

            val distance = sqrt(dx * dx + dy * dy)
            // On a tie the later handle loses, so with equal distances the centre handle keeps the
            // drag.
            if (distance < minTouchDistance) {
                minTouchDistance = distance
                draggingEyeC = false
                draggingEyeR = false
                return true
            } else {
                return false
            }
        }
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Paints are built on the first draw and reused; stroke widths are dp values truncated to
        // whole pixels.
        if(primaryFillPaint == null) {
            primaryFillPaint= Paint()
            primaryFillPaint!!.style= Paint.Style.FILL
            primaryFillPaint!!.color= resources.getColor(R.color.primaryColor)
        }
        if(primaryStrokePaint==null) {
            primaryStrokePaint= Paint()
            primaryStrokePaint!!.strokeWidth= (3.0f * Resources.getSystem().displayMetrics.density).toInt().toFloat()
            primaryStrokePaint!!.style= Paint.Style.STROKE
            primaryStrokePaint!!.color= resources.getColor(R.color.primaryColor)
        }

        if(whiteFillPaint == null) {
            whiteFillPaint= Paint()
            whiteFillPaint!!.style= Paint.Style.FILL
            whiteFillPaint!!.setARGB(255,255,255,255)
        }

        if(whiteStrokePaint==null) {
            whiteStrokePaint= Paint()
            whiteStrokePaint!!.strokeWidth= (1.0f * Resources.getSystem().displayMetrics.density).toInt().toFloat()
            whiteStrokePaint!!.style= Paint.Style.STROKE
            whiteStrokePaint!!.setARGB(255,255,255,255)
        }

        if(darkThickStrokePaint==null) {
            darkThickStrokePaint= Paint()
            darkThickStrokePaint!!.strokeWidth= (6.0f * Resources.getSystem().displayMetrics.density).toInt().toFloat()
            darkThickStrokePaint!!.style= Paint.Style.STROKE
            darkThickStrokePaint!!.setARGB(255,50,50,50)
        }
        if(darkStrokePaint==null) {
            darkStrokePaint= Paint()
            darkStrokePaint!!.strokeWidth= (2.0f *Resources.getSystem().displayMetrics.density).toInt().toFloat()
            darkStrokePaint!!.style= Paint.Style.STROKE
            darkStrokePaint!!.setARGB(255,50,50,50)
        }

        // The overlay needs imageWidth and imageHeight, which are only set together with the
        // bitmap.
        if(bitmap!=null)
        {
            val eyeC = relToAbs(eyeC_rel,imageWidth,imageHeight)
            val eyeR = relToAbs(eyeR_rel,imageWidth,imageHeight)

            val eyeC_view = imageToView(eyeC)
            val eyeR_view = imageToView(eyeR)
            // Only the x distance counts, so moving the radius handle up or down does not change
            // the circle.
            val radiusView = abs(eyeR_view.x - eyeC_view.x)

            // The white 1dp stroke is drawn over the 3dp primary stroke, giving a white line edged
            // in the primary colour.
            canvas.drawCircle(eyeC_view.x, eyeC_view.y, radiusView, primaryStrokePaint!!)
            canvas.drawCircle(eyeC_view.x, eyeC_view.y, radiusView, whiteStrokePaint!!)

            val dotRadius = (5.0f * Resources.getSystem().displayMetrics.density).toInt().toFloat()

            canvas.drawCircle(eyeC_view.x, eyeC_view.y, dotRadius, primaryFillPaint!!)
            canvas.drawCircle(eyeC_view.x, eyeC_view.y, dotRadius, whiteStrokePaint!!)

            canvas.drawCircle(eyeR_view.x, eyeR_view.y, dotRadius, primaryFillPaint!!)
            canvas.drawCircle(eyeR_view.x, eyeR_view.y, dotRadius, whiteStrokePaint!!)
        }
    }

    /**
     * Calls the superclass handler directly, so handle dragging in onTouchEvent is not run through
     * this listener path.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(bitmap==null)
            return true

        val touchX = event.x
        val touchY = event.y
        val action = event.action
        return when (action) {
            MotionEvent.ACTION_DOWN -> {
                val imagePointF = viewToImage(touchX, touchY)
                lastTouchX = imagePointF.x
                lastTouchY = imagePointF.y
                draggingEyeC = false
                draggingEyeR = false

                // The hit radius is 36dp in view pixels; at density 2 that is 72 pixels.
                var radiusImage = (36 * Resources.getSystem().displayMetrics.density)
                    .toInt().toFloat()
                // Scale the touch radius from view pixels to image pixels
                if(imageWidth>0 && imageHeight>0) {
                    val width = width.toFloat()
                    val height = height.toFloat()
                    if(width>0f && height>0f) {
                        // If the view's aspect ratio times the image height is smaller than the
                        // image width, the image fills the view's width. Example: view 1000x2000
                        // and image 4000x3000 give 1500 < 4000, so the factor is 4000/1000 = 4 and
                        // 72 view pixels become 288 image pixels.
                        val radiusImageCorrectionFactor = if(((width / height) * imageHeight.toFloat())<imageWidth)
                                imageWidth.toFloat() / width
                        else
                                imageHeight.toFloat() / height

                        radiusImage *= radiusImageCorrectionFactor
                    }
                }

                minTouchDistance = Float.MAX_VALUE

                val eyeC = relToAbs(eyeC_rel,imageWidth,imageHeight)
                val eyeR = relToAbs(eyeR_rel,imageWidth,imageHeight)
                // Example: centre at (2000,1500), radius handle at (2640,1500), touch at
                // (2600,1500), radius 288. The centre's box spans x 1712 to 2288, so it misses.
                // The radius handle is 40 pixels away and wins.
                if (hitTestEye(
                        lastTouchX,
                        lastTouchY,
                        eyeC.x,
                        eyeC.y,
                        radiusImage
                    )
                ) {
                    draggingEyeC = true
                }
                if (hitTestEye(
                        lastTouchX,
                        lastTouchY,
                        eyeR.x,
                        eyeR.y,
                        radiusImage
                    )
                ) {
                    draggingEyeR = true
                }
                invalidate()
                true
            }

            MotionEvent.ACTION_MOVE -> {
                // Only one flag can be set here, so at most one of the branches below runs.
                if (draggingEyeC || draggingEyeR) {
                    val currentImagePoint = viewToImage(touchX, touchY)
                    val dx = currentImagePoint.x - lastTouchX
                    val dy = currentImagePoint.y - lastTouchY
                    lastTouchX = currentImagePoint.x
                    lastTouchY = currentImagePoint.y
                    if (draggingEyeC) {
                        val eyeC = relToAbs(eyeC_rel,imageWidth,imageHeight)
                        val oldX= eyeC.x
                        val oldY= eyeC.y
                        eyeC.x += dx
                        eyeC.y += dy
                        val newX= eyeC.x
                        val newY= eyeC.y
                        // Keeps the centre within 1 to size minus 2 pixels; on a 4000-pixel-wide
                        // bitmap an x of 3999 or more becomes 3998.
                        if (newX < 1.0f) {
                            eyeC.x = 1f
                        }
                        if (eyeC.x >= imageWidth - 1) {
                            eyeC.x = imageWidth - 2.0f
                        }
                        if (newY < 1.0f) {
                            eyeC.y = 1f
                        }
                        if (eyeC.y >= imageHeight - 1) {
                            eyeC.y = imageHeight - 2.0f
                        }
                        // Move the radius handle by the same (clamped) amount as the centre
                        val shiftX = eyeC.x - oldX
                        // The radius handle is not clamped here, so the radius stays the same
                        // while the centre moves.
                        val shiftY = eyeC.y - oldY
                        val eyeR = relToAbs(eyeR_rel,imageWidth,imageHeight)
                        eyeR.x += shiftX
                        eyeR.y+= shiftY

                        eyeR_rel = absToRel(eyeR,imageWidth,imageHeight)
                        eyeC_rel = absToRel(eyeC,imageWidth,imageHeight)
                    }
                    if (draggingEyeR) {
                        val eyeR = relToAbs(eyeR_rel,imageWidth,imageHeight)
                        // Only the horizontal delta is applied, matching onDraw, which takes the
                        // radius from the x distance alone.
                        eyeR.x = eyeR.x + dx
                        if (eyeR.x < 1.0f) {
                            eyeR.x = 1f
                        }
                        if (eyeR.x >= imageWidth - 1) {
                            eyeR.x = imageWidth - 2.0f
                        }
                        if (eyeR.y < 1.0f) {
                            eyeR.y= 1f
                        }
                        if (eyeR.y >= imageHeight - 1) {
                            eyeR.y = imageHeight - 2.0f
                        }
                        eyeR_rel= absToRel(eyeR,imageWidth,imageHeight)
                    }
                }
                invalidate()
                true
            }

            MotionEvent.ACTION_UP -> {
                // Dragging stops until the next ACTION_DOWN hits a handle again.
                draggingEyeC = false
                draggingEyeR = false
                invalidate()
                true
            }

            else -> {
                true
            }
        }
    }

    fun setBitmap(bitmap: Bitmap) {
        // Clearing both matrices makes the next conversion read imageMatrix again for the new
        // bitmap; the relative handle positions are left unchanged.
        displayMatrix = null
        inverseMatrix = null
        this.bitmap = bitmap
        imageWidth = bitmap.width
        imageHeight = bitmap.height

        super.setImageBitmap(bitmap)
    }
}
