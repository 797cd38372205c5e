/*
 * Holds a face's bounding box and four landmarks (left eye, right eye, mouth, chin) as fractions
 * of a bitmap's width and height, and carries them between Android components through a Parcel.
 * The get methods scale a stored fraction to pixels of a given bitmap. The map methods express a
 * landmark relative to the box's top-left corner, rescaled so the box fills a destination size,
 * and unprojectPoint reverses that mapping. setBox turns a pixel rectangle back into fractions.
 */
package com.brirato.vyslib;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public class FacePoints implements Parcelable {
    private final String tag = "FacePoints";
    /**
     * Fractions of bitmap size, normally 0 to 1; the landmarks share this space rather than being
     * relative to the box.
     */
    public RectF box;
    public PointF leftEye;
    public PointF rightEye;
    public PointF mouth;
    public PointF chin;

    //===== Constructors
    public FacePoints() {
        // Fields start null, so init must run before any coordinate is set.
        init();
        box.left = 0.2f; box.right = 0.8f;
        box.top = 0.2f; box.bottom = 0.8f;
        // With the default box from 0.2 to 0.8 (side 0.6), the left eye is at (0.398, 0.398) and
        // the right eye x is 0.602.
        leftEye.x = box.left+(box.width()*0.33f); leftEye.y = box.top+(box.height()*0.33f);
        rightEye.x = box.right-(box.width()*0.33f); rightEye.y = leftEye.y;
        // The mouth lands at (0.5, 0.65) and the chin at (0.5, 0.74).
        mouth.x = box.left+(box.width()*0.5f); mouth.y = box.top+(box.height()*0.75f);
        chin.x = mouth.x; chin.y = box.top+(box.height()*0.9f);
    }

    public FacePoints(Parcel in) {
        init();
        box = new RectF();
        leftEye = new PointF();
        rightEye = new PointF();
        mouth = new PointF();
        chin = new PointF();

        // Reads must follow writeToParcel's order exactly: box left, right, top, bottom, then x
        // and y for each landmark.
        box.left = in.readFloat(); box.right = in.readFloat();
        box.top = in.readFloat(); box.bottom = in.readFloat();

        leftEye.x = in.readFloat(); leftEye.y = in.readFloat();
        rightEye.x = in.readFloat(); rightEye.y = in.readFloat();
        mouth.x = in.readFloat(); mouth.y = in.readFloat();
        chin.x = in.readFloat(); chin.y = in.readFloat();
    }

    private void init() {
        box = new RectF();
        leftEye = new PointF();
        rightEye = new PointF();
        mouth = new PointF();
        chin = new PointF();
    }

    //===== Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes twelve floats, in the order the Parcel constructor reads them back.
        dest.writeFloat(box.left); dest.writeFloat(box.right);
        dest.writeFloat(box.top); dest.writeFloat(box.bottom);
        dest.writeFloat(leftEye.x); dest.writeFloat(leftEye.y);
        dest.writeFloat(rightEye.x); dest.writeFloat(rightEye.y);
        dest.writeFloat(mouth.x); dest.writeFloat(mouth.y);
        dest.writeFloat(chin.x); dest.writeFloat(chin.y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public FacePoints createFromParcel(Parcel in) {
            return new FacePoints(in);
        }

        @Override
        public FacePoints[] newArray(int size) {
            return new FacePoints[size];
        }
    };

    //===== Points
    public final PointF getLeftEye(int bmpWidth, int bmpHeight) {
        return scalePoint(leftEye, bmpWidth, bmpHeight);
    }

    public final PointF getRightEye(int bmpWidth, int bmpHeight) {
        return scalePoint(rightEye, bmpWidth, bmpHeight);
    }

    public final PointF getMouth(int bmpWidth, int bmpHeight) {
        return scalePoint(mouth, bmpWidth, bmpHeight);
    }

    public final PointF getChin(int bmpWidth, int bmpHeight) {
        return scalePoint(chin, bmpWidth, bmpHeight);
    }

    public final PointF mapLeftEye(int srcWidth, int srcHeight, int destWidth, int destHeight) {
        return projectPoint(leftEye, srcWidth, srcHeight, destWidth, destHeight);
    }

    public final PointF mapRightEye(int srcWidth, int srcHeight, int destWidth, int destHeight) {
        return projectPoint(rightEye, srcWidth, srcHeight, destWidth, destHeight);
    }

    public final PointF mapMouth(int srcWidth, int srcHeight, int destWidth, int destHeight) {
        return projectPoint(mouth, srcWidth, srcHeight, destWidth, destHeight);
    }

    public final PointF mapChin(int srcWidth, int srcHeight, int destWidth, int destHeight) {
        return projectPoint(chin, srcWidth, srcHeight, destWidth, destHeight);
    }

    private static PointF scalePoint(PointF pt, int bmpWidth, int bmpHeight) {
        // Plain scaling with no clamping, so fraction (0.4, 0.4) on a 1000x500 bitmap gives pixel
        // (400, 200).
        float scaledX = pt.x*bmpWidth;
        float scaledY = pt.y*bmpHeight;
        return new PointF(scaledX, scaledY);
    }

    // Maps a normalized point into the coordinates of the box scaled to destWidth x destHeight
    private PointF projectPoint(PointF srcPt, int srcWidth, int srcHeight, int destWidth, int destHeight) {
        // Gets the point's offset from the box corner in source pixels, then divides by source
        // pixels per destination pixel. Example: box 0.2 to 0.8 on a 1000-wide source is 600 px;
        // with destWidth 300 the scale is 2, so x 0.398 maps to (0.198*1000)/2 = 99. This is float
        // division, so zero sizes give Infinity or NaN rather than an exception.
        RectF scaledBox = getScaledBox(srcWidth, srcHeight);
        float srcScaleW = scaledBox.width()/destWidth;
        float srcScaleH = scaledBox.height()/destHeight;
        float scaledX = ((srcPt.x-box.left)*srcWidth)/srcScaleW;
        float scaledY = ((srcPt.y-box.top)*srcHeight)/srcScaleH;
        return new PointF(scaledX, scaledY);
    }

    /**
     * Reverses projectPoint when srcBmpWd and srcBmpHt equal the destWidth and destHeight used
     * there: 99*2/1000+0.2 gives back 0.398.
     */
    public final PointF unprojectPoint(PointF projPt, int srcWidth, int srcHeight, int srcBmpWd, int srcBmpHt) {
        RectF scaledBox = getScaledBox(srcWidth, srcHeight);
        float srcScaleW = scaledBox.width()/srcBmpWd;
        float srcScaleH = scaledBox.height()/srcBmpHt;
        float scaledX = (projPt.x*srcScaleW)/srcWidth+box.left;
        float scaledY = (projPt.y*srcScaleH)/srcHeight+box.top;
        return new PointF(scaledX, scaledY);
    }

    /** The eight values of a points file line set: left eye, right eye, mouth and chin, x then y. */
    public final Float[] getPointValues() {
        return new Float[]{leftEye.x, leftEye.y, rightEye.x, rightEye.y, mouth.x, mouth.y, chin.x, chin.y};
    }

    //===== Other
    public final RectF getScaledBox(int bmpWidth, int bmpHeight) {
        // Builds a new rectangle on each call, so the stored box is left unchanged.
        RectF scaledBox = new RectF();
        scaledBox.left = box.left*bmpWidth; scaledBox.right=box.right*bmpWidth;
        scaledBox.top = box.top*bmpHeight; scaledBox.bottom=box.bottom*bmpHeight;
        return scaledBox;
    }

    // Sets box to bmpRect, adjusting for bitmap size
    public final void setBox(RectF bmpRect, int bmpWidth, int bmpHeight) {
        // Reverses getScaledBox, so a left edge of 200 on a 1000-wide bitmap is stored as 0.2; the
        // landmarks are not moved.
        box.left = bmpRect.left/bmpWidth; box.right = bmpRect.right/bmpWidth;
        box.top = bmpRect.top/bmpHeight; box.bottom = bmpRect.bottom/bmpHeight;
    }
}
