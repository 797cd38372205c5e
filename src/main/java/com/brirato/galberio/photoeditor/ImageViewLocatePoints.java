package com.brirato.galberio.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import b.d.b.a.e.r.e_2;

import com.brirato.galberio.ImageWithFaces;
import com.brirato.galberio.R;
import com.brirato.vyslib.FacePoints;

public class ImageViewLocatePoints extends ImageView implements View.OnTouchListener {
	public Matrix imageMatrix = null;
	public Matrix inverseMatrix = null;
	public Rect srcRect = new Rect();
	public RectF previewRect = new RectF();
	public Paint whitePaint;
	public Paint ringPaint;
	public Paint shadowRingPaint;
	public Paint shadowStrokePaint;
	public Paint dotPaint;
	public Paint labelPaint;
	public RectF imageBounds = null;
		
	public ImageWithFaces landmarks = null;
	public Bitmap bitmap = null;
	public int faceIndex = 0;
	
	public float lastTouchX;
	public float lastTouchY;
	
	public boolean dragLeftEye = false;
	public boolean dragRightEye = false;
	public boolean dragMouth = false;
	public boolean dragChin = false;
	
	public double closestDistance = Double.MAX_VALUE;
		
	public ImageViewLocatePoints(Context context) {
        super(context);
        landmarks = null;
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
	
	 public ImageViewLocatePoints(Context context, AttributeSet attrs) {
        super(context, attrs);
        landmarks = null;
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
	 
 	/**
 	 * Sets the image bitmap and landmark points to be displayed on top of it.
 	 * @param detectionResults Landmarks to be displayed on top of the image.
 	 * @param faceIndex The index of the face to be displayed.
 	 * @return whether successful
 	 */
 	public boolean setLandmarks(ImageWithFaces detectionResults, int faceIndex)
 	{
		// Each new image clears the cached bounds and matrices. toViewPoint, toImagePoint and
		// onDraw rebuild them only when they are null.
		imageBounds = null;
		imageMatrix = null;
		inverseMatrix = null;
 		this.landmarks = detectionResults;
 		this.faceIndex = faceIndex;
 		// detectionResults must not be null, because its bitmap is read immediately.
 		this.bitmap = landmarks.bitmap;
 		if (bitmap != null) {
 			super.setImageBitmap(this.bitmap);
 			return true;
 		} else {
 			return false;
 		}
 	}
 	
	// Draw the landmark markers on top of the image
	@Override
    public void onDraw(Canvas canvas) {

		// Drawing a recycled bitmap throws, so the method returns before super.onDraw.
		if (bitmap == null || bitmap.isRecycled())
			return;
		
		// Call the base class onDraw which displays the image in the View.
        super.onDraw(canvas);
        
        // Lazy initialization of paint object.
        if (ringPaint == null) {
        	ringPaint = new Paint();
        	ringPaint.setStrokeWidth(e_2.a(3, getResources()));
        	ringPaint.setStyle(Paint.Style.STROKE);
        	ringPaint.setColor(getResources().getColor(R.color.primary));
        }
        
        if (dotPaint == null) {
        	dotPaint = new Paint();
        	dotPaint.setStyle(Paint.Style.FILL);
        	dotPaint.setARGB(255, 255, 255, 255);
        }

        if (whitePaint == null) {
        	whitePaint = new Paint();
        	whitePaint.setStrokeWidth(e_2.a(3, getResources()));
        	whitePaint.setStyle(Paint.Style.STROKE);
        	whitePaint.setARGB(255, 255, 255, 255);
        }
        
        if (shadowRingPaint == null) {
        	shadowRingPaint = new Paint();
        	shadowRingPaint.setStrokeWidth(e_2.a(6, getResources()));
        	shadowRingPaint.setStyle(Paint.Style.STROKE);
        	shadowRingPaint.setARGB(255, 50, 50, 50);
        }

        if (shadowStrokePaint == null) {
        	shadowStrokePaint = new Paint();
        	shadowStrokePaint.setStrokeWidth(e_2.a(2, getResources()));
        	shadowStrokePaint.setStyle(Paint.Style.STROKE);
        	shadowStrokePaint.setARGB(255, 50, 50, 50);
        }

        if (labelPaint == null) {
        	labelPaint = new Paint();
        	labelPaint.setARGB(255, 255, 255, 255);
        	labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.helpFontSize));
        }

        
        // Display landmarks on top of the image bitmap.
        if (landmarks != null) {

        	// Get the image width and height.
    		final int it = landmarks.sourceWidth;
    		final int il = landmarks.sourceHeight;
    		final int ib = landmarks.bitmapWidth;
    		final int ir = landmarks.bitmapHeight;
    		final FacePoints faceLandmarks = landmarks.getFacePoints(faceIndex);

    		// Convert the landmarks from relative coordinates to absolute coordinates.
    		PointF leftEye = faceLandmarks.mapLeftEye(it, il, ib, ir);
    		PointF rightEye = faceLandmarks.mapRightEye(it, il, ib, ir);
    		PointF mouth = faceLandmarks.mapMouth(it, il, ib, ir);
    		PointF chin = faceLandmarks.mapChin(it, il, ib, ir);
        			
    		// Get the point in the view
    		leftEye = toViewPoint(leftEye);
    		rightEye = toViewPoint(rightEye);
    		mouth = toViewPoint(mouth);
    		chin = toViewPoint(chin);
    		
    		String labelText = getResources().getString(R.string.label_eye);
			float labelTextLength = labelPaint.measureText(labelText, 0, labelText.length());
			float labelOffset = labelPaint.descent() - labelPaint.ascent();

    		int circleRadius = (int)(e_2.a(5, getResources()));
    		canvas.drawCircle(leftEye.x, leftEye.y, circleRadius, dotPaint);
    		// Each ring is drawn twice: first the wider dark paint, then the narrower coloured one
    		// on top, which leaves a dark outline around it.
    		canvas.drawCircle(leftEye.x, leftEye.y, circleRadius, shadowStrokePaint);
    		canvas.drawCircle(leftEye.x, leftEye.y, circleRadius * 4, shadowRingPaint);
    		canvas.drawCircle(leftEye.x, leftEye.y, circleRadius * 4, ringPaint);
    		
    		// The label is centred horizontally over the dot and raised by the radius plus one
    		// text line height.
    		canvas.drawText(labelText, leftEye.x - labelTextLength / 2, leftEye.y - circleRadius - labelOffset, labelPaint);
    		
    		canvas.drawCircle(rightEye.x, rightEye.y, circleRadius, dotPaint);
    		canvas.drawCircle(rightEye.x, rightEye.y, circleRadius, shadowStrokePaint);
    		canvas.drawCircle(rightEye.x, rightEye.y, circleRadius * 4, shadowRingPaint);
    		canvas.drawCircle(rightEye.x, rightEye.y, circleRadius * 4, ringPaint);
    		
    		canvas.drawText(labelText, rightEye.x - labelTextLength / 2, rightEye.y - circleRadius - labelOffset, labelPaint);

    		int minMouthWidth = (int)(e_2.a(30, getResources()));
    		// The mouth oval is three-quarters of the eye spacing wide and a third of its width
    		// tall, with a minimum width. For eyes 200 apart, the oval is 150 by 50.
    		float mouthWidth = Math.abs(rightEye.x - leftEye.x) * 0.75f;
    		if (mouthWidth < minMouthWidth)
    			mouthWidth = minMouthWidth;
    		float mx = mouth.x - mouthWidth / 2;
    		canvas.drawCircle(mouth.x, mouth.y, circleRadius, dotPaint);
    		canvas.drawCircle(mouth.x, mouth.y, circleRadius, shadowStrokePaint);
    		RectF rectF = new RectF(mx, mouth.y - mouthWidth / 6, mx + mouthWidth, mouth.y + mouthWidth / 6);
    		canvas.drawOval(rectF, shadowRingPaint);
    		canvas.drawOval(rectF, ringPaint);
    		
    		labelText = getResources().getString(R.string.label_mouth);
			labelTextLength = labelPaint.measureText(labelText, 0, labelText.length());
			mx = mouth.x - labelTextLength / 2;
			float my = mouth.y - mouthWidth / 6 - labelOffset / 2;
			canvas.drawText(labelText, mx, my, labelPaint);

			
    		float chinRadius = (int)(e_2.a(30, getResources()));
    		// The chin rectangle's bottom edge sits on the chin point, and its height is a quarter
    		// of its width. The arc from 10 to 170 degrees sweeps through the lower half of that
    		// rectangle, so it curves down toward the chin.
    		float chinWidth = Math.abs(rightEye.x - leftEye.x) * 0.50f;
    		if (chinWidth < chinRadius)
    			chinWidth = chinRadius;
    		float chinHeight = chinWidth / 4;
    		float cx = chin.x - chinWidth / 2;
    		float cy = chin.y;
    		RectF chinRect = new RectF(cx, cy - chinHeight, cx + chinWidth, cy);
    		canvas.drawArc(chinRect, 10, 160, false, shadowRingPaint);
    		canvas.drawArc(chinRect, 10, 160, false, ringPaint);

    		canvas.drawCircle(chin.x, chin.y, circleRadius, dotPaint);
    		canvas.drawCircle(chin.x, chin.y, circleRadius, shadowStrokePaint);
    		
    		labelText = getResources().getString(R.string.label_chin);
			labelTextLength = labelPaint.measureText(labelText, 0, labelText.length());
			cx = chin.x - labelTextLength / 2;
			cy = chin.y - labelOffset / 2;
			canvas.drawText(labelText, cx, cy, labelPaint);
    		
			// Get the image bounds
			if (imageBounds == null) {
				
				if (landmarks != null) {
	        		int w = landmarks.bitmapWidth;
	        		int h = landmarks.bitmapHeight;
	        		PointF topLeft = toViewPoint(new PointF(0, 0));
	        		PointF topRight = toViewPoint(new PointF(w-1, 0));
	        		PointF bottomLeft = toViewPoint(new PointF(0, h-1));
	        		imageBounds = new RectF(topLeft.x, topLeft.y, topRight.x, bottomLeft.y);
	     		}
			}
    		
    		
    		// check to see if we're dragging any of the points
    		final float zoomFactor = 0.3f;
    		// The preview side is 30% of the displayed image width, so the magnification is 0.3 *
    		// displayed width / (0.2 * ib).
    		float px = zoomFactor * imageBounds.width();
    		// The source square is 20% of the bitmap width. For ib = 1000, that is 200 pixels,
    		// with dpi2 = 100 on each side of (sx, sy).
    		float imageDisplayDpi = 0.20f * ib;
    		PointF toDisplay = null;
    		// Only one flag can be set after ACTION_DOWN, so this precedence matters only if flags
    		// are set elsewhere.
    		if (dragChin) {
    			toDisplay = chin;
    		}
    		else if (dragMouth) {
    			toDisplay = mouth;
    		}
    		else if (dragRightEye) {
    			toDisplay = rightEye;
    		}
    		else if (dragLeftEye) {
    			toDisplay = leftEye;
    		}
    		if (toDisplay != null) {
    			
    			// Show a magnified preview of the image around the dragged point.
    			float cx0 = toDisplay.x - px * 0.5f;
    			if (cx0 < 0)
    				cx0 = 0;
    			// The preview sits one and a half preview heights above the dragged point so the
    			// finger does not cover it. Only the left and top edges are clamped. For example,
    			// a 1000-wide imageBounds gives px 300, and a point at (100, 200) gives cx0 = -50
    			// and cy0 = -250, both clamped to 0.
    			float cy0 = toDisplay.y - px * 1.5f;
    			if (cy0 < 0)
    				cy0 = 0;
    			float cx1 = cx0 + px;
    			float cy1 = cy0 + px;
    			previewRect.set(cx0, cy0, cx1, cy1);
    			
    			float px0 = imageBounds.left;
    			float py0 = imageBounds.top;
    			
    			// Maps the view point back to bitmap pixels using the cached imageBounds rather
    			// than the inverse matrix. The result can lie outside the bitmap, and srcRect is
    			// not clamped.
    			float sx = (toDisplay.x - px0) / imageBounds.width() * ib;
    			float sy = (toDisplay.y - py0) / imageBounds.height() * ir;
    			
    			final int dpi2 = (int)(imageDisplayDpi / 2);
    			srcRect.set((int)sx - dpi2, (int)sy - dpi2, (int)sx + dpi2, (int)sy + dpi2);
    			
    			canvas.drawBitmap(bitmap, srcRect, previewRect, null);
    			canvas.drawRect(previewRect, whitePaint);
	    		int dpr = (int)(e_2.a(10, getResources()));
	    		// The dot at the centre of the preview marks the dragged point when srcRect is not
	    		// clamped.
	    		canvas.drawCircle((cx0 + (cx1 - cx0) / 2), cy0 + (cy1 - cy0) / 2, dpr, dotPaint);
    		}

        }
        
        
    }
	
	// Transform a point from the image coordinates to the view coordinates.
	public final PointF toViewPoint(PointF imagePoint) {
		
        float v[] = {imagePoint.x, imagePoint.y};
        // The matrix is cached on first use. Later changes from ImageView are not seen until
        // setLandmarks clears the cache.
        if (imageMatrix == null)
        	imageMatrix = getImageMatrix();
        imageMatrix.mapPoints(v);
        PointF viewPoint = new PointF(v[0], v[1]);
        return viewPoint;
	}
	
	// Transform a point from the View coordinates to the image coordinates.
	public final PointF toImagePoint(float x, float y) {
		
		// Get the matrix that transforms from image coordinates to view coordinates.
        imageMatrix = getImageMatrix();
        
        // If the inverse of the image matrix does not exist then create it.
        if (inverseMatrix == null) {
        	inverseMatrix = new Matrix();
        }
        imageMatrix.invert(inverseMatrix);

        // Act on the inverse of the image matrix.
        float v[] = {x, y};
        inverseMatrix.mapPoints(v);
        PointF imagePoint = new PointF(v[0], v[1]);
        return imagePoint;
        
	}

	// Returns true when the point is within dist of (px, py) and closer than any point checked before.
	public final boolean isNearPoint(float x, float y, float px, float py, float dist) {
        PointF point = new PointF(px, py);
        if ((x > point.x - dist) && (x < point.x + dist) && (y > point.y - dist) && (y < point.y + dist)) {
        	double distT = Math.sqrt(((x - point.x) * (x - point.x) + (y - point.y) * (y - point.y)));
        	if (distT < closestDistance) {
        		closestDistance = distT;
        		clearDragFlags();
        		return true;
        	}
        }
        return false;
	}
	
    @Override
    public boolean onTouchEvent(MotionEvent event){
    	
    	// Events are still consumed when no landmarks are set, so nothing underneath the view
    	// receives them.
    	if (landmarks == null)
    		return true;

        float x = event.getX();
        float y = event.getY();
    	
    	// Returning true for ACTION_DOWN is what makes the later MOVE and UP events arrive here.
    	switch (event.getAction()) {
    	
    	// First Touch
    	case MotionEvent.ACTION_DOWN:
    		PointF imagePoint = toImagePoint(x, y);
    		lastTouchX = imagePoint.x;
    		lastTouchY = imagePoint.y;
    		String msg = "Click: " + x + "," + y;
    		String msg2 = "Click: " + imagePoint.x + "," + imagePoint.y;

    		// Clear the drag flags so that we do not drag anything.
    		clearDragFlags();
    		
    		final int it = landmarks.sourceWidth;
    		final int il = landmarks.sourceHeight;
    		final int ib = landmarks.bitmapWidth;
    		final int ir = landmarks.bitmapHeight;
    		// Convert constant click distance from dp to image coordinates.
    		float clickDistance = scaleDpToImage(32, ib, ir);
    		// Must be reset before the four isNearPoint calls, or a distance left over from the
    		// previous touch would block every match.
    		closestDistance = Double.MAX_VALUE;

    		// Check if the point is near one of the landmarks in the image.
    		final FacePoints faceLandmarks = landmarks.getFacePoints(faceIndex);
    		PointF leftEye = faceLandmarks.mapLeftEye(it, il, ib, ir);
    		PointF rightEye = faceLandmarks.mapRightEye(it, il, ib, ir);
    		PointF mouth = faceLandmarks.mapMouth(it, il, ib, ir);
    		PointF chin = faceLandmarks.mapChin(it, il, ib, ir);

    		// These checks need a fresh clearDragFlags and closestDistance first. When two
    		// landmarks are equally close, the earlier one in this order wins because the
    		// comparison is strict.
    		if (isNearPoint(lastTouchX, lastTouchY, leftEye.x, leftEye.y, clickDistance))
    			dragLeftEye = true;
    		if (isNearPoint(lastTouchX, lastTouchY, rightEye.x, rightEye.y, clickDistance))
    			dragRightEye = true;
    		if (isNearPoint(lastTouchX, lastTouchY, mouth.x, mouth.y, clickDistance))
    			dragMouth = true;
    		if (isNearPoint(lastTouchX, lastTouchY, chin.x, chin.y, clickDistance))
    			dragChin = true;

    		invalidate();
    		
    		break;
    
    	// Moving    
    	case MotionEvent.ACTION_MOVE:
    		
    		if (dragLeftEye || dragRightEye || dragMouth || dragChin) {
    			
    			// Convert to image coordinates.
    			imagePoint = toImagePoint(x, y);
    			
    			// Calculate the difference between the touch location and the last touch location, in image coordinates.
    			float dx = imagePoint.x - lastTouchX;
    			float dy = imagePoint.y - lastTouchY;
    			lastTouchX = imagePoint.x;
    			lastTouchY = imagePoint.y;

        		// Convert the landmarks from relative coordinates to absolute coordinates.
        		final int it2 = landmarks.sourceWidth;
        		final int il2 = landmarks.sourceHeight;
        		final int ib2 = landmarks.bitmapWidth;
        		final int ir2 = landmarks.bitmapHeight;
    			final FacePoints faceLandmarks2 = landmarks.getFacePoints(faceIndex);

    			if (dragLeftEye) {

    				// Get the current position of the left eye.
    	    		leftEye = faceLandmarks2.mapLeftEye(it2, il2, ib2, ir2);

    	    		// Add the delta to move the eye.
    	    		leftEye.x += dx;
    	    		leftEye.y += dy;
    	    		
    	    		// Make sure the eye has not gone outside the image.
    	    		if (leftEye.x < 1)
    	    			leftEye.x = 1;
    	    		if (leftEye.x >= ib2-1)
    	    			leftEye.x = ib2 - 2;
    	    		if (leftEye.y < 1)
    	    			leftEye.y = 1;
    	    		if (leftEye.y >= ir2-1)
    	    			leftEye.y = ir2 - 2;
    	    		
    	    		// Convert the absolute image coordinates to the relative coordinates.
    				faceLandmarks2.leftEye = faceLandmarks2.unprojectPoint(leftEye, it2, il2, ib2, ir2);
    			}
    			
    			if (dragRightEye) {

    				// Get the current position of the right eye.
    	    		rightEye = faceLandmarks2.mapRightEye(it2, il2, ib2, ir2);

    	    		// Add the delta to move the eye.
    	    		rightEye.x += dx;
    	    		rightEye.y += dy;
    	    		
    	    		// Make sure the eye has not gone outside the image.
    	    		if (rightEye.x < 1)
    	    			rightEye.x = 1;
    	    		if (rightEye.x >= ib2-1)
    	    			rightEye.x = ib2 - 2;
    	    		if (rightEye.y < 1)
    	    			rightEye.y = 1;
    	    		if (rightEye.y >= ir2-1)
    	    			rightEye.y = ir2 - 2;
    	    		
    	    		// Convert the absolute image coordinates to the relative coordinates.
    				faceLandmarks2.rightEye = faceLandmarks2.unprojectPoint(rightEye, it2, il2, ib2, ir2);
    			}
    			
    			if (dragMouth) {

    				// Get the current position of the mouth.
    	    		mouth = faceLandmarks2.mapMouth(it2, il2, ib2, ir2);

    	    		// Add the delta to move the mouth.
    	    		mouth.x += dx;
    	    		mouth.y += dy;
    	    		
    	    		// Make sure the mouth has not gone outside the image.
    	    		if (mouth.x < 1)
    	    			mouth.x = 1;
    	    		if (mouth.x >= ib2-1)
    	    			mouth.x = ib2 - 2;
    	    		if (mouth.y < 1)
    	    			mouth.y = 1;
    	    		if (mouth.y >= ir2-1)
    	    			mouth.y = ir2 - 2;
    	    		
    	    		// Convert the absolute image coordinates to the relative coordinates.
    				faceLandmarks2.mouth = faceLandmarks2.unprojectPoint(mouth, it2, il2, ib2, ir2);
    			}
    			
    			if (dragChin) {

    				// Get the current position of the chin.
    	    		chin = faceLandmarks2.mapChin(it2, il2, ib2, ir2);

    	    		// Add the delta to move the chin.
    	    		chin.x += dx;
    	    		chin.y += dy;
    	    		
    	    		// Make sure the chin has not gone outside the image.
    	    		if (chin.x < 1)
    	    			chin.x = 1;
    	    		if (chin.x >= ib2-1)
    	    			chin.x = ib2 - 2;
    	    		if (chin.y < 1)
    	    			chin.y = 1;
    	    		if (chin.y >= ir2-1)
    	    			chin.y = ir2 - 2;
    	    		
    	    		// Convert the absolute image coordinates to the relative coordinates.
    				faceLandmarks2.chin = faceLandmarks2.unprojectPoint(chin, it2, il2, ib2, ir2);
    			}

    			// The edited face is written back into landmarks, so the next onDraw and
    			// ACTION_DOWN read the moved positions.
    			landmarks.setFacePoints(faceLandmarks2, faceIndex);
    		}

    		invalidate();
    		break;
    
    		
    	// Last Touch
    	case MotionEvent.ACTION_UP:
    	case MotionEvent.ACTION_CANCEL:
    		clearDragFlags();
    		invalidate();
    		break;
    
    	// Ignore all other events
    	default:
    		break;
    	}
    	
       return true;
    }
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Sends the event to ImageView's own handler, not to the onTouchEvent override above.
		return super.onTouchEvent(event);
	}
	
	
	/** Returns a pixel value that is adjusted for both the absolute pixel density and the
	 * pixel density of the image itself.  ImageView scales the image, often up to a larger size, and so the
	 * size of a dp on a scaled image is not a dp on the original image.
	 *
	 * @param dp The value in dp.
	 * @param processingWidth Image width in pixels
	 * @param processingHeight Image height in pixels
	 * @return The adjusted pixel value.
	 */
	public float scaleDpToImage(int dp, int processingWidth, int processingHeight) {

		// Convert dp to pixels for the base density.
		float px = e_2.a(dp, getResources());
		
		// If image dimensions are unknown then return the basic px.
		if (processingWidth <= 0 || processingHeight <= 0)
			return px;
			
		// Get the width and height of the View.
		float vw = getWidth();
		float vh = getHeight();
		if (vw <= 0 || vh <= 0)
			return px;
		
		// Work out the aspect ratios of the View and the image.
		float viewRatio = vw / vh;
		// If the image is relatively wider than the view, FIT_CENTER fills the width; otherwise it
		// fills the height. For example, a 1080x1920 view and a 540x300 image scale by width, with
		// factor 0.5.
		float imageRatio = processingWidth / (float)processingHeight; 
		
		// If the image ratio is more than the view ratio then the image scaling is
		// going to be by width,and if the image ratio is less than the view ratio then
		// the image scaling is going to be by height.

		// The scale factor maps View pixels to image pixels.
		if (viewRatio < imageRatio) {
			// Scaling by width.
			float scaleFactor = processingWidth / vw;
			return scaleFactor * px;
		}
		else {
			// Scaling by height.
			float viewHeightInProcessingPixels =  processingHeight;
			float scaleFactor = viewHeightInProcessingPixels / vh;
			return scaleFactor * px;
		}
	}
	
	public final void clearDragFlags() {
		dragLeftEye = false;
		dragRightEye = false;
		dragMouth = false;
		dragChin = false;
	}
	
}
