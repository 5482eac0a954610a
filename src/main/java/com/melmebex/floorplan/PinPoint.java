package com.melmebex.floorplan;

import android.graphics.RectF;

/**
 * One pin on a floor plan: where it stands in bitmap pixels, the two lines of its popup, the
 * callback a tap on the popup runs with obj, and its tap rectangle.
 */
public class PinPoint {
	public String text;
	public String subText;
	/**
	 * These are bitmap pixels, so zooming or panning the view does not change them.
	 */
	public float x;
	public float y;
	public ResizablefloorImageView.IOnDetailPressed callback;
	public Object obj;
	/**
	 * This is null for pins read back from a Parcel.
	 */
	public RectF bounds;

	public PinPoint(String text, String subText, float x, float y,
			ResizablefloorImageView.IOnDetailPressed callback, Object obj, RectF bounds) {
		this.text = text;
		this.subText = subText;
		this.x = x;
		this.y = y;
		this.callback = callback;
		this.obj = obj;
		this.bounds = bounds;
	}
}
