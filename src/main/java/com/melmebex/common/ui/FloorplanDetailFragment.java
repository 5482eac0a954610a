/*
 * Shows a floor-plan image with tappable pins and routes a tap on a pin's detail to a detail
 * screen. The image and pins come from the fragment arguments: onCreateView inflates the layout
 * and calls setUpViews, which loads the image through setFloorPlanImage and then places each pin.
 * A pin's pixel position is turned into a fraction of the bitmap size by getPointX and getPointY.
 * When a pin's detail is pressed, onDetailPressed uses the "MAPIT_TYPE" argument and isTablet (set
 * in onActivityCreated) to hand a fragment to the listener or start an activity.
 */
package com.melmebex.common.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.melmebex.DetailBaseFragmentInterface;
import com.melmebex.OnFragmentInteractionListener;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.customViews.PinPoint;
import com.melmebex.customViews.ResizableImageView;
import com.melmebex.customViews.TBDialog;
import com.melmebex.db.handler.DatabaseHandler;
import com.melmebex.exhibitor.ExhibitorDetailActivity;
import com.melmebex.exhibitor.ExhibitorDetailContainer;
import com.melmebex.schedule.ScheduleDetail;
import com.melmebex.schedule.ScheduleDetailActivity;
import com.melmebex.sponsor.SponsorDetailActivity;
import com.melmebex.sponsor.SponsorDetailContainer;
import com.melmebex.utility.Logger;
import com.melmebex.utility.TBToast;
import com.melmebex.utility.TBUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FloorplanDetailFragment extends Fragment implements
		DetailBaseFragmentInterface,
		ResizableImageView.IOnDetailPressed {

	/**
	 * Built from the runtime class, so a subclass logs under its own name.
	 */
	public final String logTag = getClass().getName();

	/**
	 * Argument key for an ArrayList of PinPoint whose x and y are pixel positions in the
	 * floor-plan bitmap.
	 */
	public static final String EXTRA_PIN = "extra_pin";

	public OnFragmentInteractionListener listener;
	public View rootView;
	public boolean isTablet = false;
	public ResizableImageView imageView;

	public FloorplanDetailFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// On a tablet a failed cast leaves listener null, and onDetailPressed then does nothing on
		// a tablet for any type.
		isTablet = TBUtils.isTablet(getActivity());
		if (isTablet) {
			try {
				listener = (OnFragmentInteractionListener) getActivity();
			} catch (Exception e) {
				Logger.e(logTag, e.getMessage());
				listener = null;
			}
		}

	}

	/**
	 * Returns the x pixel as a fraction of the bitmap width, for example 300 on a 1200-wide bitmap
	 * gives 0.25; a null bitmap gives 0.
	 */
	public float getPointX(Bitmap image, int adjustedX) {
		float result = 0;
		if (null != image) {
			Logger.d(logTag, "Bitmap " + image.getWidth() + " x " + image.getHeight());
			result = adjustedX * 1.0f / image.getWidth();
		}
		return result;
	}

	/**
	 * Same as getPointX but against the height, for example 450 on a 900-high bitmap gives 0.5.
	 */
	public float getPointY(Bitmap image, int adjustedY) {
		float result = 0;
		if (null != image) {
			result = adjustedY * 1.0f / image.getHeight();
		}
		return result;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_floorplan, container, false);

		// Needs rootView to be set first, since setUpViews finds the image view inside it.
		setUpViews();

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the floor-plan bitmap held by the view when the fragment goes away.
		if (imageView != null)
			imageView.recycleBitmap();
	}

	/**
	 * <pre>
	 * if tablet then 
	 * 	it hands the detail fragment for the type of data to the listener
	 * else it starts the detail activity for the type of data
	 * in full screen mode it closes the activity instead
	 * </pre>
	 */
	@Override
	public void onDetailPressed(String text, float x, float y, final Object data) {
		Bundle args = getArguments();
		// Taps do nothing unless the arguments carry "MAPIT_TYPE"; a missing "is_fullscreen" reads
		// as false, so the detail screen opens.
		if(args != null && args.containsKey("MAPIT_TYPE")) {
			if(!getArguments().getBoolean("is_fullscreen")) {
				DatabaseHandler.CSVTYPE type = (DatabaseHandler.CSVTYPE) args.get("MAPIT_TYPE");
				switch (type) {
					case SCHEDULE:
						if (isTablet) {
							if (listener != null) {
								ScheduleDetail fragment = new ScheduleDetail();
								fragment.setArguments(new Bundle());
								listener.onFragmentInteraction(fragment);
							}
						}
						else{
							Intent intent = new Intent(getActivity(), ScheduleDetailActivity.class);
							intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.detail));
							startActivity(intent);
						}
						break;

					case EXHIBITOR:
						if (isTablet) {
							if (listener != null) {
								ExhibitorDetailContainer fragment = new ExhibitorDetailContainer();
								fragment.setArguments(new Bundle());
								listener.onFragmentInteraction(fragment);
							}
						} else {
							Intent detailIntent = new Intent(getActivity(), ExhibitorDetailActivity.class);
							detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							detailIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.detail));
							startActivity(detailIntent);
						}
						break;

					// Every type other than SCHEDULE and EXHIBITOR opens the sponsor detail.
					default:
						if (isTablet) {
							if (listener != null) {
								SponsorDetailContainer fragment = new SponsorDetailContainer();
								fragment.setArguments(new Bundle());
								listener.onFragmentInteraction(fragment);
							}
						} else {
							Intent intent = new Intent(getActivity(), SponsorDetailActivity.class);
							intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.detail));
							startActivity(intent);
						}
						break;
				}
			} else {
				// In full-screen mode the map was opened on top of a detail, so closing the
				// activity returns there.
				getActivity().finish();
			}

		}
	}

	public void setFloorPlanImage(String fileName) {
		// The zoom is set before the bitmap is loaded.
		imageView.setZoom(2.0f);
		String dir = ((TBApplication) getActivity().getApplicationContext()).getDirectoryPath();
		new File(dir).mkdirs();
		InputStream inputSteam = null;
		try {
			// Looks in the app assets first; an IOException here only means the file is not an
			// asset, and the directory on disk is tried next.
			inputSteam = getActivity().getAssets().open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (inputSteam != null) {
			BufferedInputStream bis = new BufferedInputStream(inputSteam);
			Bitmap bitmap = BitmapFactory.decodeStream(bis);
			imageView.setBitmap(bitmap);
			try {
				bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Returns so that the disk copy is not read once an asset was found.
			return;
		}
		// The directory and file name are joined with no separator, so one of them must supply it.
		File file = new File(dir + fileName);
		if (file != null && file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			imageView.setBitmap(bitmap);
		} else {
			boolean permissionsDenied = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

			// A missing file gets a plain "not found" toast when the API check passes or both
			// storage permissions are granted; otherwise the user is told to grant them.
			if (TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU) || !permissionsDenied)
				TBToast.makeToast(getActivity(), "Floorplan not found", Toast.LENGTH_SHORT).show();
			else
				TBDialog.show(getActivity(), "File and Media permissions have not been granted. Please go to home screen, sync the app and accept the permission to use this feature.", null, "OK");

		}
	}

	public final void setUpViews() {
		imageView = (ResizableImageView) rootView.findViewById(R.id.img_floorplan);
		// The image must be loaded before any pins, because getPointX and getPointY divide by the
		// loaded bitmap's size.
		if (getArguments() != null && getArguments().size() > 0) {
			setFloorPlanImage(getArguments().getString(
					"floorplan_image_name"));

			if (getArguments().containsKey(EXTRA_PIN)) {
				ArrayList<PinPoint> pins = getArguments().getParcelableArrayList(
						EXTRA_PIN);
				for (int i = 0; i < pins.size(); i++) {
					PinPoint pin = pins.get(i);
					// The cast to int drops any fraction, so a pin at 150.7 is placed from pixel
					// 150.
					float x = getPointX(imageView.getBitmap(), (int) pin.x);
					float y = getPointY(imageView.getBitmap(), (int) pin.y);
					PinPoint point = imageView.addPoint(x, y, pin.text, pin.subText,
							this, 1);
					// Only the first pin that was added gets its popup opened and the view centred
					// on it.
					if (i == 0 && point != null) {
						imageView.showPopupAt(point);
						imageView.centerTo(x, y);
					}
				}
				imageView.setTextColor(getResources().getColor(R.color.list_sub_titles1));
			}
		}
	}

	@Override
	public boolean isBaseFragmentInDetailHierarchy() {
		// Always true.
		return true;
	}
}
