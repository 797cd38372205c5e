/*
 * Shows a bitmap scaled to fit the view and lets the user edit a rectangle around each detected
 * face by touch. setFaces installs an ImageWithFaces and its bitmap, and onDraw maps each face's
 * box from bitmap to view coordinates and draws it with round handles on its corners. On
 * ACTION_DOWN, onTouchEvent maps the touch into bitmap pixels and picks the nearest corner handle
 * or, if none is close, a box that contains the touch. ACTION_MOVE then moves or resizes that box
 * and writes it back through setFacePoints. The drag flags, selectedFace and minDistance are
 * shared by onTouchEvent, isNearPoint and resetDrag, so moves only take effect after an
 * ACTION_DOWN has selected something.
 */
package com.brirato.galberio;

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

import com.brirato.vyslib.FacePoints;
import com.brirato.vyslib.ScreenUtils;

public class ImageViewLocateFaces extends ImageView implements android.view.View.OnTouchListener
{
    private final String tag = "ImageViewLocateFaces";

    /**
     * Bitmap-to-view matrix from the ImageView; viewToImage re-reads it on every call, while
     * onDraw reads it only when it is still null.
     */
    private Matrix imageMatrix = null;
    /**
     * Holder for the inverse of imageMatrix, allocated on the first viewToImage call and
     * overwritten on each later one.
     */
    private Matrix inverseMatrix = null;
    /**
     * Image, face count, sizes and face points being edited; while null, touches are ignored but
     * still consumed.
     */
    private ImageWithFaces faces = null;
    Bitmap bitmap = null;
    /**
     * Last touch position in bitmap pixels; each ACTION_MOVE measures its delta from here and then
     * replaces it.
     */
    private float touchX;
    private float touchY;
    /**
     * Index of the face whose box a drag changes; resetDrag returns it to 0.
     */
    private int selectedFace = 0;
    /**
     * After an ACTION_DOWN scan at most one of these five flags is true: each closer corner match
     * clears the others through resetDrag, and the move flag is only set while no corner flag is.
     */
    private boolean movingFace = false;
    private boolean dragTopLeft = false;
    private boolean dragTopRight = false;
    private boolean dragBottomLeft = false;
    private boolean dragBottomRight = false;
    /**
     * Smallest handle distance matched in the current ACTION_DOWN scan, shared with isNearPoint so
     * each later match must be closer.
     */
    private double minDistance = Double.MAX_VALUE;
    /**
     * The four paints are built on the first draw that has a live bitmap and are reused
     * afterwards.
     */
    private Paint pointFillPaint = null;
    private Paint boxStrokePaint = null;
    private Paint cornerFillPaint = null;
    private Paint cornerStrokePaint = null;

    public ImageViewLocateFaces(Context context)
    {
        super(context);
        init();
    }

    public ImageViewLocateFaces(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        faces = null;
        // Fit-center keeps the whole bitmap visible at its aspect ratio, the scale that
        // dpToImagePixels mirrors.
        setScaleType(ScaleType.FIT_CENTER);
    }

    // Set the image and faces to draw in this view.
    public final boolean setFaces(ImageWithFaces faces)
    {
        this.faces = faces;
        // faces must not be null, since its bitmap is read here. With a null bitmap the method
        // returns false and the ImageView keeps its previous image, but the new faces are still
        // stored and onDraw then draws nothing.
        bitmap = this.faces.bitmap;
        boolean madeFaces = false;

        if (bitmap != null)
        {
            super.setImageBitmap(bitmap);
            madeFaces = true;
        }

        return madeFaces;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (this.faces != null)
        {
            float mouseX = event.getX();
            float mouseY = event.getY();

            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // The touch is compared in bitmap pixels, the same space as the boxes returned
                    // by getScaledBox.
                    PointF imagePoint = viewToImage(mouseX, mouseY);
                    this.touchX = imagePoint.x;
                    this.touchY = imagePoint.y;
                    resetDrag();

                    int faceCount = this.faces.faceCount;
                    int bitmapWidth = this.faces.bitmapWidth;
                    int bitmapHeight = this.faces.bitmapHeight;
                    // Handle hit radius of 32dp converted to bitmap pixels, so it covers about the
                    // same area on screen at any display scale.
                    float radius = dpToImagePixels(32, bitmapWidth, bitmapHeight);
                    // Reset before the scan so the first handle within the radius always matches.
                    this.minDistance = Double.MAX_VALUE;

                    // Every face is scanned; because isNearPoint only accepts a closer point, the
                    // nearest corner across all faces wins and its index stays in selectedFace.
                    for (int i = 0; i < faceCount; ++i)
                    {
                        FacePoints scaledFace = this.faces.getFacePoints(i);
                        RectF box = scaledFace.getScaledBox(bitmapWidth, bitmapHeight);

                        if (isNearPoint(this.touchX, this.touchY, box.left, box.top, radius))
                        {
                            this.dragTopLeft = true;
                            this.selectedFace = i;
                        }

                        if (isNearPoint(this.touchX, this.touchY, box.right, box.top, radius))
                        {
                            this.dragTopRight = true;
                            this.selectedFace = i;
                        }

                        if (isNearPoint(this.touchX, this.touchY, box.left, box.bottom, radius))
                        {
                            this.dragBottomLeft = true;
                            this.selectedFace = i;
                        }

                        if (isNearPoint(this.touchX, this.touchY, box.right, box.bottom, radius))
                        {
                            this.dragBottomRight = true;
                            this.selectedFace = i;
                        }

                        // A touch inside a box selects the whole box only while no corner has
                        // matched so far in the scan. The last such face wins, and any corner
                        // within the radius found on a later face clears the move through
                        // resetDrag.
                        if (!this.dragTopLeft && !this.dragTopRight && !this.dragBottomLeft && !this.dragBottomRight)
                        {
                            if ((this.touchX > box.left) && (this.touchX < box.right) && (this.touchY > box.top) && (this.touchY < box.bottom))
                            {
                                this.movingFace = true;
                                this.selectedFace = i;
                            }
                        }
                    }

                    invalidate();
                    break;

                case MotionEvent.ACTION_UP:
                    // Ends the gesture; the edited box stays stored in faces.
                    resetDrag();
                    invalidate();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moves without a selection from ACTION_DOWN only trigger a redraw.
                    if (this.dragTopLeft || this.dragTopRight || this.dragBottomLeft || this.dragBottomRight || this.movingFace)
                    {
                        imagePoint = viewToImage(mouseX, mouseY);
                        // Delta since the previous event, not since ACTION_DOWN; touchX and touchY
                        // then advance to the new point.
                        float deltaX = imagePoint.x - touchX;
                        float deltaY = imagePoint.y - touchY;
                        this.touchX = imagePoint.x;
                        this.touchY = imagePoint.y;
                        bitmapWidth = this.faces.bitmapWidth;
                        bitmapHeight = this.faces.bitmapHeight;
                        // Smallest allowed box side, 26dp in bitmap pixels, kept between a dragged
                        // corner and the opposite edges.
                        float closest = dpToImagePixels(26, bitmapWidth, bitmapHeight);

                        FacePoints scaledFace = this.faces.getFacePoints(this.selectedFace);
                        // Box in bitmap pixels; it is edited in place and then written back.
                        RectF box = scaledFace.getScaledBox(bitmapWidth, bitmapHeight);

                        if (this.movingFace)
                        {
                            // The delta is shrunk instead of each edge being clamped, so a moved
                            // box keeps its size at a border. For example, left 5 and deltaX -20
                            // give deltaX -4, and the box lands at left 1.
                            if (box.left + deltaX < 1)
                                deltaX = 1 - box.left;

                            if (box.right + deltaX >= bitmapWidth - 1)
                                deltaX = bitmapWidth - 2 - box.right;

                            if (box.top + deltaY < 1)
                                deltaY = 1 - box.top;

                            if (box.bottom + deltaY >= bitmapHeight - 1)
                                deltaY = bitmapHeight - 2 - box.bottom;

                            box.left = box.left + deltaX;
                            box.top = box.top + deltaY;
                            box.right = box.right + deltaX;
                            box.bottom = box.bottom + deltaY;
                        }
                        else if (this.dragTopLeft)
                        {
                            // The corner follows the finger, then is pushed back so the box stays
                            // at least closest wide and high. For example, with right 200 and
                            // closest 52, a left of 180 becomes 148.
                            box.left = box.left + deltaX;
                            box.top = box.top + deltaY;

                            if (box.left > box.right - closest)
                                box.left = box.right - closest;

                            if (box.top > box.bottom - closest)
                                box.top = box.bottom - closest;
                        }
                        else if (this.dragTopRight)
                        {
                            box.right = box.right + deltaX;
                            box.top = box.top + deltaY;

                            if (box.right < box.left + closest)
                                box.right = box.left + closest;

                            if (box.top > box.bottom - closest)
                                box.top = box.bottom - closest;
                        }
                        else if (this.dragBottomLeft)
                        {
                            box.left = box.left + deltaX;
                            box.bottom = box.bottom + deltaY;

                            if (box.left > box.right - closest)
                                box.left = box.right - closest;

                            if (box.bottom < box.top + closest)
                                box.bottom = box.top + closest;
                        }
                        else if (this.dragBottomRight)
                        {
                            box.right = box.right + deltaX;
                            box.bottom = box.bottom + deltaY;

                            if (box.right < box.left + closest)
                                box.right = box.left + closest;

                            if (box.bottom < box.top + closest)
                                box.bottom = box.top + closest;
                        }

                        // Final clamp keeps every edge between 1 and the bitmap size minus 2,
                        // whichever branch ran.
                        if (box.left < 1)
                            box.left = 1;

                        if (box.right >= bitmapWidth - 1)
                            box.right = bitmapWidth - 2;

                        if (box.top < 1)
                            box.top = 1;

                        if (box.bottom >= bitmapHeight - 1)
                            box.bottom = bitmapHeight - 2;

                        // setBox converts the bitmap-pixel box back into the face's own form, and
                        // setFacePoints stores it under the same index.
                        scaledFace.setBox(box, bitmapWidth, bitmapHeight);
                        this.faces.setFacePoints(scaledFace, this.selectedFace);
                    }

                    invalidate();
                    break;
                default:
                    break;
            }
        }

        return true;
    }

    private void resetDrag()
    {
         // Clears the whole selection; isNearPoint also calls this, so only the latest, closest
         // match stays flagged.
         this.selectedFace = 0;
         this.movingFace = false;
         this.dragTopLeft = false;
         this.dragTopRight = false;
         this.dragBottomLeft = false;
         this.dragBottomRight = false;
    }

    /**
     * Converts dp to bitmap pixels using the larger of the width and height ratios, which matches
     * the fit-center scale. For example, 32dp at density 2 is
     * 64px, and a 1000-wide bitmap in a 500px view gives 128. Before layout, or with an unknown
     * bitmap size, the result stays in screen pixels.
     */
    private float dpToImagePixels(int dp, int bitmapWidth, int bitmapHeight)
    {
        float value = ScreenUtils.dpToPx(dp, getResources());

        // Convert pixel units from one coordinate system to another.
        if ((bitmapWidth > 0) && (bitmapHeight > 0))
        {
            float actualWidth = (float)getWidth();
            float actualHeight = (float)getHeight();

            if ((actualWidth > 0) && (actualHeight > 0))
                value *= Math.max(bitmapWidth / actualWidth, bitmapHeight / actualHeight);
        }

        return value;
    }

    // True if (x, y) lies within radius of (px, py) and is closer than any point matched so far.
    private boolean isNearPoint(float x, float y, float px, float py, float radius)
    {
        PointF pt = new PointF(px, py);
        boolean isNear = false;

        // The square test rejects far points cheaply; with the distance check after it, only
        // points strictly inside a circle of the radius are accepted.
        if ((x > pt.x - radius) && (x < pt.x + radius))
            if ((y > pt.y - radius) && (y < pt.y + radius))
            {
                float diffX = x - pt.x;
                float diffY = y - pt.y;
                double distance = Math.sqrt(diffX*diffX + diffY*diffY);

                // Strictly closer only, so on a tie the earlier match keeps its flag.
                if (distance < this.minDistance)
                {
                    this.minDistance = distance;
                    // Clears any flag set by an earlier, farther match before the caller sets its
                    // own.
                    resetDrag();
                    isNear = true;
                }
            }

        return isNear;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // Hands the event to ImageView's own touch handling, not to this class's onTouchEvent
        // override.
        return super.onTouchEvent(motionEvent);
    }

    //! Convert a point from the coordinate system of the view to the coordinate system of the bitmap.
    private PointF viewToImage(float x, float y)
    {
        // The matrix and its inverse are read again on every call so they follow image and layout changes.
        this.imageMatrix = this.getImageMatrix();

        if (this.inverseMatrix == null)
        {
            this.inverseMatrix = new Matrix();
        }
        this.imageMatrix.invert(this.inverseMatrix);

        float[] pts = new float[2];
        pts[0] = x;
        pts[1] = y;
        // mapPoints rewrites the pair in place, turning view coordinates into bitmap pixels.
        this.inverseMatrix.mapPoints(pts);

        return new PointF(pts[0], pts[1]);
    }

    private float scaledStrokeWidth()
    {
        // Line width of 1dp but at least 2 pixels; for example density 1.5 gives 2 and density 3
        // gives 3.
        float value = ScreenUtils.dpToPx(1, getResources());

        if (value < 2)
            value = 2;

        return value;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Without a live bitmap nothing is drawn, not even the image.
        if (this.bitmap != null)
        {
            if (!this.bitmap.isRecycled())
            {
                super.onDraw(canvas);

                // User hints.
                if (this.pointFillPaint == null)
                {
                    this.pointFillPaint = new Paint();
                    this.pointFillPaint.setStyle(Paint.Style.FILL);
                    this.pointFillPaint.setColor(getResources().getColor(R.color.primary));
                }

                if (this.boxStrokePaint == null)
                {
                    this.boxStrokePaint = new Paint();
                    this.boxStrokePaint.setStrokeWidth(scaledStrokeWidth());
                    this.boxStrokePaint.setStyle(Paint.Style.STROKE);
                    this.boxStrokePaint.setColor(getResources().getColor(R.color.primary));
                }

                // Hints for where to click for dragging.
                if (this.cornerFillPaint == null)
                {
                    this.cornerFillPaint = new Paint();
                    this.cornerFillPaint.setStyle(Paint.Style.FILL);
                    this.cornerFillPaint.setColor(getResources().getColor(R.color.primary_dark));
                }

                if (this.cornerStrokePaint == null)
                {
                    this.cornerStrokePaint = new Paint();
                    this.cornerStrokePaint.setStrokeWidth(scaledStrokeWidth());
                    this.cornerStrokePaint.setStyle(Paint.Style.STROKE);
                    this.cornerStrokePaint.setColor(getResources().getColor(R.color.primary_dark));
                }

                if (this.faces != null)
                {
                    int bitmapWidth = this.faces.bitmapWidth;
                    int bitmapHeight = this.faces.bitmapHeight;
                    int faceCount = this.faces.faceCount;
                    FacePoints scaledPoints;
                    RectF scaledBox;
                    float cornerRadius;

                    // Draw selection boxes and corner hints for dragging.
                    for (int i = 0; i < faceCount; ++i)
                    {
                        scaledPoints = this.faces.getFacePoints(i);
                        scaledBox = scaledPoints.getScaledBox(bitmapWidth, bitmapHeight);

                        // If no touch has set the matrix yet, it is read here once and kept for
                        // later draws.
                        if (this.imageMatrix == null)
                            this.imageMatrix = this.getImageMatrix();
                        // mapRect turns the bitmap-pixel box into view coordinates in place.
                        this.imageMatrix.mapRect(scaledBox);

                        int lineWidth = (int)scaledStrokeWidth();
                        // The inner rectangle uses the dark corner paint and a second one, grown
                        // by the line width on every side, uses the primary paint, giving a
                        // two-tone border.
                        canvas.drawRect(scaledBox, this.cornerStrokePaint);
                        canvas.drawRect(scaledBox.left - lineWidth, scaledBox.top - lineWidth, scaledBox.right + lineWidth, scaledBox.bottom + lineWidth, this.boxStrokePaint);
                        // Handle radius of 6dp, at least 1 pixel.
                        cornerRadius = ScreenUtils.dpToPx(6, getResources());

                        if (cornerRadius < 1)
                            cornerRadius = 1;
                        // Each corner gets a primary-colour disc one line width larger, with the
                        // smaller dark disc drawn over it below, so a ring shows around each
                        // handle.
                        canvas.drawCircle(scaledBox.left, scaledBox.top, cornerRadius + lineWidth, this.pointFillPaint);
                        canvas.drawCircle(scaledBox.right, scaledBox.top, cornerRadius + lineWidth, this.pointFillPaint);
                        canvas.drawCircle(scaledBox.right, scaledBox.bottom, cornerRadius + lineWidth, this.pointFillPaint);
                        canvas.drawCircle(scaledBox.left, scaledBox.bottom, cornerRadius + lineWidth, this.pointFillPaint);

                        canvas.drawCircle(scaledBox.left, scaledBox.top, cornerRadius, this.cornerFillPaint);
                        canvas.drawCircle(scaledBox.right, scaledBox.top, cornerRadius, this.cornerFillPaint);
                        canvas.drawCircle(scaledBox.right, scaledBox.bottom, cornerRadius, this.cornerFillPaint);
                        canvas.drawCircle(scaledBox.left, scaledBox.bottom, cornerRadius, this.cornerFillPaint);
                    }
                }
            }
        }
    }

}
