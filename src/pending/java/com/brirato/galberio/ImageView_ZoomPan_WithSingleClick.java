/*
 * Reports single taps on a zoom-pan image as positions relative to the shown bitmap. A static
 * listener, shared by every instance, is set from an Activity that must implement
 * ImageClickListener.
 */
package com.brirato.galberio;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brirato.vyslib.view.ZoomPanImageView;

public class ImageView_ZoomPan_WithSingleClick extends ZoomPanImageView {

	static ImageClickListener singleClickListener = null;

	public ImageView_ZoomPan_WithSingleClick(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageView_ZoomPan_WithSingleClick(Context context) {
		super(context);
	}

	public static void setSingleClickListener(Activity activity)
	{
		try
		{
			singleClickListener = (ImageClickListener)activity;
		}
		catch (ClassCastException e)
		{
			// A non-implementing activity fails at once here.
			throw new ClassCastException(activity.toString() + " must implement SingleClickListener");
		}
	}

	public static void clearSingleClickListener()
	{
		singleClickListener = null;
	}

	@Override
	public final boolean dispatchSingleClick(MotionEvent e)
	{
		RectF imageRect = getBitmapRect();
		if (imageRect != null)
		{
			// A bitmap shown at left 100 and width 400 maps a tap at x 300 to 0.5.
			float imageX = (e.getX() - imageRect.left) / imageRect.width();
			float imageY = (e.getY() - imageRect.top) / imageRect.height();
			if (singleClickListener != null)
				singleClickListener.onSingleClick(imageX, imageY);
		}
		else
		{
			if (singleClickListener != null)
				singleClickListener.onSingleClick(-99999, -99999);
		}
		return true;
	}

}
