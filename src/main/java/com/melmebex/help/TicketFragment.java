/*
 * Collects a support ticket (name, email, issue text and an optional image) and submits it through
 * TicketUploadTask. The attachment field opens a dialog that either captures a photo into
 * tempImage.jpg (result 200) or picks one from the gallery (result 100). Permissions are gated
 * first with request codes 7 (camera plus storage) and 8 (storage only), and storage is checked
 * only below API 33. onActivityResult shares selectedImagePath and selectedBitmap with
 * writeBitmapToFile. It downsamples the image, writes upload.jpg, rescales and rotates it per
 * EXIF, and writes upload.jpg again. The submit handler validates the fields and passes
 * selectedImagePath as the optional sixth upload argument.
 */
package com.melmebex.help;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.melmebex.BaseFragment;
import com.melmebex.R;
import com.melmebex.asynctask.ServiceInterfaceNew;
import com.melmebex.customViews.ISimpleDialogListener;
import com.melmebex.customViews.TBDialog;
import com.melmebex.utility.CONSTANTS;
import com.melmebex.utility.Logger;
import com.melmebex.utility.TBToast;
import com.melmebex.utility.TBUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class TicketFragment extends BaseFragment implements View.OnClickListener {
	
	public String className = this.getClass().getName();
	public EditText nameEditText, emailEditText, issueEditText;
	public EditText attachmentEditText;
	public View rootView;
	/**
	 * Created anew on each submit; AsyncTask instances can run only once, so it is never
	 * re-executed.
	 */
	public AsyncTask<String,Integer, String> uploadTask;
	public Context appContext;
	/**
	 * The decoded attachment; a previous one is recycled before a new image is decoded.
	 */
	public Bitmap selectedBitmap;
	/**
	 * For a camera capture this is the FileProvider URI given to the camera; for a gallery pick it
	 * is replaced by the returned URI.
	 */
	public Uri imageUri;
	/**
	 * Stays null until an image is chosen; a failed decode resets it to null, so submit then sends
	 * no attachment.
	 */
	public String selectedImagePath;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_ticket, container, false);
		// The application context is kept for the tablet check in the upload callback, which may
		// run after the fragment's activity is gone.
		appContext = getActivity().getApplicationContext();
		setUpViews();
		return rootView;
	}

	public final void setUpViews() {
		attachmentEditText=(EditText) rootView.findViewById(R.id.edit_attchment);
		nameEditText = (EditText) rootView.findViewById(R.id.edit_name);
		emailEditText = (EditText) rootView.findViewById(R.id.edit_email);
		issueEditText = (EditText) rootView.findViewById(R.id.edit_issue);

		//on click of the attachment field, show the image picker
		attachmentEditText.setOnClickListener(this);
		// The back button is looked up and wired only on tablets, where the form sits on a back
		// stack.
		if(TBUtils.isTablet(getActivity()))
		{
			ImageButton backBtn=(ImageButton) rootView.findViewById(R.id.btn_back);
			backBtn.setOnClickListener(this);
		}
		
		Button submitBtn = (Button) rootView.findViewById(R.id.btn_submit_tckt);
		submitBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// The keyboard is hidden before popping, so it does not stay open over the previous
			// screen.
			InputMethodManager imm=(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);            
            getFragmentManager().popBackStackImmediate();		
			break;
		case R.id.btn_submit_tckt:
			String name = nameEditText.getText().toString();
			// Only the email is trimmed; name and issue count as filled even if they are only
			// spaces.
			String email = emailEditText.getText().toString().trim();
			String issue = issueEditText.getText().toString();
			if(TextUtils.isEmpty(name))
			{
				TBToast.makeToast(v.getContext(),"Please enter Name!",Toast.LENGTH_SHORT).show();
				return;
			}
			/*
			 * check email id.
			 */
			if(TextUtils.isEmpty(email))
			{
				TBToast.makeToast(v.getContext(),"Please enter Email!",Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(issue))
			{
				TBToast.makeToast(v.getContext(),"Please enter Issue/Question!",Toast.LENGTH_SHORT).show();
				return;
			}
			String EMAIL_PATTERN ="\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}\\b";
			if(!Pattern.compile(EMAIL_PATTERN).matcher(email).find() ||
			   email.contains(" "))
			{
				TBToast.makeToast(v.getContext(), getString(R.string.error_invalid_email), Toast.LENGTH_SHORT).show();
				return;
			}
			// These are concatenated without separators into one device string, for example model,
			// then manufacturer, then release.
			String model = Build.MODEL;
			String manufacturer = Build.MANUFACTURER;
			String os = Build.VERSION.RELEASE;

			// The callback treats code "0" with returnType "1" or "2" as success, shows the
			// message and closes the form; anything else keeps the form open.
			uploadTask = new TicketUploadTask(getActivity(), new ServiceInterfaceNew<String>() {
				
				@Override
				public void onComplete(String returnType, String message,
						String code) {
					// The keyboard is hidden on every outcome, before the result is shown.
					InputMethodManager imm=(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
					Log.d(className, returnType+"");
					if (code.equals("0") && returnType.equals("1")) {
						TBToast.makeToast(getActivity(), message,Toast.LENGTH_SHORT).show();
						// On phones the form owns the activity, so finishing closes it; on tablets
						// it is popped from the back stack instead.
						if (!(TBUtils.isTablet(appContext))) {
							getActivity().finish();
						} else {
							getFragmentManager().popBackStackImmediate();
						}
					} else if (code.equals("0") && returnType.equals("2")) {
						TBToast.makeToast(getActivity(), message,Toast.LENGTH_SHORT).show();
						if (!(TBUtils.isTablet(appContext))) {
							getActivity().finish();
						} else {
							getFragmentManager().popBackStackImmediate();
						}
					} else {
						TBToast.makeToast(getActivity(), "Some error occurred. Ticket has not been submitted",Toast.LENGTH_SHORT).show();
					}
				}
			});
			// The arguments are positional: name, email, app name, device string, issue, and the
			// image path only when one is set.
			if(!TextUtils.isEmpty(selectedImagePath)) {
				uploadTask.execute(name, email,
					getActivity().getString(R.string.app_name),
					model + manufacturer
							+ os,
					issue,
					selectedImagePath);
			}else{
				uploadTask.execute(name, email,
						getActivity().getString(R.string.app_name),
						model + manufacturer
								+ os,
						issue);
			}
			break;
			// A tap on the attachment field opens the source chooser instead of editing text.
			case R.id.edit_attchment:
				selectPhotos();
				break;
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The result is judged by re-reading the current grants rather than grantResults: an empty
		// list of missing permissions means everything needed is granted.
		if (requestCode == 7) {
			if (getArryPermission().length == 0) {
				Logger.d(className, "CAMERA and Storage permission has now been granted. Showing preview.");
				pickTicketImage();
			} else {
				TBToast.makeToast(getActivity(),
						"Camera and Storage permission are NOT granted. You can not use this feature to show the Files, Media, Images.",
						Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 8) {
			if (getStorageArryPermission().length == 0) {
				Logger.d(className, "Storage permission has now been granted. Showing preview.");
				chooseImage();
			} else {
				TBToast.makeToast(getActivity(),
						"Storage permission are NOT granted. You can not use this feature to show the Files, Media, Images.",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// Codes other than 7 and 8 belong to the base fragment.
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * The camera writes into tempImage.jpg through a FileProvider URI, so the result intent may
	 * carry no data; onActivityResult handles that case.
	 */
	public void pickTicketImage(){
		
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File tempImageDir=new File(CONSTANTS.DIRECTORY_PATH);
		if(!tempImageDir.exists())
		{
			//create a DIR if it is not exists
			tempImageDir.mkdirs();
		}
		File tempImageFile=new File(tempImageDir,"tempImage.jpg");
		// An existing tempImage.jpg is reused and is overwritten by the next capture.
		if(!tempImageFile.exists())
		{
			//create a tempimage file if it is not exists
			try {
				tempImageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The authority is the package name plus ".provider" and must match the provider the app
		// declares.
		imageUri=	FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", tempImageFile);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
		startActivityForResult(cameraIntent, 200);

	}

	// true if any of the given permissions is not granted
	private boolean isPermissionDeny(String... permissions) {
		// Returns on the first permission that is not granted; called with no permissions, it
		// returns false.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED)
				return true;
		}
		return false;
	}

	/**
	 * Lists only the permissions still missing: camera always, plus read and write storage below
	 * API 33.
	 */
	public final String[] getArryPermission() {
		ArrayList<String> permisionArry = new ArrayList<String>();
		if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
			permisionArry.add(Manifest.permission.CAMERA);

		// From API 33 the legacy storage permissions are left out, so on those versions only
		// CAMERA can appear.
		if (!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU)) {
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				permisionArry.add(Manifest.permission.READ_EXTERNAL_STORAGE);

			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				permisionArry.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		return permisionArry.toArray(new String[permisionArry.size()]);
	}

	/**
	 * The storage-only version of getArryPermission; from API 33 on it always returns an empty
	 * array.
	 */
	public final String[] getStorageArryPermission() {
		ArrayList<String> permisionArry = new ArrayList<String>();
		if (!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU)) {
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				permisionArry.add(Manifest.permission.READ_EXTERNAL_STORAGE);

			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				permisionArry.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		return permisionArry.toArray(new String[permisionArry.size()]);
	}

	public final void requestStoragePermission() {
		// From API 33 on this does nothing.
		if (!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU)) {
			boolean isPermissionDeny = isPermissionDeny(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

			if (isPermissionDeny) {
				// When either storage permission is missing, an explanation dialog comes first,
				// and only OK triggers the request with code 8.
				TBDialog.show(getActivity(),
						"Storage permission is needed to show the files, media, and images. Click OK to change the permission.",
						null, "OK", "Cancel", new ISimpleDialogListener() {
							@Override
							public void onPositiveButtonClicked(int requestCode) {
								requestPermissions(getStorageArryPermission(), 8);
							}

							@Override
							public void onNegativeButtonClicked(int requestCode) {
							}
						});
			} else {
				requestPermissions(getStorageArryPermission(), 8);
			}
		}
	}

	public void chooseImage() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		startActivityForResult(photoPickerIntent, 100);

	}
	public void selectPhotos() {

		// Index 0 is the camera and index 1 the gallery; "Cancel" (index 2) matches neither
		// branch, so it only closes the dialog.
		final CharSequence[] items = { "Take a Photo", "Choose Existing From Library", "Cancel" };

		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				// Computed for every choice, but it only matters below API 33, where both branches
				// test it.
				boolean isPermissionDeny = isPermissionDeny(
						android.Manifest.permission.READ_EXTERNAL_STORAGE,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

				if (item == 0) {
					boolean CameraisPermissionDeny =isPermissionDeny(android.Manifest.permission.CAMERA);

					// The camera needs CAMERA, and below API 33 also both storage permissions; any
					// gap goes through requestCameraPermission.
					if (CameraisPermissionDeny ||
							(!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU) && isPermissionDeny)) {
						requestCameraPermission();
					} else {
						pickTicketImage();
					}
				} else if (item == 1) {
					// From API 33 the gallery opens without any permission check.
					if (TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU) || !isPermissionDeny) {
						chooseImage();
					} else {
						requestStoragePermission();
					}
				}
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();

	}
	public final void requestCameraPermission() {
		// The request goes straight to the system only when no camera rationale is due and storage
		// is already fine; otherwise the explanation dialog comes first.
		if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.CAMERA) &&
				(TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU) || !isPermissionDeny(
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
			requestPermissions(getArryPermission(), 7);
		} else {
			TBDialog.show(getActivity(),
					"Camera and Storage permission is needed to show the Files, Media, Images. Click OK to change the Permission.",
					null, "OK", "Cancel", new ISimpleDialogListener() {
						@Override
						public void onPositiveButtonClicked(int requestCode) {
							requestPermissions(getArryPermission(), 7);
						}

						@Override
						public void onNegativeButtonClicked(int requestCode) {
						}
					});
		}
	}
	/**
	 * Two passes: the first reads only the dimensions, the second decodes with a power-of-two
	 * sample size so the long side lands near 300 pixels.
	 */
	public final Bitmap decodeBitmap(File f) throws IOException{
		int IMAGE_MAX_SIZE = 300;

		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;

		FileInputStream fis = new FileInputStream(f);
		BitmapFactory.decodeStream(fis, null, o);
		fis.close();

		int scale = 1;
		// Images of 300 pixels or less on both sides are decoded at full size (scale 1).
		if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
			// The sample size is 2 raised to round(log2(long side / 300)). For 4000x3000: 300/4000
			// = 0.075, log(0.075)/log(0.5) ≈ 3.74, which rounds to 4, giving scale 16 and about
			// 250x187.
			scale = (int) Math.pow(
					2,
					(int) Math.round(Math.log(IMAGE_MAX_SIZE
							/ (double) Math.max(o.outHeight, o.outWidth))
							/ Math.log(0.5)));
		}

		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		// The stream is reopened because the first pass consumed it.
		fis = new FileInputStream(f);
		Bitmap b = BitmapFactory.decodeStream(fis, null, o2);
		fis.close();

		return b;
	}
	
	/**
	 * Resolves a content URI to a file path through the MediaStore DATA column, and falls back to
	 * the URI's own path when the query returns nothing or fails.
	 */
	public String getPath(Uri uri) {
	    String[] projection = { MediaStore.Images.Media.DATA };
	    String path = null;
	    Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
	    // Any failure reading the column is logged and leaves path null, so the fallback below
	    // applies; the cursor is closed either way.
	    if(cursor!=null) {
	        try {
	        	int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				path = cursor.getString(column);
	        }
	        catch(Exception e) {
	            e.printStackTrace();
	        }
	        cursor.close();
	    }
	    if(path==null) {
	        path = uri.getPath();
	    }
	    return path;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.d("Check", "requestcode: "+requestCode+" resultcode: "+resultCode);
		// Both the camera (200) and the gallery (100) results share this handling; cancelled or
		// other results are ignored.
		if (requestCode == 200 && resultCode == Activity.RESULT_OK
				|| requestCode == 100 && resultCode == Activity.RESULT_OK) {
			// Stays -1 if EXIF reading fails; that value matches no rotation case below, so no
			// rotation is applied.
			int orientation = -1;
            // Gallery picks return a URI in data; a camera capture with EXTRA_OUTPUT usually
            // returns none, so the known temp file path is used.
            if(data!=null && data.getData() != null) {
                imageUri = data.getData();
				selectedImagePath = getPath(imageUri);
            }else {
                //we got empty data as we provided the URI, use it here
                selectedImagePath = CONSTANTS.DIRECTORY_PATH+"tempImage.jpg";
            }
			Logger.d(className, "selectedImagePath: "+selectedImagePath);
			if(selectedImagePath!=null) {
				try {
					// The previous attachment bitmap is freed before a new one is decoded.
					if(selectedBitmap!=null && !selectedBitmap.isRecycled()) {
						selectedBitmap.recycle();
						selectedBitmap=null;
					}
					ExifInterface exif = new ExifInterface(selectedImagePath);
					orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

					selectedBitmap = decodeBitmap(new File(selectedImagePath));

				} catch (FileNotFoundException e) {
					// An unreadable file clears the path, so submit sends no attachment.
					selectedImagePath = null;
					e.printStackTrace();
				} catch (IOException e) {
					selectedImagePath = null;
					e.printStackTrace();
				}catch (OutOfMemoryError e) {
					// On OutOfMemoryError the path is kept, but selectedBitmap stays null, so the
					// resize step below is skipped.
					e.printStackTrace();
				}
			}
            if(selectedBitmap!=null) {

                Logger.d("Check: ", "Image props: "+ selectedBitmap.getWidth()+":"+ selectedBitmap.getHeight());
                // The first write stores the downsampled bitmap as upload.jpg, which is then read
                // back for rescaling.
                writeBitmapToFile();

                String uploadTmpIMagePath=CONSTANTS.DIRECTORY_PATH+"upload.jpg";
                File  uploadtmpImgFile=new File(uploadTmpIMagePath);
                if(uploadtmpImgFile.exists())
                {
                    Bitmap uploadImg=BitmapFactory.decodeFile(uploadTmpIMagePath);

                    int width = uploadImg.getWidth();
                    int height = uploadImg.getHeight();

                    // adjusting the Image for proper aspect ratio
                    int newWidth = 500;
                    int newHeight = 500;

                    // calculate the scale
                    float scaleWidth = ((float) newWidth) / width;
                    // The larger of the two ratios is used, so the smaller side reaches 500. For
                    // 250x187: 500/250 = 2 and 500/187 ≈ 2.67, so scale 2.67 gives about 668x500.
                    float scaleHeight = ((float) newHeight) / height;
                    // create a matrix for the manipulation
                    Matrix matrix = new Matrix();
                    // resize the bit map
                    float scale = Math.max(scaleWidth, scaleHeight);
                    // The scale is applied before the rotation, so the rotation acts on the
                    // already-scaled image.
                    matrix.postScale(scale, scale);
                    // apply the rotation from the EXIF orientation
					if (orientation != ExifInterface.ORIENTATION_NORMAL) {
						// Only plain 90, 180 and 270 degree rotations are handled; other EXIF
						// values such as flips leave the image unrotated.
						if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
							matrix.postRotate(90);
						} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
							matrix.postRotate(180);
						} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
							matrix.postRotate(270);
						}
					}
                    selectedBitmap=null;
                    // Filtering is enabled for smoother scaling, and the result replaces
                    // selectedBitmap for the second write.
                    selectedBitmap = Bitmap.createBitmap(uploadImg, 0, 0,width, height, matrix, true);
                    // The second write overwrites upload.jpg with the scaled and rotated image.
                    writeBitmapToFile();


                }
                // The field shows selectedImagePath, the picked or captured file, not upload.jpg.
                Logger.d("Check: ", "Image props2: "+ selectedBitmap.getWidth()+":"+ selectedBitmap.getHeight());
                ((EditText) rootView.findViewById(R.id.edit_attchment)).setText(selectedImagePath);
            }
		}

	}
	/**
	 * Always writes to upload.jpg in CONSTANTS.DIRECTORY_PATH at JPEG quality 80, replacing any
	 * earlier file.
	 */
	public void writeBitmapToFile()
	{
		FileOutputStream out;
		try
		{
			File  uploadtmpImgDir=new File(CONSTANTS.DIRECTORY_PATH);
			if(!uploadtmpImgDir.exists())
			{
				//create a DIR if it is not exists
				uploadtmpImgDir.mkdirs();
			}
			// The file is opened, which truncates it, before the null check, so a null bitmap
			// leaves an empty upload.jpg.
			out = new FileOutputStream(CONSTANTS.DIRECTORY_PATH+"upload.jpg");
			// write the compressed bitmap at the destination specified by filename.
			if(selectedBitmap!=null) {
                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

            }
			out.close();
		}
		catch (IOException e)
		{

			// A failure is only logged; callers cannot tell whether upload.jpg was written.
			Logger.d(className,"Image write failed!");
			e.printStackTrace();
		}
	}



}
