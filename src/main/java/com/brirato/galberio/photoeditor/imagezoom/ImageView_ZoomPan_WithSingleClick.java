/*
 * Passes each confirmed single tap on a zoomable, pannable image view to a listener, as a position
 * relative to the bitmap currently shown. bindActivity stores the listener in a static field, so
 * all instances share the last one bound until releaseListener clears it.
 */
package com.brirato.galberio.photoeditor.imagezoom;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageView_ZoomPan_WithSingleClick extends ImageViewTouch {

    public static ImageView_ZoomPan_WithSingleClick.SingleClickListener singleClickListener;


    /**
     * A failed cast is rethrown with a message naming the activity.
     */
    public void bindActivity(Activity activity) {
        try {
            singleClickListener = (ImageView_ZoomPan_WithSingleClick.SingleClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SingleClickListener");
        }
    }

    public void releaseListener() {
        singleClickListener = null;
    }


    public interface SingleClickListener {
        void onSingleClick(float fX, float fY);
    }

    public ImageView_ZoomPan_WithSingleClick(Context context) {
        super(context, null);
    }

    public ImageView_ZoomPan_WithSingleClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        RectF rect = getBitmapRect();
        if (rect != null) {
            // Tap position relative to the shown bitmap, 0..1 inside it
            float fX = (event.getX() - rect.left) / rect.width();
            float fY = (event.getY() - rect.top) / rect.height();
            if (singleClickListener != null) singleClickListener.onSingleClick(fX, fY);
        } else {
            // No bitmap shown: report a sentinel position
            if (singleClickListener != null) singleClickListener.onSingleClick(-99999, -99999);
        }

        // The tap counts as handled even when no listener is bound.
        return true;

    }


}
