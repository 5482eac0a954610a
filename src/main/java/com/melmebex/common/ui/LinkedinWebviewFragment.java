/*
 * Logs the user in with LinkedIn's OAuth2 code flow inside a WebView and stores the access token
 * it gets. onCreateView loads the authorization page with a random state value and intercepts the
 * redirect to the callback address. It checks that the returned state matches, takes the code from
 * the redirect and starts AccessTokenTask. The task exchanges the code off the main thread, then
 * saves the token and closes the activity. Back presses are ignored while the page is shown.
 */
package com.melmebex.common.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import com.melmebex.BaseFragment;
import com.melmebex.R;
import com.melmebex.utility.TBUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkedinWebviewFragment extends BaseFragment {

	/**
	 * Written by AccessTokenTask on its background thread and read in onPostExecute.
	 */
	public String accessToken = null;
	/** This login's state, sent with the authorization request and checked on its callback. */
	public String oauthState = new BigInteger(130, new SecureRandom()).toString(32);
	public WebView webView;
	public ProgressDialog progressDialog;
	public View rootView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// This callback is enabled and tied to the fragment's lifecycle, so it takes every back
		// press while the fragment is started.
		requireActivity().getOnBackPressedDispatcher().addCallback(LinkedinWebviewFragment.this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				// back presses are swallowed while on the login page
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_linkedin_webview,
				container, false);

		webView = (WebView) rootView.findViewById(R.id.main_activity_web_view);
		webView.requestFocus(View.FOCUS_DOWN);
		// Stays up until the first page finishes loading.
		progressDialog = ProgressDialog.show(getActivity(), "", "Loading...",
				true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for every URL keeps all pages inside this WebView; the callback
				// page itself is never loaded.
				if (url.startsWith("https://events.example/auth/linkedin/callback")) {
					Log.i("Authorize", "");
					Uri uri = Uri.parse(url);
					String state = uri.getQueryParameter("state");
					// A redirect without the state sent in the request, or with a different one,
					// is dropped, and the user stays on the login page.
					if (state == null || !state.equals(oauthState)) {
						Log.e("Authorize", "State token doesn't match");
						return true;
					}

					String authorizationToken = uri.getQueryParameter("code");
					// The redirect may carry no code, for example when the user turns the login
					// down; nothing further happens then.
					if (authorizationToken == null) {
						return true;
					}
					String accessTokenUrl = getAccessTokenUrl(authorizationToken);
					AccessTokenTask tokenTask = new AccessTokenTask();
					tokenTask.execute(accessTokenUrl);

				} else {
					webView.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		});

		String authorizationUrl = getAuthorizationUrl(oauthState);
		webView.loadUrl(authorizationUrl);

		return rootView;
	}

	public static String getAuthorizationUrl(String state) {
		return "https://www.linkedin.com/uas/oauth2/authorization" + "?response_type=code&client_id="
				+ "YOUR_LINKEDIN_CLIENT_ID" + "&state=" + state
				+ "&redirect_uri=" + "https://events.example/auth/linkedin/callback";
	}

	public static String getAccessTokenUrl(String authorizationToken) {
		// The code is put into the URL as received, with no encoding.
		return "https://www.linkedin.com/uas/oauth2/accessToken" + "?grant_type="
				+ "authorization_code" + "&code=" + authorizationToken
				+ "&client_id=" + "YOUR_LINKEDIN_CLIENT_ID" + "&redirect_uri="
				+ "https://events.example/auth/linkedin/callback" + "&client_secret="
				+ "YOUR_LINKEDIN_CLIENT_SECRET";
	}

	public class AccessTokenTask extends AsyncTask<String, Void, Boolean> {

		@Override
		public void onPreExecute() {
			// Replaces the dialog field, so onPostExecute dismisses this dialog rather than the
			// page-load one.
			progressDialog = ProgressDialog.show(getActivity(), "", "Loading...", true);
		}

		@Override
		public Boolean doInBackground(String... urls) {
			if (urls.length > 0) {
				String url = urls[0];
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoInput(true);
					conn.setDoOutput(true);

					// The request body is empty; every parameter travels in the query string built
					// by getAccessTokenUrl.
					OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
					writer.flush();
					writer.close();

					InputStream inputStream = conn.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
					StringBuffer buffer = new StringBuffer();
					String line;
					while ((line = reader.readLine()) != null) {
						buffer.append(line);
						// Lines are joined with '\r', which the JSON parser reads as whitespace.
						buffer.append('\r');
					}
					reader.close();
					String response = buffer.toString();
					JSONObject jsonObj = new JSONObject(response);
					// A response without "access_token" still counts as success, and null is then
					// saved.
					accessToken = jsonObj.has("access_token") ? jsonObj.getString("access_token") : null;
					return true;
				} catch (IOException e) {
					Log.e("Authorize","Error Http response " + e.getLocalizedMessage());
				} catch (JSONException e) {
					Log.e("Authorize","Error Parsing Http response " + e.getLocalizedMessage());
				} catch ( Exception e){
					Log.e("Authorize","Error getting the access token " + e.getLocalizedMessage());
				} finally {
					// The connection is closed whether the exchange worked or failed.
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
			return false;
		}

		@Override
		public void onPostExecute(Boolean status) {
			// the screen was closed or rotated while the token request ran
			if (getActivity() == null) {
				return;
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// On failure the dialog is dismissed and the user stays on this screen.
			if (status) {
				TBUtils.addPreferences("accesstoken", accessToken, getActivity());
				getActivity().finish();
			}
		}

	}
}
