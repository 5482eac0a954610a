package com.melmebex.customViews;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.melmebex.floorplan.ResizablefloorImageView;

/**
 * A floor-plan pin that callers hand over in a Bundle ("extra_pin"): its position in bitmap pixels
 * and the two lines of its popup travel; the callback, object and tap rectangle do not.
 */
public class PinPoint extends com.melmebex.floorplan.PinPoint implements Parcelable {

	public PinPoint(String text, String subText, float x, float y,
			ResizablefloorImageView.IOnDetailPressed callback, Object obj, RectF bounds) {
		super(text, subText, x, y, callback, obj, bounds);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in createFromParcel: text, subText, x, y.
		dest.writeString(text);
		dest.writeString(subText);
		dest.writeFloat(x);
		dest.writeFloat(y);
	}

	public static final Creator<PinPoint> CREATOR = new Creator<PinPoint>() {
		@Override
		public PinPoint createFromParcel(Parcel in) {
			// Arguments evaluate left to right, so the four reads follow the write order.
			// Callback, object and bounds do not travel, so a pin read from a Parcel has them
			// null.
			return new PinPoint(in.readString(), in.readString(), in.readFloat(), in.readFloat(), null, null, null);
		}

		@Override
		public PinPoint[] newArray(int size) {
			return new PinPoint[size];
		}
	};
}
