/*
 * Displays a bitmap scaled to fit the view, draws every face box from an ImageWithFaces with round
 * corner handles, and lets touches move or resize one box at a time. Boxes are kept in bitmap
 * pixel coordinates. onDraw maps them into view coordinates through the image matrix, while touch
 * handling maps touch points back into bitmap pixels through mapToImage. A press records which
 * corner or box was hit in the drag fields, moves then reshape that box and write it back into
 * faces, and release clears the state. setFaces must run first, because drawing needs bitmap and
 * touch handling needs faces.
 */
package com.brirato.galberio.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import b.d.b.a.e.r.e_2;

import com.brirato.galberio.ImageWithFaces;
import com.brirato.galberio.R;
import com.brirato.vyslib.FacePoints;

/**
 * View that displays the detected face rectangles and lets the user move and resize them.
 */

public class ImageViewLocateFaces extends ImageView implements View.OnTouchListener
{
    /**
     * Image matrix used to map image coordinates to view coordinates.
     */

    public Matrix imageMatrix = null;
    /**
     * Receives the inverse of the image matrix in mapToImage; it is allocated once and overwritten
     * on each touch.
     */
    public Matrix inverseMatrix = null;

    /**
     * Detected faces and the image they were found in.
     */

    public ImageWithFaces faces = null;
    /**
     * Bitmap taken from faces in setFaces; onDraw draws nothing while it is null or recycled.
     */
    public Bitmap bitmap = null;

    /**
     * Index of the face being dragged; it stays meaningful only while movingFace or one of the
     * corner flags is true.
     */
    public int selectedFace = 0;
    public boolean movingFace = false;

    /**
     * At most one corner flag ends up set after a press, because isNearCorner clears them all
     * before reporting a new nearest corner.
     */
    public boolean draggingTopLeft = false;
    public boolean draggingTopRight = false;
    public boolean draggingBottomLeft = false;
    public boolean draggingBottomRight = false;

    /**
     * Previous touch position in bitmap pixels, so each move event applies only the change since
     * the last event.
     */
    public float lastX;
    public float lastY;

    /**
     * Smallest corner distance seen during the current press; it is reset to the maximum at each
     * press so any corner within tolerance can win.
     */
    public double nearestDistance = Double.MAX_VALUE;

    /**
     * Paints are created lazily on the first onDraw and then reused.
     */
    public Paint cornerHaloPaint = null;
    public Paint outlinePaint = null;
    public Paint cornerPaint = null;
    public Paint boxPaint = null;


    public ImageViewLocateFaces(Context context) {
        super(context);
        faces = null;
        // dpToImagePixels assumes the whole image is scaled uniformly to fit inside the view,
        // which matches this scale type.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public ImageViewLocateFaces(Context context, AttributeSet attrs) {
        super(context, attrs);
        faces = null;
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Returns false when the given object carries no bitmap, leaving the previous image on screen;
     * faces itself must not be null, since its bitmap field is read at once.
     */
    public boolean setFaces(ImageWithFaces faces)
    {
        this.faces = faces;
        bitmap = this.faces.bitmap;

        if (null != bitmap)
        {
            super.setImageBitmap(bitmap);
            return true;
        }
        else
        {
            return false;
        }
    }

    public final float getStrokeWidthPx()
    {
        // 1-dp wide strokes, at least 2 pixels

        float strokeWidth = e_2.a(1f, getResources());
        if (strokeWidth < 2.0)
            strokeWidth = 2.0f;
        return strokeWidth;
    }

    /**
     * Scales the e_2.a value by bitmap pixels per view pixel so touch tolerances stay constant on
     * screen. For a 1000x500 view and a 2000x2000 image, 1000/500*2000 = 4000 >= 2000, so the
     * factor is 2000/500 = 4. With no size yet on either side, the value is returned unscaled.
     */
    public float dpToImagePixels(int dp, int imageWidth, int imageHeight)
    {
        float dpPixels = e_2.a(dp, getResources());

        if (imageWidth > 0 && imageHeight > 0)
        {
            float viewWidth = getWidth();
            float viewHeight = getHeight();

            if (viewWidth > 0 && viewHeight > 0)
            {
                float scaleFactor;

                // The test decides whether height or width limits the fit, so the factor is taken
                // along the axis that touches the view edges.
                if (viewWidth / viewHeight * imageHeight >= imageWidth) // fills height, ignoring rotation
                {
                    scaleFactor = ((float)imageHeight / viewHeight);
                }
                else
                {
                    scaleFactor = ((float)imageWidth / viewWidth);
                }

                dpPixels *= scaleFactor;
            }
        }

        return dpPixels;
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (null == bitmap || bitmap.isRecycled())
        {
            return;
        }

        super.onDraw(canvas);

        // Halo and box use one colour and handles and outline use another, so each handle sits on
        // a larger ring that shows against any image.
        if (null == cornerHaloPaint)
        {
            cornerHaloPaint = new Paint();
            cornerHaloPaint.setStyle(Paint.Style.FILL);
            cornerHaloPaint.setColor(getResources().getColor(R.color.primary));
        }

        if (null == outlinePaint)
        {
            outlinePaint = new Paint();
            outlinePaint.setStrokeWidth(getStrokeWidthPx());
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setColor(getResources().getColor(R.color.primary));
        }

        if (null == cornerPaint)
        {
            cornerPaint = new Paint();
            cornerPaint.setStyle(Paint.Style.FILL);
            cornerPaint.setColor(getResources().getColor(R.color.primary_dark));
        }

        if (null == boxPaint)
        {
            boxPaint = new Paint();
            boxPaint.setStrokeWidth(getStrokeWidthPx());
            boxPaint.setStyle(Paint.Style.STROKE);
            boxPaint.setColor(getResources().getColor(R.color.primary_dark));
        }


        if (null != faces)
        {
            int imageWidth = faces.bitmapWidth;
            int imageHeight = faces.bitmapHeight;

            int faceCount = faces.faceCount;

            for (int i=0; i<faceCount; ++i)
            {
                FacePoints lm = faces.getFacePoints(i);
                RectF rect = lm.getScaledBox(imageWidth, imageHeight);

                // The matrix is fetched once here, but mapToImage replaces it on every touch, so
                // drawing after a touch uses the current one.
                if (null == imageMatrix)
                {
                    imageMatrix = getImageMatrix();
                }
                // mapRect rewrites rect in place from bitmap pixels into view coordinates, so
                // everything drawn below is in view space.
                imageMatrix.mapRect(rect);

                // Draw a second line around the rect to provide contrast against the underlying image.

                int outlineWidthPx = (int)getStrokeWidthPx();

                // Draw the box first
                canvas.drawRect(rect, boxPaint);

                // Draw the outline slightly larger than the box
                canvas.drawRect(rect.left-outlineWidthPx, rect.top-outlineWidthPx, rect.right+outlineWidthPx, rect.bottom+outlineWidthPx, outlinePaint);

                // Draw small circular handles at each corner.
                float dpCircleRadius = e_2.a(6f, getResources());
                // Keeps the handle radius at one pixel or more whatever e_2.a returns.
                if (dpCircleRadius < 1.0)
                    dpCircleRadius = 1.0f;

                // Halos are drawn before the handles so the smaller handle circles appear on top
                // of them.
                canvas.drawCircle(rect.left,  rect.top, dpCircleRadius+outlineWidthPx, cornerHaloPaint);
                canvas.drawCircle(rect.right, rect.top,    dpCircleRadius+outlineWidthPx, cornerHaloPaint);
                canvas.drawCircle(rect.right, rect.bottom,  dpCircleRadius+outlineWidthPx, cornerHaloPaint);
                canvas.drawCircle(rect.left,  rect.bottom, dpCircleRadius+outlineWidthPx, cornerHaloPaint);

                canvas.drawCircle(rect.left,  rect.top, dpCircleRadius, cornerPaint);
                canvas.drawCircle(rect.right, rect.top,    dpCircleRadius, cornerPaint);
                canvas.drawCircle(rect.right, rect.bottom,  dpCircleRadius, cornerPaint);
                canvas.drawCircle(rect.left,  rect.bottom, dpCircleRadius, cornerPaint);
            }
        }

    }


    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Calling super reaches ImageView's own onTouchEvent, not the override below, so this
        // listener path skips face editing.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (null == faces)
        {
            // Consuming the event without faces keeps later move and up events coming to this view
            // even though nothing is edited.
            return true;
        }

        float screenX = event.getX();
        float screenY = event.getY();

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {

                PointF imagePt = mapToImage(screenX, screenY);
                lastX = imagePt.x;
                lastY = imagePt.y;

                // Record which face, if any, we've selected and in what way.

                int imageWidth = 0;
                int imageHeight = 0;
                float circleRadius = 0;

                String s = "Click: "+screenX+","+screenY;
                s = "Click: "+lastX+","+lastY;

                resetDrag();

                imageWidth = faces.bitmapWidth;
                imageHeight = faces.bitmapHeight;
                // Tolerance of 32 units from e_2.a converted to bitmap pixels, matching the
                // coordinates that lastX and lastY use.
                circleRadius = dpToImagePixels(32, imageWidth, imageHeight);  // leeway for mistaps

                int faceCount = faces.faceCount;

                nearestDistance = Double.MAX_VALUE;

                for (int i=0; i<faceCount; ++i)
                {
                    FacePoints lm = faces.getFacePoints(i);
                    RectF rect = lm.getScaledBox(imageWidth, imageHeight);

                    // Every corner of every face is tested. A hit replaces any earlier selection
                    // only when it is strictly nearer, so where boxes overlap the closest handle
                    // wins.
                    if (isNearCorner(lastX, lastY, rect.left,  rect.top,  circleRadius))
                    {
                        draggingTopLeft = true;
                        selectedFace = i;
                        String trackingMessage = "Tracking TL: "+i;
                    }
                    if (isNearCorner(lastX, lastY, rect.right, rect.top,  circleRadius))
                    {
                        draggingTopRight = true;
                        selectedFace = i;
                        String trackingMessage = "Tracking TR: "+i;
                    }
                    if (isNearCorner(lastX, lastY, rect.left,  rect.bottom,  circleRadius))
                    {
                        draggingBottomLeft = true;
                        selectedFace = i;
                        String trackingMessage = "Tracking BL: "+i;
                    }
                    if (isNearCorner(lastX, lastY, rect.right, rect.bottom,  circleRadius))
                    {
                        draggingBottomRight = true;
                        selectedFace = i;
                        String trackingMessage = "Tracking BR: "+i;
                    }

                    // A tap inside a box selects it for moving only while no corner is selected,
                    // and a later face's corner still overrides it through isNearCorner.
                    if (!(draggingTopLeft || draggingTopRight || draggingBottomLeft || draggingBottomRight))
                    {
                        if (lastX > rect.left && lastX < rect.right && lastY > rect.top && lastY < rect.bottom)
                        {
                            movingFace = true;
                            selectedFace = i;
                        }
                    }
                }

                this.invalidate();
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                // Moves that come after a press outside every box and handle change nothing but
                // still redraw.
                if (draggingTopLeft || draggingTopRight || draggingBottomLeft || draggingBottomRight || movingFace)
                {
                    PointF imagePt = mapToImage(screenX, screenY);
                    float deltaX = imagePt.x - lastX;
                    float deltaY = imagePt.y - lastY;
                    lastX = imagePt.x;
                    lastY = imagePt.y;

                    int width = faces.bitmapWidth;
                    int height = faces.bitmapHeight;

                    // Minimum box side in bitmap pixels, applied when a corner is dragged so the
                    // box cannot shrink past its opposite edge.
                    float minSizePixels = dpToImagePixels(26, width, height); // just bigger than the circle width, to avoid flipping over

                    FacePoints lm = faces.getFacePoints(selectedFace);
                    RectF r = lm.getScaledBox(width, height);

                    if (movingFace)
                    {
                        // Whole-box moves clamp the shift instead of the edges, so the box keeps
                        // its size. For example, with width 1000, right 990 and deltaX 20, 1010 >=
                        // 999, so deltaX becomes 1000 - 2 - 990 = 8 and right stops at 998.
                        if (r.left + deltaX < 1) deltaX = 1 - r.left;
                        if (r.right + deltaX >= width - 1) deltaX = width - 2 - r.right;
                        if (r.top + deltaY < 1) deltaY = 1 - r.top;
                        if (r.bottom + deltaY >= height - 1) deltaY = height - 2 - r.bottom;

                        r.left += deltaX;
                        r.top += deltaY;
                        r.right += deltaX;
                        r.bottom += deltaY;
                    }
                    else if (draggingTopLeft)
                    {
                        r.left += deltaX;
                        r.top += deltaY;

                        // With right at 500 and a minimum of 100, dragging left to 450 clamps it
                        // back to 400.
                        if (r.left > r.right - minSizePixels) r.left = r.right - minSizePixels;
                        if (r.top > r.bottom - minSizePixels) r.top = r.bottom - minSizePixels;
                    }
                    else if (draggingTopRight)
                    {
                        r.right += deltaX;
                        r.top += deltaY;

                        if (r.right < r.left + minSizePixels) r.right = r.left + minSizePixels;
                        if (r.top > r.bottom - minSizePixels) r.top = r.bottom - minSizePixels;
                    }
                    else if (draggingBottomLeft)
                    {
                        r.left += deltaX;
                        r.bottom += deltaY;

                        if (r.left > r.right - minSizePixels) r.left = r.right - minSizePixels;
                        if (r.bottom < r.top + minSizePixels) r.bottom = r.top + minSizePixels;
                    }
                    else if (draggingBottomRight)
                    {
                        r.right += deltaX;
                        r.bottom += deltaY;

                        if (r.right < r.left + minSizePixels) r.right = r.left + minSizePixels;
                        if (r.bottom < r.top + minSizePixels) r.bottom = r.top + minSizePixels;
                    }

                    // A final clamp keeps every edge inside [1, size - 2] after any corner drag.
                    // This can undo the minimum size near the image border.
                    if (r.left < 1) r.left = 1;
                    if (r.right >= width - 1) r.right = width - 2;
                    if (r.top < 1) r.top = 1;
                    if (r.bottom >= height - 1) r.bottom = height - 2;

                    // The edited box goes back through setBox and setFacePoints, so the next draw
                    // and the next move both read the updated face.
                    lm.setBox(r, width, height);
                    faces.setFacePoints(lm, selectedFace);
                }

                this.invalidate();

                break;
            }

            case MotionEvent.ACTION_UP:
            {
                // Clearing the flags on release stops later move events from changing any box
                // until a new press selects one.
                resetDrag();

                this.invalidate();

                break;
            }

        }

        return true;
    }


    /**
     * Also used by isNearCorner on each new nearest hit, so it must clear movingFace as well as
     * the corners.
     */
    public final void resetDrag() {
        this.selectedFace = 0;

        this.movingFace = false;

        this.draggingTopLeft = false;
        this.draggingTopRight = false;
        this.draggingBottomLeft = false;
        this.draggingBottomRight = false;
    }

    // True if the point is the closest one yet to a corner within the given distance; clears the drag state.
    public final boolean isNearCorner(float x, float y, float cornerX, float cornerY, float maxDistance) {
        PointF cp = new PointF(cornerX, cornerY);
        // A cheap square test runs before the exact distance, so points outside the square are
        // never compared.
        if (x > cp.x - maxDistance && x < cp.x + maxDistance && y > cp.y - maxDistance && y < cp.y + maxDistance) {
            double distance = Math.sqrt((x - cp.x) * (x - cp.x) + (y - cp.y) * (y - cp.y));
            // Strict less-than means that on an exact tie the corner tested first keeps the
            // selection.
            if (distance < nearestDistance) {
                nearestDistance = distance;
                resetDrag();
                return true;
            }
        }
        return false;
    }


    /**
     * Converts view touch coordinates to bitmap pixels with the inverse of the image matrix. Both
     * matrices are refreshed on each call so they follow the current image and layout.
     */
    public final PointF mapToImage(float screenX, float screenY)
    {
        imageMatrix = this.getImageMatrix();

        if (null == inverseMatrix)
        {
            // The inverse matrix object is created once and reused.

            inverseMatrix = new Matrix();
        }
        // The result of invert is ignored, so a matrix that cannot be inverted leaves
        // inverseMatrix as it was.
        imageMatrix.invert(inverseMatrix);

        float[] x = new float[2];
        x[0] = screenX;
        x[1] = screenY;

        // mapPoints converts the packed x, y pair in place, so the array holds bitmap pixel
        // coordinates afterwards.
        inverseMatrix.mapPoints(x);

        return new PointF(x[0], x[1]);
    }


}
