package com.melmebex.customViews;

import android.content.Context;
import android.util.AttributeSet;

import com.melmebex.floorplan.ResizablefloorImageView;

/**
 * The floor-plan view of Map It: the floor plan view whose pins are the Parcelable PinPoint.
 */
public class ResizableImageView extends ResizablefloorImageView {

	public ResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds the pin as the floor plan view does, then keeps it as a Parcelable PinPoint; without a
	 * floor plan image there is nothing to place it on, and null is returned.
	 */
	@Override
	public PinPoint addPoint(float x, float y, String text, String subText, IOnDetailPressed callback, Object obj) {
		if (getBitmap() == null) return null;
		com.melmebex.floorplan.PinPoint p = super.addPoint(x, y, text, subText, callback, obj);
		PinPoint pin = new PinPoint(p.text, p.subText, p.x, p.y, p.callback, p.obj, p.bounds);
		// This relies on super.addPoint putting its new pin last in pinPoints. Swapping that slot
		// keeps the stored pin the same as the Parcelable one returned.
		pinPoints.set(pinPoints.size() - 1, pin);
		return pin;
	}
}
