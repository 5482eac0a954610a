/*
 * Shows one clone record in a WebView, read from a JSON string under the "arg_detail" argument.
 * onCreateView parses the record and sets up the tablet full-screen buttons. onActivityCreated
 * then calls setUpData, which needs the root view and record from onCreateView, so that order must
 * hold. setUpData loads the record's URL; when there is none, it builds HTML from string resources
 * around the title and either the description or the upload file. Links to listed document types
 * and mailto addresses go to another app, others stay in the WebView, and back presses step
 * through its history before reaching the activity.
 */
package com.melmebex.clone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;

import com.google.gson.Gson;
import com.melmebex.BaseFragment;
import com.melmebex.R;
import com.melmebex.utility.Logger;
import com.melmebex.utility.TBUtils;

import java.util.ArrayList;

public class CloneDetailFragment extends BaseFragment implements View.OnClickListener {

	private CloneModel mCurrentClone;
	private View mRootView;
	private WebView clonedailypage;
	private ProgressBar mProgressBar;
	/**
	 * Set once in onCreateView; decides whether the full-screen buttons and the in-page back
	 * button are used.
	 */
	private boolean isTablet = false;
    public ImageButton imgBtnFullScreen;
    public ImageButton imgBtnFullScreenClose;
	/**
	 * Handler for the in-page back button that setUpData reveals on tablets. It pops the top
	 * back-stack entry, steps the WebView back one page, and hides the button's container once no
	 * earlier page remains.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.btn_back:
				getActivity().getSupportFragmentManager().popBackStackImmediate();
				clonedailypage.goBack();
				if (!clonedailypage.canGoBack())
					mRootView.findViewById(R.id.back_container).setVisibility(View.GONE);
				break;
			}

		}
	};
	/**
	 * Lower-case extensions, checked against the text after a link's last dot.
	 */
	private ArrayList<String> docSupported = new ArrayList<String>();

	public CloneDetailFragment() {
		// file extensions handed to the OS instead of the web view
		docSupported.add("doc");
		docSupported.add("docx");

		docSupported.add("xls");
		docSupported.add("xlsx");

		docSupported.add("ppt");
		docSupported.add("pptx");

		docSupported.add("odt");
		docSupported.add("ods");

		docSupported.add("pages");

		docSupported.add("ai");
		docSupported.add("zip");
		docSupported.add("txt");
		docSupported.add("pdf");
		docSupported.add("rar");
	}

	/**
	 * Hands the address to whatever app handles ACTION_VIEW for it; startActivity throws
	 * ActivityNotFoundException when no app does.
	 */
	private void openURL(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	private void setUpData() {

		// Without a record nothing is set up and clonedailypage stays null, so goBack then returns
		// false.
		if (mCurrentClone != null) {

			clonedailypage = (WebView) mRootView.findViewById(R.id.web_showdaily_answer);
			mProgressBar = (ProgressBar) mRootView.findViewById(R.id.pB1);
			clonedailypage.clearCache(true);
			WebSettings settings = clonedailypage.getSettings();
			clonedailypage.clearHistory();
			clonedailypage.getSettings().setJavaScriptEnabled(true);
			clonedailypage.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			clonedailypage.getSettings().setDomStorageEnabled(true);
			clonedailypage.getSettings().setBuiltInZoomControls(true);
			clonedailypage.getSettings().setLoadWithOverviewMode(true);
			settings.setTextSize(WebSettings.TextSize.LARGEST);
			clonedailypage.getSettings().setUseWideViewPort(true);
			clonedailypage.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					// check the extension for file links ...
					// some type of files not supported on mobile devices and
					// handle by OS only
					if (url.contains(".") && !url.startsWith("http://docs.google.com") && !url.startsWith("https://docs.google.com") && docSupported.contains(url.substring(url.lastIndexOf(".") + 1).toLowerCase())) {
						openURL(url);
					} else if (url.startsWith("mailto:")) {
						openURL(url);
					} else {
						Logger.d("url", url);
						// Loading the link here and returning true keeps navigation inside this
						// WebView.
						clonedailypage.loadUrl(url);
						// Each in-page navigation on a tablet shows the back container and
						// attaches its listener again.
						if (isTablet) {
							mRootView.findViewById(R.id.back_container).setVisibility(View.VISIBLE);
							mRootView.findViewById(R.id.btn_back).setOnClickListener(mClickListener);
						}
					}

					return true;

				}

			});

			clonedailypage.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int progress) {
					// Shows the bar while progress is below 100 and hides it at 100.
					if (progress < 100 && mProgressBar.getVisibility() == ProgressBar.GONE) {
						mProgressBar.setVisibility(ProgressBar.VISIBLE);
					}
					mProgressBar.setProgress(progress);
					if (progress == 100) {
						mProgressBar.setVisibility(ProgressBar.GONE);
					}
				}
			});

			// With no URL, the page is built locally in a single-column layout.
			if (TextUtils.isEmpty(mCurrentClone.getUrl())) {
				String answer = "";
				clonedailypage.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

				// Takes the text after the last '/', or the whole value when there is no '/'; a
				// value ending in '/' gives an empty name. "up/img/a.png" gives "a.png", so the
				// image template is used, and it receives the full upload path.
				String uploadFileName = mCurrentClone.getUploadFile().substring(mCurrentClone.getUploadFile().lastIndexOf('/') + 1);
				if (TextUtils.isEmpty(uploadFileName)) {
					// The '#' is stripped from the link colour before it goes into the template.
					answer = getString(R.string.clone_detail, getString(R.string.Link_Colour).replace("#", ""), mCurrentClone.getTitle(), mCurrentClone.getDescription());
				} else {
					answer = getString(R.string.clone_detail_image, getString(R.string.Link_Colour).replace("#", ""), mCurrentClone.getTitle(), mCurrentClone.getUploadFile());
				}

				byte[] data = answer.getBytes();
				// Sending the HTML as base64, with the charset in the MIME type, keeps characters
				// such as '#' and '%' from being read as URL syntax by loadData.
				clonedailypage.loadData(Base64.encodeToString(data, Base64.NO_PADDING), "text/html; charset=utf-8", "base64");

			} else {
				clonedailypage.loadUrl(mCurrentClone.getUrl());
			}
		}

	}

	/**
	 * Returns true only when the WebView exists and stepped back a page, so the back callback
	 * knows whether to pass the press on.
	 */
	public boolean goBack() {
		if (clonedailypage != null && clonedailypage.canGoBack()) {
			clonedailypage.goBack();
			return true;
		}
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// setUpData runs here, after onCreateView has set mRootView and mCurrentClone.
		setUpData();
		requireActivity()
				.getOnBackPressedDispatcher()
				.addCallback(this, new OnBackPressedCallback(true) {
					@Override
					public void handleOnBackPressed() {
						// With no page to step back to, the press goes on to the activity.
						if (!goBack()) {
							// Disabling first makes the dispatcher reach the next handler instead
							// of this callback again; re-enabling catches later presses.
							setEnabled(false);
							requireActivity().getOnBackPressedDispatcher().onBackPressed();
							setEnabled(true);
						}
					}
				});
	}

	@Override
	public void onClick(View view) {

		// The full-screen button opens FullScreenCloneDetailsActivity with this fragment's own
		// arguments, and the close button finishes the host activity; both are wired only on
		// tablets.
		switch (view.getId()) {
		case R.id.imgBtnFullScreen:
        	if(getArguments() != null){
        		Intent intent = new Intent(getActivity(), FullScreenCloneDetailsActivity.class);
				intent.putExtras(getArguments());
				getActivity().startActivity(intent);
        	}
			break;
		case R.id.imgBtnFullScreenClose:
			getActivity().finish();
			break;
        }
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_clone_detail, container, false);
		isTablet = TBUtils.isTablet(getActivity());
		Bundle arg = getArguments();
		// Without "arg_detail" the record stays null and only an error is logged.
		if (arg != null && arg.containsKey("arg_detail")) {
			mCurrentClone = new Gson().fromJson(getArguments().getString("arg_detail"), CloneModel.class);
		} else {
			Logger.e(getClass().getName(), "Pass arguments..");
		}

		if (isTablet) {
			imgBtnFullScreen =(ImageButton) mRootView.findViewById(R.id.imgBtnFullScreen);
			imgBtnFullScreenClose =(ImageButton) mRootView.findViewById(R.id.imgBtnFullScreenClose);
						
			// getBoolean returns false when "is_fullscreen" is absent, so the open button shows by
			// default. Off tablets neither button is looked up and both fields stay null.
			if(getArguments() != null && getArguments().getBoolean("is_fullscreen")){
					imgBtnFullScreen.setVisibility(View.GONE);
					imgBtnFullScreenClose.setVisibility(View.VISIBLE);		
					imgBtnFullScreenClose.setOnClickListener(this);
			}
			else{	
					imgBtnFullScreen.setVisibility(View.VISIBLE);
					imgBtnFullScreenClose.setVisibility(View.GONE);
					imgBtnFullScreen.setOnClickListener(this);
			}
		}

		return mRootView;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Replaces the button reference only; no listener is attached to the new view.
     */
    public void setImgBtnFullScreen(ImageButton imgBtnFullScreen) {
        this.imgBtnFullScreen = imgBtnFullScreen;
    }

    public void setImgBtnFullScreenClose(ImageButton imgBtnFullScreenClose) {
        this.imgBtnFullScreenClose = imgBtnFullScreenClose;
    }
}
