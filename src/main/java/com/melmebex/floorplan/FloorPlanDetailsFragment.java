/*
 * Shows one floor plan image in a zoomable view and opens exhibitor details from it. onCreateView
 * inflates the layout, wires the optional full-screen buttons and records a click count for the
 * plan id. onActivityCreated then loads the image named in the arguments, from the app's assets
 * first and otherwise from the app directory. It then asks the view to parse the exhibitor CSV for
 * the named plan, passing this fragment as the listener. The view can call back into
 * onFragmentInteraction with a fragment, which goes to the detail pane on tablets or to a separate
 * activity on phones, and the bitmap is released in onDestroy.
 */
package com.melmebex.floorplan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melmebex.BaseFragment;
import com.melmebex.ClickCountDAOImpl;
import com.melmebex.OnFragmentInteractionListener;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.customViews.TBDialog;
import com.melmebex.db.handler.DatabaseHandler;
import com.melmebex.exhibitor.ExhibitorDetailActivity;
import com.melmebex.utility.Logger;
import com.melmebex.utility.TBToast;
import com.melmebex.utility.TBUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FloorPlanDetailsFragment extends Fragment implements View.OnClickListener, OnFragmentInteractionListener {

    public String logTag = getClass().getName();
    public ResizablefloorImageView floorPlanImageView;
    /**
     * Set in onCreateView; it chooses between pane replacement and starting an activity in
     * onFragmentInteraction.
     */
    public boolean isTablet;
    public Context context;
    /**
     * Holds the host activity only when it implements OnFragmentInteractionListener; otherwise the
     * failed cast leaves it null.
     */
    public OnFragmentInteractionListener listener;
    /**
     * Injected through setImgBtnFullScreen; it must be set before onCreateView runs, or neither
     * button is wired.
     */
    public ImageButton fullScreenImgBtn;
    public ImageButton fullScreenImgBtnClose;

    /**
     * Adds the fragment to the back stack, so Back returns to the floor plan.
     */
    public final void addNewFragment(Fragment fragment) {
        addNewFragment(fragment, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so floorPlanImageView is already found when setFloorPlanImage
        // uses it; without arguments nothing is loaded.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String floorplanImageName = bundle.getString("floorplan_image_name");
            setFloorPlanImage(floorplanImageName);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = ((OnFragmentInteractionListener) getActivity());
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
            listener = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnFullScreen:
                if (getArguments() != null) {
                    // Copies this fragment's arguments, so the full-screen screen gets the same
                    // image name, plan name and id.
                    Intent intent = new Intent(getActivity(), FullScreenFloorPlanDetailsActivity.class);
                    intent.putExtras(getArguments());
                    getActivity().startActivity(intent);
                }
                break;
            // Shown only in full-screen mode, where closing means finishing the hosting activity.
            case R.id.imgBtnFullScreenClose:
                getActivity().finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.floor_plan_fragment, container, false);
        context = getActivity();
        isTablet = TBUtils.isTablet(context);
        floorPlanImageView = (ResizablefloorImageView) rootView.findViewById(R.id.img_floorplan);

        // Buttons are only configured on tablets and only when both were injected beforehand;
        // phones leave them untouched.
        if (isTablet && fullScreenImgBtn != null && fullScreenImgBtnClose != null) {
            // The "is_fullscreen" flag decides which of the two buttons is visible and listening;
            // a missing flag counts as false.
            if (getArguments() != null && getArguments().getBoolean("is_fullscreen")) {
                fullScreenImgBtn.setVisibility(View.GONE);
                fullScreenImgBtnClose.setVisibility(View.VISIBLE);
                fullScreenImgBtnClose.setOnClickListener(this);
            } else {
                fullScreenImgBtn.setVisibility(View.VISIBLE);
                fullScreenImgBtnClose.setVisibility(View.GONE);
                fullScreenImgBtn.setOnClickListener(this);
            }
        }

        // A null arguments bundle, a missing id or a non-numeric id throws here; the catch logs it
        // so the view is still returned without a click record.
        try {
            String pFloorPlanID = getArguments().getString("floorplan_image_id");
            ClickCountDAOImpl clickCountDaoImp=new ClickCountDAOImpl(getActivity());
            clickCountDaoImp.insertClickCount(70,Integer.parseInt(pFloorPlanID),"FloorPlan Details");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if onCreateView never ran; otherwise the view frees its bitmap when the fragment is
        // destroyed.
        if (floorPlanImageView != null) {
            floorPlanImageView.recycleBitmap();
        }
    }

    @Override
    public void onFragmentInteraction(BaseFragment fragment) {
        if (fragment != null) {
            if (isTablet) {
                // Marks the new fragment so it knows it was pushed over the floor plan; this needs
                // the fragment to already carry an arguments bundle.
                fragment.getArguments().putBoolean("can_back", true);
                addNewFragment(fragment);
            } else {
                // On phones the fragment's arguments are forwarded as extras, with the detail
                // string as the screen title.
                Intent intent = new Intent(getActivity(), ExhibitorDetailActivity.class);
                intent.putExtras(fragment.getArguments());
                intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.detail));
                startActivity(intent);
            }
        }
    }

    /**
     * The bitmap source is picked in order: assets, then a file of the same name in the app
     * directory, then a message explaining why nothing was shown.
     */
    public void setFloorPlanImage(String floorPlanImageFileName) {
        String outPath = ((TBApplication) getActivity().getApplicationContext())
                .getDirectoryPath();
        File imageFile;
        // mkdirs ensures the app directory exists before the file lookup below; its result is not
        // checked.
        File Dir = new File(outPath);
        Dir.mkdirs();

        // The zoom is applied before any bitmap is set, so it applies to whichever source wins.
        floorPlanImageView.setZoom(2f);

        InputStream assetFileStream = null;
        try {
            // An IOException here just means the asset is absent, leaving assetFileStream null to
            // select the file path.
            assetFileStream = getActivity().getAssets().open(floorPlanImageFileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (assetFileStream != null) {
            BufferedInputStream bis = new BufferedInputStream(assetFileStream);
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            floorPlanImageView.setBitmap(bitmap);
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The file path below is skipped; parseCSV at the end hooks up the booths in every case.
        }
        else
        {
            // The file name is appended directly to the directory path with no separator added.
            imageFile = new File(outPath + floorPlanImageFileName);
            if (imageFile.exists()) {
                floorPlanImageView.setBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
            }
            else {
                int haveStoragePermission = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                // WRITE is checked only once READ is granted, so a denied READ is already enough
                // to count as denied.
                if (haveStoragePermission == PackageManager.PERMISSION_GRANTED) {
                    haveStoragePermission = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                // From API 33 on, storage permissions are ignored and a missing file always gives
                // the toast.
                boolean isPermissionDeny = !TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU)
                        && haveStoragePermission != PackageManager.PERMISSION_GRANTED;

                if (isPermissionDeny) {
                    TBDialog.show(getActivity(),
                            "File and Media permissions have not been granted. Please go to home screen, sync the app and accept the permission to use this feature.",
                            null, "OK");
                }
                else {
                    TBToast.makeToast(getActivity(), "Floorplan not found", Toast.LENGTH_SHORT).show();

                }
            }
        }
        // This runs even when no image was found, and it uses the "floorplan_name" argument, not
        // the image file name.
        floorPlanImageView.parseCSV(DatabaseHandler.CSVTYPE.EXHIBITOR, getArguments().getString("floorplan_name"), this, context);
    }

    public void setImgBtnFullScreen(ImageButton imageButton) {
        fullScreenImgBtn = imageButton;
    }

    public void setImgBtnFullScreenClose(ImageButton imageButton) {
        fullScreenImgBtnClose = imageButton;
    }

    /**
     * Replaces whatever sits in detail_container, tagged "detail_fragment"; getActivity() is
     * cast-free here, so the host must be a fragment activity.
     */
    public final void addNewFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction
                = getActivity().getSupportFragmentManager().beginTransaction();

        // The order is enter, exit, pop enter, pop exit, so Back slides the views the opposite
        // way.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.detail_container, fragment, "detail_fragment");

        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }
}
