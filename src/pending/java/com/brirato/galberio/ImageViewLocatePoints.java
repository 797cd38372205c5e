/*
 * Shows one face's landmark points over a fit-center bitmap and lets the user drag them. setFaces
 * chooses the image and the face index; onDraw maps the four points to bitmap pixels with the
 * FacePoints map methods, then to view coordinates, and draws markers, labels, a mouth oval, a
 * chin arc and a magnified view of the point being dragged. onTouchEvent maps each touch into
 * bitmap pixels, picks the nearest of the four points on ACTION_DOWN, and on ACTION_MOVE shifts
 * it, clamps it to the bitmap and stores it back through unprojectPoint. The drag flags, touch
 * position and cached matrices are shared between these methods, and setFaces clears the cached
 * matrix state so it is read again.
 */
package com.brirato.galberio;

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

import com.brirato.vyslib.FacePoints;
import com.brirato.vyslib.ScreenUtils;

public class ImageViewLocatePoints extends ImageView implements  android.view.View.OnTouchListener
{
    /**
     * Bitmap-to-view matrix; imageToView reads it only while null, viewToImage re-reads it on each
     * call, and setFaces clears it.
     */
    private Matrix imageMatrix = null;
    /**
     * Inverse of imageMatrix, computed on the first viewToImage call after setFaces and then
     * reused.
     */
    private Matrix inverseMatrix = null;

    /**
     * Reused on each draw as the magnifier's bitmap region and its on-screen square.
     */
    private Rect sourceRect = new Rect();
    private RectF sourceRectF = new RectF();

    /**
     * View-space rectangle covered by the bitmap, computed lazily in onDraw and cleared by
     * setFaces.
     */
    private RectF imageBounds = null;
    private ImageWithFaces faces = null;
    Bitmap bitmap = null;
    /**
     * Last touch position in bitmap pixels; each ACTION_MOVE measures its delta from here and then
     * replaces it.
     */
    private float touchX;
    private float touchY;
    /**
     * Index of the only face this view shows and edits; only setFaces changes it.
     */
    private int faceIndex = 0;
    /**
     * After an ACTION_DOWN scan at most one of these is true, since each closer match clears the
     * rest through resetDrag.
     */
    private boolean dragLeftEye = false;
    private boolean dragRightEye = false;
    private boolean dragNose = false;
    private boolean dragMouth = false;
    /**
     * Smallest distance matched in the current ACTION_DOWN scan, shared with isNearPoint so each
     * later match must be closer.
     */
    private double minDistance = Double.MAX_VALUE;

    /**
     * These paints are built on the first draw that has a live bitmap and are reused afterwards.
     */
    private Paint eyeFillPaint;
    private Paint whiteFillPaint;
    private Paint labelPaint;
    private Paint pointStrokePaint;
    private Paint darkStrokePaint;
    private Paint whiteStrokePaint;

    public ImageViewLocatePoints(Context context)
    {
        super(context);
        init();
    }

    public ImageViewLocatePoints(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        this.faces = null;
        // Fit-center keeps the whole bitmap visible at its aspect ratio.
        setScaleType(ScaleType.FIT_CENTER);
    }

    // Set the image and faces to draw in this view.
    public final boolean setFaces(ImageWithFaces faces, int faceIndex)
    {
        // Force the image matrix to be re-read,
        // the next time it is needed.
        this.imageBounds = null;
        this.imageMatrix = null;
        this.inverseMatrix = null;

        this.faces = faces;
        this.faceIndex = faceIndex;
        // faces must not be null, since its bitmap is read here; with a null bitmap the method
        // returns false and the ImageView keeps its previous image.
        this.bitmap = this.faces.bitmap;
        boolean madeFaces = false;

        if (this.bitmap != null)
        {
            super.setImageBitmap(this.bitmap);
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
                    PointF imagePoint = viewToImage(mouseX, mouseY);
                    this.touchX = imagePoint.x;
                    this.touchY = imagePoint.y;
                    resetDrag();

                    int sourceWidth = this.faces.sourceWidth;
                    int sourceHeight = this.faces.sourceHeight;
                    int bitmapWidth = this.faces.bitmapWidth;
                    int bitmapHeight = this.faces.bitmapHeight;
                    // Hit radius of 32dp converted to bitmap pixels by the width ratio alone. For
                    // example, 64px on screen with a 1000-wide bitmap in a 500px view gives 128.
                    float radius = ScreenUtils.dpToPx(32, getResources());

                    if ((bitmapWidth > 0) && (bitmapHeight > 0))
                    {
                        float actualWidth = (float)getWidth();
                        float actualHeight = (float)getHeight();

                        if ((actualWidth > 0) && (actualHeight > 0))
                            radius *= bitmapWidth / actualWidth;
                    }

                    // Reset before the scan so the first point within the radius always matches.
                    this.minDistance = Double.MAX_VALUE;
                    FacePoints fp = this.faces.getFacePoints(this.faceIndex);
                    // Each landmark is mapped to bitmap pixels, the space of touchX and touchY,
                    // before testing.
                    PointF pLeftEye = fp.mapLeftEye(sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                    PointF pRightEye = fp.mapRightEye(sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                    PointF pNose = fp.mapMouth(sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                    PointF pMouth = fp.mapChin(sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                    // The tests run in order and each succeeds only when closer than the best so
                    // far, so the nearest point within the radius ends up flagged.
                    if (isNearPoint(this.touchX, this.touchY, pLeftEye.x, pLeftEye.y, radius))
                        this.dragLeftEye = true;
                    if (isNearPoint(this.touchX, this.touchY, pRightEye.x, pRightEye.y, radius))
                        this.dragRightEye = true;
                    if (isNearPoint(this.touchX, this.touchY, pNose.x, pNose.y, radius))
                        this.dragNose = true;
                    if (isNearPoint(this.touchX, this.touchY, pMouth.x, pMouth.y, radius))
                        this.dragMouth = true;

                    invalidate();
                    break;

                case MotionEvent.ACTION_UP:
                // Cancel ends the drag like a lift, so an interrupted gesture leaves no point
                // selected.
                case MotionEvent.ACTION_CANCEL:
                    resetDrag();
                    invalidate();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moves without a selection from ACTION_DOWN only trigger a redraw.
                    if (this.dragLeftEye || this.dragRightEye || this.dragNose || this.dragMouth)
                    {
                        imagePoint = viewToImage(mouseX, mouseY);
                        // Delta since the previous event, not since ACTION_DOWN; touchX and touchY
                        // then advance to the new point.
                        float deltaX = imagePoint.x - touchX;
                        float deltaY = imagePoint.y - touchY;
                        this.touchX = imagePoint.x;
                        this.touchY = imagePoint.y;
                        sourceWidth = this.faces.sourceWidth;
                        sourceHeight = this.faces.sourceHeight;
                        bitmapWidth = this.faces.bitmapWidth;
                        bitmapHeight = this.faces.bitmapHeight;
                        // Points are read fresh from faces on each move, so every delta applies to
                        // the latest stored position.
                        fp = this.faces.getFacePoints(this.faceIndex);

                        if (this.dragLeftEye)
                        {
                            // The stored point is mapped to bitmap pixels, shifted by the delta,
                            // clamped to between 1 and the bitmap size minus 2, and converted back
                            // with unprojectPoint using the same four sizes. For example, x 3 with
                            // deltaX -5 gives -2, which is clamped to 1.
                            pLeftEye = fp.mapLeftEye(sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                            pLeftEye.x += deltaX;
                            pLeftEye.y += deltaY;

                            if (pLeftEye.x < 1)
                                pLeftEye.x = 1;

                            if (pLeftEye.x >= bitmapWidth - 1)
                                pLeftEye.x = bitmapWidth - 2;

                            if (pLeftEye.y < 1)
                                pLeftEye.y = 1;

                            if (pLeftEye.y >= bitmapHeight - 1)
                                pLeftEye.y = bitmapHeight - 2;

                            fp.leftEye = fp.unprojectPoint(pLeftEye, sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                        }

                        if (this.dragRightEye)
                        {
                            // Same steps as the left eye, for the right eye.
                            pRightEye = fp.mapRightEye(sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                            pRightEye.x += deltaX;
                            pRightEye.y += deltaY;

                            if (pRightEye.x < 1)
                                pRightEye.x = 1;

                            if (pRightEye.x >= bitmapWidth - 1)
                                pRightEye.x = bitmapWidth - 2;

                            if (pRightEye.y < 1)
                                pRightEye.y = 1;

                            if (pRightEye.y >= bitmapHeight - 1)
                                pRightEye.y = bitmapHeight - 2;

                            fp.rightEye = fp.unprojectPoint(pRightEye, sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                        }

                        if (this.dragNose)
                        {
                            // The flag dragNose moves the point from mapMouth and stores it in
                            // fp.mouth, the same point ACTION_DOWN tested for this flag.
                            pNose = fp.mapMouth(sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                            pNose.x += deltaX;
                            pNose.y += deltaY;

                            if (pNose.x < 1)
                                pNose.x = 1;

                            if (pNose.x >= bitmapWidth - 1)
                                pNose.x = bitmapWidth - 2;

                            if (pNose.y < 1)
                                pNose.y = 1;

                            if (pNose.y >= bitmapHeight - 1)
                                pNose.y = bitmapHeight - 2;

                            fp.mouth = fp.unprojectPoint(pNose, sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                        }

                        if (this.dragMouth)
                        {
                            // The flag dragMouth moves the point from mapChin and stores it in
                            // fp.chin.
                            pMouth = fp.mapChin(sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                            pMouth.x += deltaX;
                            pMouth.y += deltaY;

                            if (pMouth.x < 1)
                                pMouth.x = 1;

                            if (pMouth.x >= bitmapWidth - 1)
                                pMouth.x = bitmapWidth - 2;

                            if (pMouth.y < 1)
                                pMouth.y = 1;

                            if (pMouth.y >= bitmapHeight - 1)
                                pMouth.y = bitmapHeight - 2;

                            fp.chin = fp.unprojectPoint(pMouth, sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                        }

                        // Writes the edited points back under the shown face index.
                        this.faces.setFacePoints(fp, this.faceIndex);
                    }

                    invalidate();
                    break;
                default:
                    break;
            }
        }

        // Always consumes the event, so the framework keeps delivering ACTION_MOVE and ACTION_UP
        // for a gesture started here.
        return true;
    }

    private void resetDrag()
    {
        // Leaves faceIndex alone, unlike the face-box view, because only setFaces chooses the
        // face.
        this.dragLeftEye = false;
        this.dragRightEye = false;
        this.dragNose = false;
        this.dragMouth = false;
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

    //! Convert a point from the coordinate system of the bitmap to the coordinate system of the view.
    private PointF imageToView(PointF pt)
    {
        float[] pts = new float[2];
        pts[0] = pt.x;
        pts[1] = pt.y;

        // The cached matrix is read from the ImageView only when null; viewToImage refreshes this
        // cache on each touch.
        if (this.imageMatrix == null)
            this.imageMatrix = getImageMatrix();

        this.imageMatrix.mapPoints(pts);

        return new PointF(pts[0], pts[1]);
    }

    //! Convert a point from the coordinate system of the view to the coordinate system of the bitmap.
    private PointF viewToImage(float x, float y)
    {
        // The matrix is read on every call, but the inverse below is computed only while
        // inverseMatrix is null, which setFaces arranges.
        this.imageMatrix = this.getImageMatrix();

        if (this.inverseMatrix == null)
        {
            this.inverseMatrix = new Matrix();
            this.imageMatrix.invert(this.inverseMatrix);
        }

        float[] pts = new float[2];
        pts[0] = x;
        pts[1] = y;
        // mapPoints rewrites the pair in place, turning view coordinates into bitmap pixels.
        this.inverseMatrix.mapPoints(pts);

        return new PointF(pts[0], pts[1]);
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
                if (this.eyeFillPaint == null)
                {
                    // Each hint outline is stroked twice: darkStrokePaint at 6dp first and this
                    // 3dp primary stroke on top, leaving a dark edge on both sides.
                    this.eyeFillPaint = new Paint();
                    this.eyeFillPaint.setStrokeWidth(ScreenUtils.dpToPx(3, getResources()));
                    this.eyeFillPaint.setStyle(Paint.Style.STROKE);
                    this.eyeFillPaint.setColor(getResources().getColor(R.color.primary));
                }

                // User hints.
                if (this.whiteFillPaint == null)
                {
                    this.whiteFillPaint = new Paint();
                    this.whiteFillPaint.setStyle(Paint.Style.FILL);
                    this.whiteFillPaint.setARGB(255, 255 ,255 ,255);
                }

                // User hints.
                if (this.whiteStrokePaint == null)
                {
                    this.whiteStrokePaint = new Paint();
                    this.whiteStrokePaint.setStrokeWidth(ScreenUtils.dpToPx(3, getResources()));
                    this.whiteStrokePaint.setStyle(Paint.Style.STROKE);
                    this.whiteStrokePaint.setARGB(255, 255 ,255 ,255);
                }

                // User hints.
                if (this.darkStrokePaint == null)
                {
                    this.darkStrokePaint = new Paint();
                    this.darkStrokePaint.setStrokeWidth(ScreenUtils.dpToPx(6, getResources()));
                    this.darkStrokePaint.setStyle(Paint.Style.STROKE);
                    this.darkStrokePaint.setARGB(255, 50 ,50 ,50);
                }

                // User hints.
                if (this.pointStrokePaint == null)
                {
                    this.pointStrokePaint = new Paint();
                    this.pointStrokePaint.setStrokeWidth(ScreenUtils.dpToPx(2, getResources()));
                    this.pointStrokePaint.setStyle(Paint.Style.STROKE);
                    this.pointStrokePaint.setARGB(255, 50 ,50 ,50);
                }

                // Text
                if (this.labelPaint == null)
                {
                    this.labelPaint = new Paint();
                    this.labelPaint.setARGB(255, 255 ,255 ,255);
                    // Text size comes from a dimension resource, already in pixels.
                    this.labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.helpFontSize));
                }

                if (this.faces != null)
                {
                    int sourceWidth = this.faces.sourceWidth;
                    int sourceHeight = this.faces.sourceHeight;
                    int bitmapWidth = this.faces.bitmapWidth;
                    int bitmapHeight = this.faces.bitmapHeight;
                    // Points are read fresh from faces on every frame, so moves stored by
                    // onTouchEvent show on the next draw.
                    FacePoints fp = this.faces.getFacePoints(this.faceIndex);
                    PointF pLeftEye = fp.mapLeftEye(sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                    PointF pRightEye = fp.mapRightEye(sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                    PointF pMouth = fp.mapMouth(sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);
                    PointF pChin = fp.mapChin(sourceWidth, sourceHeight, bitmapWidth, bitmapHeight);

                    // Map points to on-screen view.
                    pLeftEye = imageToView(pLeftEye);
                    pRightEye = imageToView(pRightEye);
                    pMouth = imageToView(pMouth);
                    pChin = imageToView(pChin);

                    // Measure text
                    String labelEyes = getResources().getString(R.string.label_eye);
                    float labelEyeLength = this.labelPaint.measureText(labelEyes, 0, labelEyes.length());
                    // Line height from the font metrics, used to raise every label above its
                    // marker.
                    float labelEyeHeight = this.labelPaint.descent() - this.labelPaint.ascent();

                    // Hints for dragging points
                    int pointRadius = (int)ScreenUtils.dpToPx(5, getResources());

                    // Eye 1
                    canvas.drawCircle(pLeftEye.x, pLeftEye.y, pointRadius, this.whiteFillPaint);
                    // Each eye gets a 5dp white dot with a 2dp dark outline, a ring four times
                    // that radius, and its label centred over the point with its baseline one
                    // radius plus one line height above it.
                    canvas.drawCircle(pLeftEye.x, pLeftEye.y, pointRadius, this.pointStrokePaint);
                    canvas.drawCircle(pLeftEye.x, pLeftEye.y, pointRadius*4, this.darkStrokePaint);
                    canvas.drawCircle(pLeftEye.x, pLeftEye.y, pointRadius*4, this.eyeFillPaint);
                    canvas.drawText(labelEyes, pLeftEye.x - (labelEyeLength/2), pLeftEye.y - pointRadius - labelEyeHeight, this.labelPaint);

                    // Eye 2
                    canvas.drawCircle(pRightEye.x, pRightEye.y, pointRadius, this.whiteFillPaint);
                    canvas.drawCircle(pRightEye.x, pRightEye.y, pointRadius, this.pointStrokePaint);
                    canvas.drawCircle(pRightEye.x, pRightEye.y, pointRadius*4, this.darkStrokePaint);
                    canvas.drawCircle(pRightEye.x, pRightEye.y, pointRadius*4, this.eyeFillPaint);
                    canvas.drawText(labelEyes, pRightEye.x - (labelEyeLength/2), pRightEye.y - pointRadius - labelEyeHeight, this.labelPaint);

                    // Mouth
                    int mouthMinWidth = (int)ScreenUtils.dpToPx(30, getResources());
                    // Mouth oval: 0.75 of the horizontal eye distance wide but at least 30dp, a
                    // third of that high, centred on the mouth point. For example, eyes 200px
                    // apart give a 150 by 50 oval.
                    float mouthWidth = Math.abs(pRightEye.x - pLeftEye.x) * 0.75F;
                    if (mouthWidth < mouthMinWidth)
                        mouthWidth = mouthMinWidth;
                    float mouthLeft = pMouth.x - (mouthWidth / 2);
                    float mouthTop = pMouth.y;
                    canvas.drawCircle(pMouth.x, pMouth.y, pointRadius, this.whiteFillPaint);
                    canvas.drawCircle(pMouth.x, pMouth.y, pointRadius, this.pointStrokePaint);
                    float mouthHalfHeight = mouthWidth / 6.0F;
                    RectF mouthRect = new RectF(mouthLeft, mouthTop - mouthHalfHeight, mouthLeft + mouthWidth, mouthTop + mouthHalfHeight);
                    canvas.drawOval(mouthRect, this.darkStrokePaint);
                    canvas.drawOval(mouthRect, this.eyeFillPaint);

                    String labelMouth = getResources().getString(R.string.label_mouth);
                    float labelMouthLength = this.labelPaint.measureText(labelMouth, 0, labelMouth.length());
                    // The label baseline sits half a line height above the oval's top.
                    canvas.drawText(labelMouth, pMouth.x - (labelMouthLength / 2), pMouth.y - mouthHalfHeight - labelEyeHeight/2, this.labelPaint);

                    // Chin
                    int chinMinWidth = (int)ScreenUtils.dpToPx(30, getResources());
                    // Chin arc box: half the eye distance wide but at least 30dp, a quarter of
                    // that high, with its bottom edge on the chin point. For example, eyes 200px
                    // apart give 100 by 25.
                    float chinWidth = Math.abs(pRightEye.x - pLeftEye.x) * 0.5F;
                    if (chinWidth < chinMinWidth)
                        chinWidth = chinMinWidth;
                    float chinHeight = chinWidth / 4.0F;

                    float chinLeft = pChin.x - (chinWidth / 2);
                    float chinTop = pChin.y;
                    RectF chinRect = new RectF(chinLeft, chinTop - chinHeight, chinLeft + chinWidth, chinTop);
                    // Canvas angles run clockwise from the positive x axis, so 10 to 170 degrees
                    // draws the lower part of the ellipse, a curve dipping toward the chin point.
                    canvas.drawArc(chinRect, 10, 160, false, this.darkStrokePaint);
                    canvas.drawArc(chinRect, 10, 160, false, this.eyeFillPaint);

                    canvas.drawCircle(pChin.x, pChin.y, pointRadius, this.whiteFillPaint);
                    canvas.drawCircle(pChin.x, pChin.y, pointRadius, this.pointStrokePaint);
                    String labelChin = getResources().getString(R.string.label_chin);
                    float labelChinLength = this.labelPaint.measureText(labelChin, 0, labelChin.length());
                    canvas.drawText(labelChin, pChin.x - (labelChinLength / 2), pChin.y - labelEyeHeight/2, this.labelPaint);

                    // Computed once after setFaces from the view positions of the bitmap's
                    // top-left, top-right and bottom-left pixels.
                    if (this.imageBounds == null)
                    {
                        if (this.faces != null)
                        {
                            bitmapWidth = this.faces.bitmapWidth;
                            bitmapHeight = this.faces.bitmapHeight;
                            PointF p1 = imageToView(new PointF(0, 0));
                            PointF p2 = imageToView(new PointF(bitmapWidth - 1, 0));
                            PointF p3 = imageToView(new PointF(0, bitmapHeight - 1));
                            this.imageBounds = new RectF(p1.x, p1.y, p2.x, p3.y);
                        }
                    }

                    // Sample region in source image.
                    PointF hotSpot = null;
                    // The magnifier square is 30% of the displayed image width and shows a region
                    // 20% of the bitmap width. For example, a 1000-wide bitmap shown 500 wide
                    // gives a 150px square showing 200 bitmap pixels, which would otherwise fill
                    // 100px, so the view is enlarged 1.5 times.
                    float sourceLength = this.imageBounds.width() * 0.30F;
                    float sourceSample = bitmapWidth * 0.20F;

                    // Picks the view position of the landmark that the set drag flag moves; with
                    // no drag, no magnifier is drawn.
                    if (this.dragLeftEye)
                        hotSpot = pLeftEye;
                    if (this.dragRightEye)
                        hotSpot = pRightEye;
                    if (this.dragNose)
                        hotSpot = pMouth;
                    if (this.dragMouth)
                        hotSpot = pChin;

                    if (hotSpot != null)
                    {
                        // Magnifier for selected point.
                        float srcTop = hotSpot.x - sourceLength * 0.50F;
                        // srcTop holds the square's left x, half a side left of the point; srcLeft
                        // holds its top y, one and a half sides above the point, placing the
                        // square above it; neither goes below 0.
                        if (srcTop < 0)
                            srcTop = 0;
                        float srcLeft = hotSpot.y - sourceLength * 1.50F;
                        if (srcLeft < 0)
                            srcLeft = 0;

                        // Destination region on canvas.
                        float destLeft = srcTop;
                        // These four edges form the square on the canvas and are copied into
                        // sourceRectF.
                        float destRight = srcTop + sourceLength;
                        float destTop = srcLeft;
                        float destBottom = srcLeft + sourceLength;
                        this.sourceRectF.left = destLeft;
                        this.sourceRectF.right = destRight;
                        this.sourceRectF.top = destTop;
                        this.sourceRectF.bottom = destBottom;

                        // The hot spot is converted from view to bitmap pixels by its fraction
                        // across imageBounds. For example, bounds left 0 and width 500 with a
                        // 1000-wide bitmap turn x 250 into 500.
                        float x1 = (hotSpot.x - this.imageBounds.left) / this.imageBounds.width() * bitmapWidth;
                        float y1 = (hotSpot.y - this.imageBounds.top) / this.imageBounds.height() * bitmapHeight;
                        // Sample square of side sourceSample centred on that pixel, with sampleTop
                        // holding its left x and sampleLeft its top y. For a 1000-wide bitmap the
                        // half side is 100, so x 500 samples columns 400 to 600.
                        int sampleRadius = (int)(sourceSample / 2);
                        int sampleTop = (int)x1 - sampleRadius;
                        int sampleLeft = (int)y1 - sampleRadius;
                        int sampleRight = (int)x1 + sampleRadius;
                        int sampleBottom = (int)y1 + sampleRadius;

                        this.sourceRect.left = sampleTop;
                        this.sourceRect.right = sampleRight;
                        this.sourceRect.top = sampleLeft;
                        this.sourceRect.bottom = sampleBottom;

                        // drawBitmap scales the sampled region into the square, which then gets a
                        // white 3dp frame and a 10dp white dot at its centre, over the sampled
                        // point.
                        canvas.drawBitmap(this.bitmap, this.sourceRect, this.sourceRectF, null);
                        canvas.drawRect(this.sourceRectF, this.whiteStrokePaint);
                        canvas.drawCircle(destLeft + (destRight - destLeft) / 2, destTop + (destBottom - destTop) / 2, (int)ScreenUtils.dpToPx(10, getResources()), this.whiteFillPaint);
                    }
                }
            }

        }
    }
}
