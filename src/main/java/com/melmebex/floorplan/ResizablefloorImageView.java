/*
 * Shows a floor-plan bitmap that the user can pan and pinch-zoom, with pins and an information
 * popup for a selected exhibitor booth. The bitmap-pixel point (offsetX, offsetY) is drawn at the
 * view centre scaled by zoom; getImgMatrix builds that mapping for drawing, and its inverse turns
 * touches back into bitmap pixels. A tap inside a booth rectangle loaded by parseCSV looks up the
 * exhibitor, replaces the pins with a pin at the booth centre and opens its popup, while a tap on
 * the popup calls detailCallback. One-finger moves shift the offsets, two-finger moves rescale
 * zoom, and lifting the finger clamps the offsets with margins that onDraw recomputes. viewWidth
 * and viewHeight come from onLayout, so fitting and clamping depend on a layout pass having run.
 */
package com.melmebex.floorplan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.melmebex.OnFragmentInteractionListener;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.db.handler.DatabaseHandler;
import com.melmebex.exhibitor.ExhibitorDAOImpl;
import com.melmebex.exhibitor.ExhibitorDetailContainer;
import com.melmebex.exhibitor.ExhibitorDetailFragment;
import com.melmebex.exhibitor.ExhibitorModel;
import com.melmebex.utility.FloopplanPin;
import com.melmebex.utility.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResizablefloorImageView extends View {
	/**
	 * Static, so all instances share it, and each constructor call replaces it with a fresh
	 * anti-aliased, dithered, bitmap-filtering paint.
	 */
	public static Paint sharedPaint;
	public Bitmap bitmap;
	/**
	 * Bitmap-pixel point drawn at the view centre; getImgMatrix clamps it to 0 through the bitmap
	 * width and height before each use.
	 */
	public float offsetX;
	public float offsetY;
	/**
	 * Accumulated two-finger rotation in degrees, kept between -360 and 360 by onTouchEvent and
	 * carried through SavedState.
	 */
	public float angle = 0.0f;
	/**
	 * Set from the layout bounds in onLayout, or from getWidth and getHeight in resetZoomAndAngle.
	 */
	public float viewWidth;
	public float viewHeight;
	public float downX;
	public float downY;
	public float upX;
	public float upY;
	/**
	 * Last finger position in view pixels; one-finger moves pan by the change from it, then
	 * overwrite it.
	 */
	public float touchX;
	public float touchY;
	/**
	 * Pointer ids and previous positions of both fingers, recorded when a two-finger move starts
	 * and refreshed on each later one; the spacing between the stored positions is the reference
	 * for the next zoom ratio.
	 */
	public int firstPointerId;
	public int secondPointerId;
	public float secondPointerX;
	public float secondPointerY;
	public float pointer1X;
	public float pointer1Y;
	/**
	 * Angle in degrees of the line from the first to the second finger at the previous two-finger
	 * move.
	 */
	public float lastPointerAngle;
	public Bitmap pinBitmap;
	public boolean pinEnabled = true;
	public Bitmap infoBackgroundBitmap;
	/**
	 * Screen rectangle of the popup background from the last draw that showed it; a touch down
	 * inside it fires detailCallback instead of any other handling.
	 */
	public RectF popupBounds;
	/**
	 * Popup title and second line; subText is also the label passed to detailCallback.
	 */
	public String text;
	public String subText;
	/**
	 * Extra pan margins in view pixels that clampPan allows beyond each bitmap edge.
	 */
	public int offsetRight;
	public int offsetLeft;
	public int offsetTop;
	public int offsetBottom;
	public int textColor = Color.BLACK;
	public int textSize = 35;
	public int subTextColor = Color.BLACK;
	public int subTextSize = 25;
	public RectF arrowBounds;
	public Object selectedObj;

	public float pendingAngleUnused = 0.0f;
	/**
	 * True until the first two-finger move after a down, up or one-finger move; that move only
	 * records the finger positions, so the zoom ratio has a reference.
	 */
	public boolean gestureStarted = true;
	/**
	 * Set when a tap leaves a pin's popup visible; the next up or cancel centres the map on that
	 * pin and clears it.
	 */
	public boolean pendingReset = false;
	public RectF pinBounds;
	public boolean popupVisible = true;

	public Bitmap arrowBitmap;
	/**
	 * Selected pin in bitmap pixels; onDraw treats a zero in either coordinate as no selection, so
	 * a pin with x or y equal to 0 never shows a popup.
	 */
	public float selectedX;
	public float selectedY;

	public boolean initialized = false;

	public void setSubTextColor(int subtextColor) {
		this.subTextColor = subtextColor;
	}

	public void setSubTextSize(int subTextSize) {
		this.subTextSize = subTextSize;
	}

	public void setSubTextSizeDIP(int subTextSize) {
		setSubTextSize(dpToPx(subTextSize));
	}

	public IOnDetailPressed detailCallback;
	/**
	 * Booth rectangles in bitmap pixels with numeric fields held as strings, replaced by parseCSV
	 * and hit-tested on touch down.
	 */
	public ArrayList<FloopplanPin> floorPins = new ArrayList<FloopplanPin>();

	/**
	 * Scales by the screen density and truncates, e.g. 12 dp at density 2.75 gives 33 px.
	 */
	public final int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		return (int) ((dp) * displayMetrics.density);
	}

	public static interface OnMapZoomListener {
		public void onMapZoomChanged();
	}

	public OnMapZoomListener zoomListener;

	public static interface IOnDetailPressed {
		void onDetailPressed(String label, float x, float y, Object obj);
	}

	public static final String TAG = ResizablefloorImageView.class.getSimpleName();

	public static String getLogTag() {
		return TAG;
	}

	/**
	 * Maps bitmap pixels to view pixels: move (offsetX, offsetY) to the origin, scale by zoom,
	 * then move the origin to the view centre. For offset (500, 300), zoom 2 and a 1000 by 600
	 * view, bitmap point (600, 300) becomes (100, 0), then (200, 0), then (700, 300). It clamps
	 * the offsets first, so calling it can change offsetX and offsetY.
	 */
	private Matrix getImgMatrix() {
		Matrix mat = new Matrix();
		mat.reset();
		clampOffset();
		mat.preTranslate(-offsetX, -offsetY);
		mat.postScale(zoom, zoom);
		mat.postTranslate(viewWidth / 2, viewHeight / 2);
		return mat;
	}

	public static enum FitType {
		AsIs, fitWidth, fitHeight, fitAll
	}

	/**
	 * Pins in bitmap pixels; onDraw draws them all and touch down hit-tests them.
	 */
	public List<PinPoint> pinPoints = new ArrayList<PinPoint>();
	public FitType fitType = FitType.AsIs;
	/**
	 * View pixels per bitmap pixel, written by applyFit, setZoom and restoreState.
	 */
	public float zoom = 1.0f;

	public float maxZoom = 5f;
	public float minZoom = 0.5f;

	/**
	 * Reads four attributes by bare name: src loads the bitmap, text sets the title, textSize
	 * counts only with a dip or px suffix (so 12sp is ignored), and textColor is read as an int
	 * with -1 as default. The fit is then fitHeight, applied once onLayout knows the size, and the
	 * pin and popup images are loaded as BitmapDrawables.
	 */
	public ResizablefloorImageView(final Context context, AttributeSet attrs) {
		super(context, attrs);

		sharedPaint = new Paint();
		sharedPaint.setAntiAlias(true);
		sharedPaint.setDither(true);
		sharedPaint.setFilterBitmap(true);

		if (attrs != null) {
			for (int i = 0; i < attrs.getAttributeCount(); i++) {

				if (attrs.getAttributeName(i) != null) {
					if (attrs.getAttributeName(i).equals("src")) {
						setDrawableId(attrs.getAttributeResourceValue(i, -1));
					}

					if (attrs.getAttributeName(i).equals("text")) {
						setText(attrs.getAttributeValue(i));
					}

					if (attrs.getAttributeName(i).equals("textSize")) {
						String val = attrs.getAttributeValue(i);
						// The suffix is cut off before parsing and the value truncated: 14.5dip
						// gives 14 dp, which dpToPx then scales.
						if (val.endsWith("dip")) {
							setTextSizeDIP((int) Float.parseFloat(val.substring(0, val.length() - 3)));
						}

						if (val.endsWith("px")) {
							setTextSize((int) Float.parseFloat(val.substring(0, val.length() - 2)));
						}
					}

					if (attrs.getAttributeName(i).equals("textColor")) {
						setTextColor(attrs.getAttributeIntValue(i, -1));
					}
				}
			}
		}

		setFit(FitType.fitHeight);

		pinBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.map_pin)).getBitmap();
		arrowBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.floor_map_location_info_bg_arrow)).getBitmap();
		infoBackgroundBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.floor_map_location_info_bg)).getBitmap();

		detailArrowBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.arrow_details)).getBitmap();

	}

	public Bitmap detailArrowBitmap;

	/**
	 * Chooses zoom from the view and bitmap sizes; AsIs falls to the default branch and gets the
	 * same fit-all value. For a 1080 by 1920 view and a 2000 by 1000 bitmap, fitHeight gives 1.92
	 * and fitAll gives min(1.92, 0.54) = 0.54. Offsets are left as they are.
	 */
	public final void applyFit() {
		if (bitmap == null)
			return;

		switch (fitType) {
		case fitWidth:
			zoom = viewWidth / (bitmap.getWidth() * 1);
			break;

		case fitHeight:
			zoom = (viewHeight / bitmap.getHeight() * 1);
			break;

		case fitAll:
			zoom = Math.min((viewHeight / bitmap.getHeight()), (viewWidth / bitmap.getWidth()));
			break;
		default:
			zoom = Math.min((viewHeight / bitmap.getHeight()), (viewWidth / bitmap.getWidth()));
			break;

		}
	}

	public PinPoint addPoint(float x, float y, String text, String subText, Object obj) {
		return addPoint(x, y, text, subText, null, obj);
	}

	/**
	 * @param x
	 *            relative x between 0 and 1 representing a location
	 * @param y
	 *            relative y between 0 and 1 representing a location
	 * @return the added point
	 */
	public PinPoint addPoint(float x, float y, String text, String subText, IOnDetailPressed callback, Object obj) {
		// Relative input is turned into bitmap pixels, so bitmap must be set. The hit box is a
		// square whose half side is the mean of the pin's half width and half height: a 60 by 80
		// pin gives r = 35.
		x *= bitmap.getWidth();
		y *= bitmap.getHeight();

		int r = (pinBitmap.getWidth() / 2 + pinBitmap.getHeight() / 2) / 2;
		PinPoint p = new PinPoint(text, subText, x, y, callback, obj, new RectF(x - r, y - r, x + r, y + r));
		pinPoints.add(p);
		return p;
	}

	/**
	 * Keeps each offset within the bitmap, from 0 to its width or height. The test |w/2 -
	 * offsetX*zoom| > w/2 holds only when offsetX is below 0 or above the bitmap width; the first
	 * case sets it to 0, the second to the width. With a width of 800, zoom 2 and offsetX -10, 820
	 * > 800, so offsetX becomes 0.
	 */
	public final void clampOffset() {
		if (bitmap == null)
			return;

		float w = bitmap.getWidth() * zoom;
		float h = bitmap.getHeight() * zoom;

		float orgWdiff = w / 2;
		float orgHdiff = h / 2;

		float realWdiff = orgWdiff - offsetX * zoom;
		float realHdiff = orgHdiff - offsetY * zoom;

		float maxDiffX = Math.abs(orgWdiff * 1);
		float maxDiffY = Math.abs(orgHdiff * 1);

		float realDiffX = Math.abs(realWdiff);
		float realDiffY = Math.abs(realHdiff);

		if (realDiffX > maxDiffX) {
			if (offsetX * zoom < orgWdiff) {
				offsetX = (orgWdiff - maxDiffX) / zoom;
			} else {
				offsetX = (orgWdiff + maxDiffX) / zoom;
			}

		}

		if (realDiffY > maxDiffY) {
			if (offsetY * zoom < orgHdiff) {
				offsetY = (orgHdiff - maxDiffY) / zoom;
			} else {
				offsetY = (orgHdiff + maxDiffY) / zoom;
			}
		}

	}

	/**
	 * Draws the bitmap through getImgMatrix, then each pin centred horizontally on its mapped
	 * point with its bottom 10 px below it, then the popup for the selected point.
	 */
	@Override
	public void onDraw(Canvas c) {
		super.onDraw(c);
		if (bitmap == null)
			return;

		Matrix mat = getImgMatrix();

		c.drawBitmap(bitmap, mat, sharedPaint);

		for (PinPoint p : pinPoints) {
			float[] pts = new float[2];
			pts[0] = p.x;
			pts[1] = p.y;

			mat.mapPoints(pts);

			c.drawBitmap(pinBitmap, pts[0] - pinBitmap.getWidth() / 2, pts[1] - pinBitmap.getHeight() + 10, null);
		}

		if (selectedX != 0 && selectedY != 0) {

			float[] pts = new float[2];
			pts[0] = selectedX;
			pts[1] = selectedY;

			mat.mapPoints(pts);

			pinBounds = new RectF(pts[0] - pinBitmap.getWidth() / 2, pts[1] - pinBitmap.getHeight(),
					pts[0] + pinBitmap.getWidth() / 2, pts[1] + pinBitmap.getHeight());

			int pinWidth = pinBitmap.getWidth();
			int pinHeight = pinBitmap.getHeight();

			if (popupVisible) {
				// draw the information box
				Matrix m = new Matrix();

				m.reset();

				float popupScale = 1;

				// The popup keeps the arrow image's natural size and shrinks uniformly only when
				// that image is wider than the view; every later popup part uses the same scale.
				if (arrowBitmap.getWidth() > viewWidth) {
					popupScale = viewWidth / arrowBitmap.getWidth();
					m.postScale(popupScale, popupScale);
				}

				int currentHeight = (int) (pinHeight + popupScale * arrowBitmap.getHeight());

				// The arrow sits directly above the pin, its centre 50 px right of the point and
				// its top floor(pin height plus scaled arrow height) above it.
				m.postTranslate(pts[0] - 0.5f * popupScale * arrowBitmap.getWidth() + 50, (float) (pts[1] - Math.floor(pinBitmap.getHeight() + popupScale * arrowBitmap.getHeight())));

				c.drawBitmap(arrowBitmap, m, null);

				int width = (int) (popupScale * arrowBitmap.getWidth());

				Paint info = new Paint();

				info.setTextSize(textSize);
				info.setAntiAlias(true);
				info.setColor(textColor);
				String mText = Html.fromHtml(text).toString();
				// Title and sub text are stripped of HTML and wrapped to 70% of the scaled popup
				// width.
				String[] lines = wrapText(mText, info, (int) (width * 0.7f));

				Paint subPaint = new Paint();

				subPaint.setTextSize(subTextSize);
				subPaint.setAntiAlias(true);
				subPaint.setColor(subTextColor);
				mText = Html.fromHtml(subText).toString();
				String[] subLines = wrapText(mText, subPaint, (int) (width * 0.7f));

				m.reset();

				// The background is as tall as all wrapped lines at 1.3 times textSize each, sub
				// lines included, and is stretched vertically to that height on top of the arrow.
				// Two title lines and one sub line at textSize 35 give 3 * 1.3 * 35 = 136.5 px.
				float infoBgHeight = (subLines.length + lines.length) * 1.3f * textSize;

				m.postScale(popupScale, infoBgHeight / infoBackgroundBitmap.getHeight());

				m.postTranslate(pts[0] - 0.5f * popupScale * arrowBitmap.getWidth() + 50, (float) (pts[1] - Math.floor(currentHeight + infoBgHeight) + 0.5f));

				RectF rect = new RectF(0, 0, infoBackgroundBitmap.getWidth(), infoBackgroundBitmap.getHeight());

				// popupBounds becomes the background's screen rectangle, which onTouchEvent
				// hit-tests on the next down.
				m.mapRect(popupBounds = rect);

				c.drawBitmap(infoBackgroundBitmap, m, null);

				m.reset();

				m.postScale(popupScale, popupScale);

				// The detail arrow is placed near the right side of the background, vertically
				// centred on it.
				m.postTranslate(pts[0] + 0.4f * popupScale * arrowBitmap.getWidth() + 50, (float) (pts[1] - Math.floor(currentHeight + infoBgHeight / 2 + (detailArrowBitmap.getHeight() * popupScale) / 2)));

				c.drawBitmap(detailArrowBitmap, m, null);
				// Lines are drawn bottom-up from the top of the arrow: sub lines in reverse order
				// first, then the title lines above them, each baseline 1.3 times textSize above
				// the last.
				for (int i = subLines.length - 1; i >= 0; i--) {

					String l = subLines[i];
					c.drawText(l, pts[0] - 0.45f * popupScale * arrowBitmap.getWidth() + 50, pts[1] - currentHeight, subPaint);
					currentHeight += 1.3f * textSize;
				}

				for (int i = lines.length - 1; i >= 0; i--) {

					String l = lines[i];
					c.drawText(l, pts[0] - 0.45f * popupScale * arrowBitmap.getWidth() + 50, pts[1] - currentHeight, info);
					currentHeight += 1.3f * textSize;
				}
			} else {
				offsetRight = 0;
			}
			offsetLeft = 0;
			offsetTop = 0;
			offsetBottom = 0;
			pinBounds = null;
			arrowBounds = null;

		}

		// Each draw sets the margins anew, so clampPan's limits do not depend on how many frames
		// have been drawn.
		offsetRight = (int) (zoom * bitmap.getWidth());
		offsetLeft = (int) (zoom * bitmap.getWidth());

		offsetTop = (int) (zoom * bitmap.getWidth());
		offsetBottom = (int) (zoom * bitmap.getWidth());

	}

	/**
	 * Records the new size and refits, so every layout pass resets zoom according to fitType;
	 * offsets are kept.
	 */
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {

		super.onLayout(changed, left, top, right, bottom);

		viewWidth = right - left;
		viewHeight = bottom - top;

		applyFit();
	}

	/**
	 * Splits text into lines no wider than maxWidth, preferring to end a line after a space or one
	 * of . , ! ?. A null text gives one line holding a space, and an empty string gives an empty
	 * array.
	 */
	public final String[] wrapText(String text, Paint paint, int maxWidth) {
		char[] chars = { ' ', '.', ',', '!', '?' };
		// break the paragraph

		if (text == null) {
			text = " ";
		}

		ArrayList<String> lines = new ArrayList<String>();
		while (text.length() > 0) {

			// number of characters that can fit in a line
			int count;
			// Finds the largest count whose first count characters fit within maxWidth according
			// to Paint.breakText, and at least 1.
			for (count = text.length(); count > 1; count--) {
				if (paint.breakText(text.substring(0, count), true, maxWidth, null) >= count)
					break;
			}

			int breakIndex = count;

			// Only when the remainder does not fit does it walk back to the nearest break
			// character, which stays at the end of the line. For "Hall A booth" with 9 characters
			// fitting, it steps back past 'o' and 'b' to the space at index 6, giving "Hall A "
			// and then "booth".
			if (count < text.length()) {

				boolean found = false;
				// find a break character
				while (!found && breakIndex > 0) {
					for (int k = 0; k < chars.length; k++) {
						if (text.charAt(breakIndex - 1) == chars[k]) {
							found = true;
							break;
						}
					}

					if (!found)
						breakIndex--;
				}
			}
			// With no break character in the fitting part, the cut falls at count, mid-word. count
			// is at least 1, so each pass consumes a character and the loop ends.
			if (breakIndex == 0)
				breakIndex = count;

			String s = text.substring(0, breakIndex);

			lines.add(s);

			if (breakIndex <= text.length()) {
				text = text.substring(breakIndex);
			} else {
				text = "";
			}
		}

		String[] arr = new String[lines.size()];
		for (int i = 0; i < lines.size(); i++) {
			arr[i] = lines.get(i);
		}

		return arr;
	}

	/**
	 * Compares getAction() with the plain constants, so only down, up, cancel and move are handled
	 * here; other actions, such as a second finger going down, go to View.onTouchEvent.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		Log.d(TAG, "floorplandetail touch");

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.d(TAG, "floorplandetail touch down");
			touchX = event.getX();
			touchY = event.getY();

			downX = touchX;
			downY = touchY;
			// A down while the popup is shown either opens its detail (inside popupBounds, ending
			// the handling) or hides it and removes every pin, then continues as an ordinary tap.
			if (popupVisible) {
				if (popupBounds != null) {
					if (popupBounds.contains(downX, downY)) {
						if (detailCallback != null) {
							detailCallback.onDetailPressed(subText, selectedX, selectedY, selectedObj);
						}
						Logger.d(TAG, "Call back.......");
						return true;
					} else {
						popupVisible = false;
						clearLabels();
					}
				}
			}

			// Inverting the draw matrix turns the touch into bitmap pixels, truncated to ints, in
			// the same space as the booth rectangles.
			Matrix inverted = new Matrix();
			getImgMatrix().invert(inverted);

			float[] pts = new float[2];
			pts[0] = touchX;
			pts[1] = touchY;

			inverted.mapPoints(pts);
			Log.d(TAG, "movement" + pts[0] + "touch" + pts[1]);
			int x = (int) pts[0];
			int y = (int) pts[1];
			Logger.d(TAG, "Touch Evnet x: " + touchX + "  y: " + touchY);
			for (FloopplanPin f : floorPins) {

				// The booth fields are strings parsed as integers, and a value that is not a
				// number throws. The hit rectangle is the booth's own rectangle.
				RectF rect = new RectF(Integer.parseInt(f.getX()), Integer.parseInt(f.getY()), Integer.parseInt(f.getX())
						+ Integer.parseInt(f.getW()), Integer.parseInt(f.getY()) + Integer.parseInt(f.getH()));

				if (rect.contains(x, y)) {

					// A booth that already has a pin at its top-left corner gets no lookup, and
					// the loop goes on to the next booth.
					boolean pinExists = false;
					for (int i = 0; i < pinPoints.size(); i++) {

						if (pinPoints.get(i).x == Integer.parseInt(f.getX()) && pinPoints.get(i).y == Integer.parseInt(f.getY())) {
							pinExists = true;
							break;
						}
					}
					// The exhibitor is found by booth and room name. When found, the pins are
					// replaced by a pin at the booth centre, added twice with the same values, and
					// the popup opens for the second; each pin's obj is the touch point in bitmap
					// pixels. The loop stops here whether or not an exhibitor was found.
					if (!pinExists) {
						ExhibitorDAOImpl exhibitorDAOImpl = new ExhibitorDAOImpl(getContext());
						ExhibitorModel exhibitordata = exhibitorDAOImpl.getExhibitordetailForFloorplan(f.getBoothName(), f.getRoomName());
						if (exhibitordata != null && bitmap != null) {

							Logger.d(TAG, exhibitordata.getExhibitorName());
							clearLabels();
							// Centre in bitmap pixels with integer division, then made relative: x
							// 100, w 41, y 200, h 30 on an 800 by 600 bitmap gives (120, 213),
							// then (0.15, 0.355).
							addPoint(getPointX(bitmap, Integer.parseInt(f.getX()) + Integer.parseInt(f.getW()) / 2), getPointY(bitmap, Integer.parseInt(f.getY())
									+ ((Integer.parseInt(f.getH()) - 4) / 2)), exhibitordata.getExhibitorName(), exhibitordata.getExhibitorBooth(), detailCallback, pts);

							PinPoint point = addPoint(getPointX(bitmap, Integer.parseInt(f.getX()) + Integer.parseInt(f.getW()) / 2),
									getPointY(bitmap, Integer.parseInt(f.getY()) + ((Integer.parseInt(f.getH()) - 4) / 2)), exhibitordata.getExhibitorName(), exhibitordata
											.getExhibitorBooth(), detailCallback, pts);
							showPopupAt(point);
						}
						break;
					}
				}

			}
			invalidate();

			// Pins are tested in screen pixels, each box as wide as the pin and running from one
			// pin height above its point to one below.
			Matrix mat = getImgMatrix();

			for (PinPoint p : pinPoints) {

				float[] pts2 = new float[2];
				pts2[0] = p.x;
				pts2[1] = p.y;

				Logger.d(TAG, "Touch Evnet x: " + touchX + "  y: " + touchY);
				Logger.d(TAG, "x: " + p.x + "  y: " + p.y);
				mat.mapPoints(pts2);

				RectF rect = new RectF(pts2[0] - pinBitmap.getWidth() / 2, pts2[1] - pinBitmap.getHeight(), pts2[0] + pinBitmap.getWidth() / 2, pts2[1] + pinBitmap.getHeight());
				Logger.d(TAG, "x: " + pts2[0] + "  y: " + pts2[1]);
				if (rect.contains(touchX, touchY)) {

					// Tapping the selected pin toggles the popup, and any other pin opens it. A
					// pin just added above is already selected by showPopupAt, so each of its
					// copies whose box contains the touch flips popupVisible; with both copies
					// there, it ends visible.
					if (selectedX == p.x && selectedY == p.y) {
						// toggle
						popupVisible = !popupVisible;
					} else {
						popupVisible = true;
					}

					selectedX = p.x;
					selectedY = p.y;

					text = p.text;
					subText = p.subText;
					selectedObj = p.obj;
					this.detailCallback = p.callback;

					if (popupVisible)
						pendingReset = true;
				}
			}

			if (arrowBounds != null) {

				if (arrowBounds.contains(touchX, touchY)) {
					if (detailCallback != null) {
						detailCallback.onDetailPressed(subText, selectedX, selectedY, selectedObj);
					}
				}
			}
			// Any down re-arms the two-finger start, so a later pinch records fresh reference
			// positions.
			gestureStarted = true;
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			gestureStarted = true;
			// Centres on the selected pin only after the finger lifts, then keeps the view within
			// the margins.
			if (pendingReset) {
				offsetX = selectedX;
				offsetY = selectedY;
				pendingReset = false;
			}
			clampPan();
			touchX = event.getX();
			touchY = event.getY();

			invalidate();
			upX = touchX;
			upY = touchY;
			if (bitmap != null)
				Log.d(TAG, "width:" + bitmap.getWidth() + ", height:" + bitmap.getHeight());
			Log.d(TAG, "floorplandetail touch up(x=" + touchX + "y=" + touchY + ")");

			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			Log.d(TAG, "floorplandetail touch move");
			// One finger pans: the view-pixel change is divided by zoom and added with reversed
			// sign to the offsets, so the image follows the finger. Dragging 100 px right at zoom
			// 2 lowers offsetX by 50. The identity matrix leaves the values unchanged, and the
			// offsets are only clamped when drawn and on lift.
			if (event.getPointerCount() == 1) {
				// A lone pointer whose id is 1 is not handled here, and the event is reported as
				// not consumed.
				if (event.getPointerId(0) == 1)
					return false;
				float dx = (touchX - event.getX()) / zoom;
				float dy = (touchY - event.getY()) / zoom;

				Matrix mat = new Matrix();
				float[] pts2 = new float[2];
				pts2[0] = dx;
				pts2[1] = dy;

				mat.mapPoints(pts2);
				offsetX += pts2[0];
				offsetY += pts2[1];
				touchX = event.getX();
				touchY = event.getY();
				pointer1X = event.getX(0);
				pointer1Y = event.getY(0);
				invalidate();
				gestureStarted = true;

			}
			if (event.getPointerCount() == 2) {

				// The first two-finger move after a reset only records both fingers and their
				// angle, giving the next move a reference.
				if (gestureStarted) {
					pointer1X = event.getX(0);
					pointer1Y = event.getY(0);
					secondPointerX = event.getX(1);
					secondPointerY = event.getY(1);
					firstPointerId = event.getPointerId(0);
					secondPointerId = event.getPointerId(1);
					lastPointerAngle = (float) (180.0 * Math.atan2(secondPointerY - pointer1Y, secondPointerX - pointer1X) / Math.PI);
					gestureStarted = false;
					return true;
				}

				float dx2 = (float) Math.sqrt((Math.pow(pointer1X - event.getX(0), 2) + Math.pow(pointer1Y - event.getY(0), 2)));

				float dx3 = (float) Math.sqrt((Math.pow(pointer1X - event.getX(1), 2) + Math.pow(pointer1Y - event.getY(1), 2)));

				int finger1;
				int finger2;
				// Keeps finger order stable: index 0 stays the first finger only if it still has
				// the first finger's id and is no farther from its old spot than index 1 is.
				if (!(dx3 < dx2) && event.getPointerId(0) == firstPointerId) {
					finger1 = 0;
					finger2 = 1;
				} else {
					finger1 = 1;
					finger2 = 0;
				}

				double diff = (Math.sqrt((Math.pow(pointer1X - secondPointerX, 2) + Math.pow(pointer1Y - secondPointerY, 2))));
				double diff2 = Math.sqrt(Math.pow(event.getX(finger1) - event.getX(finger2), 2) + Math.pow(event.getY(finger1) - event.getY(finger2), 2));

				// Zoom scales by the ratio of new to old finger spacing: 200 px growing to 250 px
				// at zoom 1.0 requests 1.25. A zero old spacing is skipped to avoid dividing by
				// zero.
				if (diff != 0) {
					setZoom((float) (zoom * diff2 / diff));
				}

				pointer1X = event.getX(finger1);
				pointer1Y = event.getY(finger1);
				secondPointerX = event.getX(finger2);
				secondPointerY = event.getY(finger2);
				float newangle = (float) (180.0 * Math.atan2(secondPointerY - pointer1Y, secondPointerX - pointer1X) / Math.PI);
				angle += newangle - lastPointerAngle;
				lastPointerAngle = newangle;
				if (angle < -360.0f)
					angle += 360.0f;
				if (angle > 360.0f)
					angle -= 360.0f;
				touchX = event.getX();
				touchY = event.getY();
				invalidate();
				return true;
			}
		}

		return super.onTouchEvent(event);
	}

	public void clearLabels() {
		pinPoints.clear();
	}

	/**
	 * Serializable snapshot of zoom, angle and offsets; the static setters return the value they
	 * store.
	 */
	public static class SavedState implements Serializable {
		private static final long serialVersionUID = -1405619235478582625L;
		public float zoom;
		public float angle;
		public float offsetX;
		public float offsetY;

		public static float getOffsetX(SavedState state) {
			return state.offsetX;
		}

		public static float setOffsetX(SavedState state, float offsetX) {
			return state.offsetX = offsetX;
		}

		public static float getOffsetY(SavedState state) {
			return state.offsetY;
		}

		public static float setOffsetY(SavedState state, float offsetY) {
			return state.offsetY = offsetY;
		}

		public static float getAngle(SavedState state) {
			return state.angle;
		}

		public static float setAngle(SavedState state, float angle) {
			return state.angle = angle;
		}

		public static float getZoom(SavedState state) {
			return state.zoom;
		}

		public static float setZoom(SavedState state, float zoom) {
			return state.zoom = zoom;
		}

	}

	public SavedState saveState() {
		SavedState ss = new SavedState();
		SavedState.setOffsetX(ss, offsetX);
		SavedState.setOffsetY(ss, offsetY);
		SavedState.setAngle(ss, angle);
		SavedState.setZoom(ss, zoom);
		return ss;
	}

	/**
	 * Puts back the saved values and switches the fit to AsIs; a later onLayout still runs
	 * applyFit, whose default branch then recomputes zoom.
	 */
	public void restoreState(SavedState state) {
		offsetX = SavedState.getOffsetX(state);
		offsetY = SavedState.getOffsetY(state);
		angle = SavedState.getAngle(state);
		zoom = SavedState.getZoom(state);
		setFit(FitType.AsIs);
		invalidate();
	}

	/**
	 * Center the image to this point
	 */
	public void centerTo(float x, float y) {
		// Converts relative 0 to 1 coordinates to bitmap pixels and calls the int overload;
		// nothing happens without a bitmap.
		if (bitmap == null)
			return;

		centerTo((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
	}

	/**
	 * The src attribute is required, and a missing resource id (-1) fails at once. If the first
	 * decode runs out of memory, one retry runs after 1 s; until then bitmap is null.
	 */
	public void setDrawableId(int drawableId) {
		if (drawableId == -1) {
			throw new ExceptionInInitializerError("you should specify src attribute to show image");
		}

		// The previous bitmap is recycled before decoding, so if the decode fails the view shows
		// nothing until the retry succeeds.
		recycleBitmap();

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		try {
			bitmap = BitmapFactory.decodeResource(getResources(), drawableId, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();

			Log.d(TAG, "Try one more time :(");
			System.gc();
			// The Handler is bound to the calling thread's Looper, so the retry runs on that
			// thread.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						setBitmap(BitmapFactory.decodeResource(getResources(), drawableId, options));
					} catch (OutOfMemoryError e2) {
						Log.d(getLogTag(), ":((");
						e2.printStackTrace();
					}
				}
			}, 1000);

		}

		// A new bitmap starts centred: the offset is its middle point in bitmap pixels. After a
		// failed first decode the retry centres it.
		if (bitmap != null) {
			offsetX = bitmap.getWidth() / 2;
			offsetY = bitmap.getHeight() / 2;
		}

	}

	/**
	 * Frees the bitmap's pixels and drops the reference, so onDraw and the other bitmap-guarded
	 * methods do nothing until a new one is set.
	 */
	public void recycleBitmap() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		System.gc();
		invalidate();

	}

	/**
	 * Takes bitmap pixels directly; the offsets are clamped on the next draw.
	 */
	public void centerTo(int drawableX, int drawableY) {
		offsetX = drawableX;
		offsetY = drawableY;
		invalidate();
	}

	public void setFit(FitType fitType) {
		this.fitType = fitType;
	}

	/**
	 * Applies limits in order, each later one overriding the earlier: keep the scaled bitmap at
	 * least half the view in width, then in height, then cap at maxZoom and floor at minZoom. The
	 * last two test the requested value, not the adjusted one: with a 1000 px wide view and a 400
	 * px bitmap, a request of 1 becomes 1.25, but a request of 0.3 ends at minZoom 0.5. Any call
	 * switches the fit to AsIs, notifies zoomListener and redraws.
	 */
	public void setZoom(float zoom) {
		if (bitmap == null)
			return;

		this.zoom = zoom;

		// place limit
		if ((bitmap.getWidth() * zoom) < viewWidth / 2) {
			this.zoom = viewWidth / (bitmap.getWidth() * 2);
		}

		if ((bitmap.getHeight() * zoom) < viewHeight / 2) {
			this.zoom = viewHeight / (bitmap.getHeight() * 2);
		}

		// limit max zoom
		if (zoom > maxZoom) {
			this.zoom = maxZoom;
		}

		if (zoom < minZoom) {
			this.zoom = minZoom;
		}

		setFit(FitType.AsIs);

		if (zoomListener != null) {
			zoomListener.onMapZoomChanged();
		}
		invalidate();
	}

	public float getZoom() {
		return zoom;
	}

	/**
	 * Bounds the offsets so the bitmap edge plus the margins onDraw last wrote stays within half a
	 * view of the centre. With view width 1000, bitmap width 800, zoom 1 and margins of 800,
	 * offsetX is held between 500 - 800 = -300 and 800 + 300 = 1100, and clampOffset narrows it
	 * further when drawn. Before the first draw the margins are 0.
	 */
	public final void clampPan() {
		if (bitmap == null)
			return;

		if (offsetX > (bitmap.getWidth() - ((viewWidth / 2) - offsetRight) / zoom)) {
			offsetX = bitmap.getWidth() - ((viewWidth / 2) - offsetRight) / zoom;
		}

		if (offsetX < (viewWidth / 2 - offsetLeft) / zoom) {
			offsetX = (viewWidth / 2 - offsetLeft) / zoom;
		}

		if (offsetY > (bitmap.getHeight() - ((viewHeight / 2) - offsetBottom) / zoom)) {
			offsetY = bitmap.getHeight() - ((viewHeight / 2) - offsetBottom) / zoom;
		}

		if (offsetY < (viewHeight / 2 - offsetTop) / zoom) {
			offsetY = (viewHeight / 2 - offsetTop) / zoom;
		}

		// When the scaled bitmap plus both margins is narrower than the view, it is centred
		// horizontally instead.
		if (((bitmap.getWidth() * zoom) + offsetRight + offsetLeft) < viewWidth) {
			offsetX = bitmap.getWidth() / 2;

		}

		// Centres the bitmap plus margins vertically; with equal top and bottom margins this is
		// half the bitmap height, e.g. height 600, margins 400, zoom 2: (600 + 200 + 200) / 2 -
		// 200 = 300.
		if (((bitmap.getHeight() * zoom) + offsetTop + offsetBottom) < viewHeight) {

			offsetY = (float) ((bitmap.getHeight() + (offsetTop * 1) / zoom + (1 * offsetBottom) / zoom) / 2) - (offsetTop * 1) / zoom;

		}

	}

	/**
	 * True when zoom is at or below the half-view floor that setZoom enforces in either dimension;
	 * false without a bitmap.
	 */
	public boolean isMinZoomed() {
		if (bitmap == null)
			return false;

		return (zoom <= (viewWidth / (bitmap.getWidth() * 2))) || (zoom <= (viewHeight / (bitmap.getHeight() * 2)));
	}

	public boolean isMaxZoomed() {
		return zoom >= maxZoom;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Centres the offsets on the new bitmap, or zeroes them for null, and redraws; unlike
	 * setDrawableId it leaves the previous bitmap unrecycled.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (bitmap != null) {
			offsetX = bitmap.getWidth() / 2;
			offsetY = bitmap.getHeight() / 2;
		} else {
			offsetX = 0;
			offsetY = 0;
		}
		invalidate();
	}

	/**
	 * Turns a bitmap pixel into a 0 to 1 fraction of the width, the inverse of addPoint's scaling:
	 * 120 on an 800 px bitmap gives 0.15. Without a bitmap it returns 0.
	 */
	public float getPointX(Bitmap mBitmap, int pixelX) {
		if (mBitmap == null) {
			return 0;
		} else {
			Logger.d(TAG, "Bitmap " + mBitmap.getWidth() + " x " + mBitmap.getHeight());
			return (pixelX * 1.0f) / mBitmap.getWidth();
		}
	}

	public float getPointY(Bitmap mBitmap, int pixelY) {
		if (mBitmap == null) {
			return 0;
		} else {

			return (pixelY * 1.0f) / mBitmap.getHeight();
		}
	}

	/**
	 * x and y are a span given as fractions of the bitmap. z is the zoom that would fit that span
	 * in the view; the request is min(z, maxZoom) times 0.3, and setZoom then applies its limits.
	 * A 0.1 by 0.1 span on a 2000 by 1000 bitmap in a 1000 by 600 view gives min(6, 5) = 5, so 1.5
	 * is requested.
	 */
	public void setZoomForRect(float x, float y) {
		if (bitmap == null)
			return;

		x *= bitmap.getWidth();
		y *= bitmap.getHeight();
		float z = Math.min((viewHeight / y), (viewWidth / x));
		setZoom(Math.min(z, maxZoom) * 0.3f);
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextSize(int length) {
		textSize = length;
	}

	public void setTextSizeDIP(int length) {
		setTextSize(dpToPx(length));
	}

	public void setOnMapZoomListener(OnMapZoomListener zoomListener) {
		this.zoomListener = zoomListener;
	}

	public void setMaxZoom(float f) {
		maxZoom = f;
	}

	public void setPopupVisible(boolean b) {
		this.popupVisible = b;
		invalidate();
	}

	public void setPinEnabled(boolean b) {
		pinEnabled = b;
	}

	/**
	 * Installs a detail callback and reloads the booth rectangles for floorId and the
	 * application's website id. The callback looks up the exhibitor by its label, which the touch
	 * code sets to the booth, and by floorId. It stores the result in the static
	 * ExhibitorDetailFragment.exhibitorModel and as JSON under arg_detail, then hands a new
	 * ExhibitorDetailContainer to the listener; with a null listener it only does the lookup.
	 */
	public void parseCSV(final DatabaseHandler.CSVTYPE mCSVType, final String floorId, final OnFragmentInteractionListener listener, final Context mContext) {

		detailCallback = new IOnDetailPressed() {

			@Override
			public void onDetailPressed(String label, float x, float y, Object obj) {
				Log.d(getLogTag(), "here ondetail");
				ExhibitorDAOImpl exhibitorDAOImpl = new ExhibitorDAOImpl(getContext());
				ExhibitorModel exhibitordata = exhibitorDAOImpl.getExhibitordetailForFloorplan(label, floorId);
				if (listener != null) {
					ExhibitorDetailContainer fr = new ExhibitorDetailContainer();
					Bundle args = new Bundle();
					ExhibitorDetailFragment.exhibitorModel = exhibitordata;
					args.putBoolean("can_back", true);
					args.putString("arg_detail", new Gson().toJson(exhibitordata));
					fr.setArguments(args);
					listener.onFragmentInteraction(fr);
				}

			}
		};

		floorPins.clear();

		FloorPlanPixilationDAOImpl mFloorPixilation = new FloorPlanPixilationDAOImpl(mContext);
		floorPins = mFloorPixilation.getPixilationData(mContext, floorId, ((TBApplication) mContext.getApplicationContext()).getmWebsiteId());

	}

	/**
	 * Makes the pin the selection, copies its texts, obj and callback into the popup state and
	 * shows the popup; onDraw still hides it if either coordinate is 0.
	 */
	public void showPopupAt(PinPoint pinPoint) {
		selectedX = pinPoint.x;
		selectedY = pinPoint.y;

		text = pinPoint.text;
		subText = pinPoint.subText;
		selectedObj = pinPoint.obj;
		popupVisible = true;
		detailCallback = pinPoint.callback;
		invalidate();
	}

	/**
	 * Re-reads the current size and refits with the current fitType, so it works before the next
	 * layout; offsets are left unchanged.
	 */
	public void resetZoomAndAngle() {
		angle = 0;
		viewWidth = getWidth();
		viewHeight = getHeight();
		applyFit();
		invalidate();
	}
}
