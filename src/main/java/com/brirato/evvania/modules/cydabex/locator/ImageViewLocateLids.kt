/*
 * Shows a bitmap fitted to the view and lets the user place four eyelid points (left, top, right,
 * bottom) by dragging them. Points are stored as fractions of the bitmap size. For drawing,
 * scaleToBitmap turns them into bitmap pixels and the image matrix turns those into view pixels;
 * touches go the reverse way through the inverted matrix. onDraw builds its paints on first use,
 * then draws an upper and a lower dotted curve through the points, with a labelled dot at each
 * point. Drawing of the points and all touch handling wait until loadLocatorBitmap has set a
 * bitmap.
 */
package com.brirato.evvania.modules.cydabex.locator

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.brirato.galberio.R
import kotlin.math.sqrt

class ImageViewLocateLids : AppCompatImageView, View.OnTouchListener {
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		// FIT_CENTER scales the bitmap evenly on both axes and centres it, which is what the
		// touch-radius conversion in ACTION_DOWN relies on.
		scaleType = ImageView.ScaleType.FIT_CENTER
	}

	/**
	 * mapImageToView captures this only once after each loadLocatorBitmap reset, while
	 * mapViewToImage refreshes it on every call.
	 */
	var cachedImageMatrix: Matrix? = null
	/**
	 * Computed on first use and cleared only by loadLocatorBitmap.
	 */
	var inverseImageMatrix: Matrix? = null
	var bitmapWidth: Int = 0
	var bitmapHeight: Int = 0
	/**
	 * After ACTION_DOWN at most one of these flags is true, because isTouchNearPoint clears all of
	 * them whenever it accepts a closer point.
	 */
	var dragLidL: Boolean = false
	var dragLidR: Boolean = false
	var dragLidT: Boolean = false
	var dragLidB: Boolean = false
	/**
	 * Last touch position in bitmap pixels; each ACTION_MOVE becomes a delta from it.
	 */
	var lastTouchX: Float = 0f
	var lastTouchY: Float = 0f
	var strokePaint: Paint? = null
	var dotPaint: Paint? = null
	var whiteDotPaint: Paint? = null
	var textPaint: Paint? = null
	var darkStrokePaint: Paint? = null
	var thickDarkStrokePaint: Paint? = null
	var whiteStrokePaint: Paint? = null
	/**
	 * Best touch-to-point distance found during one ACTION_DOWN hit test.
	 */
	var minTouchDistance: Float = Float.MAX_VALUE

	fun mapViewToImage(x: Float, y: Float): PointF {
		cachedImageMatrix = imageMatrix
		if (inverseImageMatrix == null) {
			inverseImageMatrix = Matrix()
			cachedImageMatrix!!.invert(inverseImageMatrix)
		}
		val fp = floatArrayOf(x, y)
		inverseImageMatrix!!.mapPoints(fp)
		return PointF(fp[0], fp[1])
	}

	/**
	 * p1 and p4 only shape the tangents: at t=0 the formula gives 0.5*(2*p2) = p2, and at t=1 the
	 * p1, p2 and p4 terms cancel, leaving p3. Each call draws 101 dots.
	 */
	fun drawBezierCurve(p1: PointF, p2: PointF, p3: PointF, p4: PointF, canvas: Canvas) {
		for (step in 0..100) {
			val t = step / 100f
			val p = PointF()
			// Catmull-Rom segment between p2 and p3, drawn as small dots
			p.x = 0.5f * (
							(2f * p2.x)
									+ (-p1.x + p3.x) * t
									+ ((2f * p1.x) - (5f * p2.x) + (4 * p3.x) - p4.x) * (t * t)
									+ ((-p1.x + 3f * p2.x - 3f * p3.x + p4.x) * (t * t * t))
							)
			p.y = 0.5f * (
							(2f * p2.y)
									+ (-p1.y + p3.y) * t
									+ ((2f * p1.y) - (5f * p2.y) + (4 * p3.y) - p4.y) * (t * t)
									+ ((-p1.y + 3f * p2.y - 3f * p3.y + p4.y) * (t * t * t))
							)
			canvas.drawCircle(p.x, p.y, 2f, dotPaint!!)
		}
	}

	/**
	 * The order is left, top, right, bottom, the same as setLidPoints' parameter order.
	 */
	fun getLidPoints(): Array<PointF> {
		return arrayOf(lidL!!, lidT!!, lidR!!, lidB!!)
	}

	/**
	 * Draws one lid as two segments, p1 to p2 and p2 to p3. The outer control points pt4 and pt5
	 * are p1 and p3 shifted vertically by 0.3 of the p1-p3 distance.
	 */
	fun drawLidCurves(p1: PointF, p2: PointF, p3: PointF, above: Boolean, canvas: Canvas) {
		// We need to compute a control point under p1 / p3, around p2
		// Compute the length of line p1 - p3
		val widthX = p3.x - p1.x
		val widthY = p3.y - p1.y
		val width = sqrt((widthX * widthX) + (widthY * widthY))
		// For example, with p1 at (100,200) and p3 at (300,200), width is 200 and pt4 becomes
		// (100,260) when above is true, or (100,140) when it is false.
		val height = if (above) width else -width
		val pt4 = PointF()
		val pt5 = PointF()

		pt4.x = p1.x
		pt4.y = p1.y + (height * .3f)
		pt5.x = p3.x
		pt5.y = p3.y + (height * .3f)

		drawBezierCurve(pt4, p1, p2, p3, canvas)
		drawBezierCurve(p1, p2, p3, pt5, canvas)
	}

	/**
	 * Fraction to bitmap pixels: for example, (0.25, 0.5) on a 400x300 bitmap gives (100, 150).
	 */
	fun scaleToBitmap(p: PointF?, bitmapWidth: Int, bitmapHeight: Int): PointF {
		val pt = PointF()
		pt.x = p!!.x * bitmapWidth
		pt.y = p.y * bitmapHeight
		return pt
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		// Each paint is created on the first draw and reused afterwards.
		if (dotPaint == null) {
			dotPaint = Paint()
			dotPaint!!.style = Paint.Style.FILL
			dotPaint!!.color = resources.getColor(R.color.primaryColor)
		}
		if (strokePaint == null) {
			strokePaint = Paint()
			// Density-scaled widths are truncated to whole pixels: at density 2.625, 3 * 2.625 =
			// 7.875 becomes 7.
			strokePaint!!.strokeWidth = (3 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
			strokePaint!!.style = Paint.Style.STROKE
			strokePaint!!.color = resources.getColor(R.color.primaryColor)
		}
		if (whiteDotPaint == null) {
			whiteDotPaint = Paint()
			whiteDotPaint!!.style = Paint.Style.FILL
			whiteDotPaint!!.setARGB(255, 255, 255, 255)
		}
		if (whiteStrokePaint == null) {
			whiteStrokePaint = Paint()
			whiteStrokePaint!!.strokeWidth = (1 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
			whiteStrokePaint!!.style = Paint.Style.STROKE
			whiteStrokePaint!!.setARGB(255, 255, 255, 255)
		}
		if (thickDarkStrokePaint == null) {
			thickDarkStrokePaint = Paint()
			thickDarkStrokePaint!!.strokeWidth = (6 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
			thickDarkStrokePaint!!.style = Paint.Style.STROKE
			thickDarkStrokePaint!!.setARGB(255, 50, 50, 50)
		}
		if (darkStrokePaint == null) {
			darkStrokePaint = Paint()
			darkStrokePaint!!.strokeWidth = (2 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
			darkStrokePaint!!.style = Paint.Style.STROKE
			darkStrokePaint!!.setARGB(255, 50, 50, 50)
		}
		if (textPaint == null) {
			textPaint = Paint()
			textPaint!!.setARGB(255, 255, 255, 255)
			val resources = resources
			textPaint!!.textSize = resources.getDimensionPixelSize(R.dimen.eyeLocatorHelpFontSize).toFloat()
		}

		if (bitmap != null) {
			// Each point goes from fraction to bitmap pixels to view pixels.
			val lL = mapImageToView(scaleToBitmap(lidL, bitmapWidth, bitmapHeight))
			val lR = mapImageToView(scaleToBitmap(lidR, bitmapWidth, bitmapHeight))
			val lT = mapImageToView(scaleToBitmap(lidT, bitmapWidth, bitmapHeight))
			val lB = mapImageToView(scaleToBitmap(lidB, bitmapWidth, bitmapHeight))

			// The upper lid runs through the top point and the lower lid through the bottom point;
			// both share the left and right corners.
			drawLidCurves(lL, lT, lR, true, canvas)
			drawLidCurves(lL, lB, lR, false, canvas)

			val labelT = resources.getString(R.string.eye_locator_label_top)
			val widthT = textPaint!!.measureText(labelT, 0, labelT.length)
			val heightT = textPaint!!.descent() - textPaint!!.ascent()
			val labelL = resources.getString(R.string.eye_locator_label_left)
			val widthL = textPaint!!.measureText(labelL, 0, labelL.length)
			val labelR = resources.getString(R.string.eye_locator_label_right)
			val widthR = textPaint!!.measureText(labelR, 0, labelR.length)
			val labelB = resources.getString(R.string.eye_locator_label_bottom)
			val widthB = textPaint!!.measureText(labelB, 0, labelB.length)
			val radius = (5 * Resources.getSystem().displayMetrics.density).toInt().toFloat()

			// Left centre
			canvas.drawCircle(lL.x, lL.y, radius, dotPaint!!)
			canvas.drawCircle(lL.x, lL.y, radius, whiteStrokePaint!!)
			// Each label is centred horizontally on its dot. The left, right and top labels have
			// their baseline 0.6 text heights above the dot's edge.
			canvas.drawText(labelL, lL.x - (widthL / 2f), (lL.y - radius) - (heightT * .6f), textPaint!!)
			// Right centre
			canvas.drawCircle(lR.x, lR.y, radius, dotPaint!!)
			canvas.drawCircle(lR.x, lR.y, radius, whiteStrokePaint!!)
			canvas.drawText(labelR, lR.x - (widthR / 2f), (lR.y - radius) - (heightT * .6f), textPaint!!)
			// Top point
			canvas.drawCircle(lT.x, lT.y, radius, dotPaint!!)
			canvas.drawCircle(lT.x, lT.y, radius, whiteStrokePaint!!)
			canvas.drawText(labelT, lT.x - (widthT / 2f), (lT.y - radius) - (heightT * .6f), textPaint!!)
			// Bottom point
			canvas.drawCircle(lB.x, lB.y, radius, dotPaint!!)
			canvas.drawCircle(lB.x, lB.y, radius, whiteStrokePaint!!)
			// The bottom label goes under its dot, with its baseline 1.2 text heights below the
			// edge so the text's ascent clears the circle.
			canvas.drawText(labelB, lB.x - (widthB / 2f), (lB.y + radius) + (heightT * 1.2f), textPaint!!)
		}
	}

	/**
	 * Calls ImageView's own onTouchEvent rather than the override below.
	 */
	override fun onTouch(v: View?, event: MotionEvent?): Boolean {
		return super.onTouchEvent(event)
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		// The event is still consumed when there is no bitmap, so no drag can start.
		if (bitmap == null) { return true }

		val x = event.x
		val y = event.y

		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				val pos = mapViewToImage(x, y)
				lastTouchX = pos.x
				lastTouchY = pos.y
				dragLidL = false
				dragLidR = false
				dragLidT = false
				dragLidB = false

				// The hit radius starts as 36 dp in view pixels. It is converted to bitmap pixels
				// because the hit tests compare bitmap coordinates.
				var radius = (36 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
				// Scale the touch radius from view pixels to bitmap pixels
				if (bitmapWidth > 0 && bitmapHeight > 0) {
					val viewWidth = this.width.toFloat()
					val viewHeight = this.height.toFloat()
					if (viewWidth > 0 && viewHeight > 0) {
						// The bitmap fills the view's width when it is relatively wider than the
						// view. For example, a 1000x500 bitmap in an 800x800 view gives
						// 800/800*500 = 500 < 1000, so radius is multiplied by 1000/800.
						if (viewWidth / viewHeight * bitmapHeight < bitmapWidth) {
							radius *= bitmapWidth / viewWidth
						} else {
							radius *= bitmapHeight / viewHeight
						}
					}
				}

				// A later point is selected only if it is strictly closer, so on a tie the earlier
				// point in L, R, T, B order stays selected.
				minTouchDistance = Float.MAX_VALUE
				val lL = scaleToBitmap(lidL, bitmapWidth, bitmapHeight)
				val lR = scaleToBitmap(lidR, bitmapWidth, bitmapHeight)
				val lT = scaleToBitmap(lidT, bitmapWidth, bitmapHeight)
				val lB = scaleToBitmap(lidB, bitmapWidth, bitmapHeight)

				if (this.isTouchNearPoint(lastTouchX, lastTouchY, lL.x, lL.y, radius)) {
					dragLidL = true
				}
				if (this.isTouchNearPoint(lastTouchX, lastTouchY, lR.x, lR.y, radius)) {
					dragLidR = true
				}
				if (this.isTouchNearPoint(lastTouchX, lastTouchY, lT.x, lT.y, radius)) {
					dragLidT = true
				}
				if (this.isTouchNearPoint(lastTouchX, lastTouchY, lB.x, lB.y, radius)) {
					dragLidB = true
				}

				this.invalidate()
			}
			MotionEvent.ACTION_MOVE -> {
				// The delta is in bitmap pixels, matching what moveLidPoint expects.
				if (dragLidL || dragLidR || dragLidT || dragLidB) {
					val newPos = this.mapViewToImage(x, y)
					val dx = newPos.x - lastTouchX
					val dy = newPos.y - lastTouchY
					lastTouchX = newPos.x
					lastTouchY = newPos.y

					if (dragLidL) { lidL = this.moveLidPoint(lidL, dx, dy) }
					if (dragLidR) { lidR = this.moveLidPoint(lidR, dx, dy) }
					if (dragLidT) { lidT = this.moveLidPoint(lidT, dx, dy) }
					if (dragLidB) { lidB = this.moveLidPoint(lidB, dx, dy) }
				}
				this.invalidate()
			}
			MotionEvent.ACTION_UP -> {
				dragLidL = false
				dragLidR = false
				dragLidT = false
				dragLidB = false

				this.invalidate()
			}
		}
		return true
	}

	/**
	 * Adds a bitmap-pixel delta to a fractional point, clamps the result to 1..size-2 pixels and
	 * converts it back to a fraction. For example, on a 400-wide bitmap, x = 0.99 (396 px) plus 10
	 * gives 406, which is clamped to 398 and stored as 0.995.
	 */
	fun moveLidPoint(p: PointF?, x: Float, y: Float): PointF {
		val lp = scaleToBitmap(p, bitmapWidth, bitmapHeight)
		lp.x += x
		lp.y += y

		if (lp.x < 1) { lp.x = 1f }
		if (lp.x >= (bitmapWidth - 1)) { lp.x = (bitmapWidth - 2f) }
		if (lp.y < 1) { lp.y = 1f }
		if (lp.y >= (bitmapHeight - 1)) { lp.y = (bitmapHeight - 2f) }

		val pt = PointF()
		pt.x = lp.x / bitmapWidth
		pt.y = lp.y / bitmapHeight

		return pt
	}

	/**
	 * Uses the image matrix captured the first time it is needed after each bitmap load.
	 */
	fun mapImageToView(p: PointF): PointF {
		val fp = floatArrayOf(p.x, p.y)
		if (cachedImageMatrix == null) {
			cachedImageMatrix = imageMatrix
		}
		cachedImageMatrix!!.mapPoints(fp)
		return PointF(fp[0], fp[1])
	}

	/**
	 * Returns true only when the touch is within the radius and closer than any point accepted
	 * earlier in the same ACTION_DOWN. A true result clears all drag flags, so the caller's flag
	 * for this point is the only one left set.
	 */
	fun isTouchNearPoint(x: Float, y: Float, x2: Float, y2: Float, radius: Float): Boolean {
		val p2 = PointF(x2, y2)

		// The square bounding box rejects distant points before the distance is computed.
		if (x > (p2.x - radius) && x < (p2.x + radius)) {
			if (y > (p2.y - radius) && y < (p2.y + radius)) {
				val distanceX = x - p2.x
				val distanceY = y - p2.y
				val distance = sqrt((distanceX * distanceX) + (distanceY * distanceY))

				if (distance < minTouchDistance) {
					// There might be more than one point that is within the
					// radius from the touch area, we use the closest one instead
					minTouchDistance = distance
					dragLidL = false
					dragLidR = false
					dragLidT = false
					dragLidB = false

					return true
				} else {
					// A closer point was already found
					return false
				}
			}
		}
		return false
	}

	var bitmap: Bitmap? = null

	/**
	 * Fractions of bitmap width and height. By default the corners sit at quarter and
	 * three-quarter width on the centre line, and the top and bottom points sit 0.1 above and
	 * below centre.
	 */
	var lidL: PointF? = PointF(.25f, .5f)
	var lidR: PointF? = PointF(.75f, .5f)
	var lidT: PointF? = PointF(.5f, .4f)
	var lidB: PointF? = PointF(.5f, .6f)

	/**
	 * Clearing both matrices makes the next mapping read the matrix for the new bitmap.
	 */
	fun loadLocatorBitmap(bitmap: Bitmap) {
		cachedImageMatrix = null
		inverseImageMatrix = null
		this.bitmap = bitmap
		bitmapWidth = bitmap.width
		bitmapHeight = this.bitmap!!.height
		super.setImageBitmap(this.bitmap)
	}

	/**
	 * Stores the given objects as they are. Drawing, touching and getLidPoints need all four to be
	 * non-null.
	 */
	fun setLidPoints(lL: PointF?, lT: PointF?, lR: PointF?, lB: PointF?) {
		lidL = lL
		lidT = lT
		lidR = lR
		lidB = lB
	}
}
