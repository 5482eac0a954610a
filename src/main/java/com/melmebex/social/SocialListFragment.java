/*
 * Shows a list of social links and, when one is tapped, records the tap through ClickCountDAOImpl
 * and opens the link in whatever app handles a view intent. onCreateView builds the ListView with
 * a SocialListAdapter and an empty view that is a ViewFlipper. showProgressOrMessage toggles that
 * flipper between a message and a progress indicator, and hideProgressOrMessage hides it. Callers
 * push data through changeListItem, restore or setmItems, which each replace the items field; only
 * changeListItem also hands the list to the adapter. The host activity must implement
 * OnFragmentInteractionListener, which is checked on attach.
 */
package com.melmebex.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.melmebex.ClickCountDAOImpl;
import com.melmebex.OnFragmentInteractionListener;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.customViews.TBDialog;
import com.melmebex.utility.TBUtils;

import java.sql.SQLException;
import java.util.ArrayList;

public class SocialListFragment extends Fragment implements AdapterView.OnItemClickListener{

	/**
	 * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
	 */
	public OnFragmentInteractionListener mInteractionListener;
	public ListView listView;
	/**
	 * Replaced with a fresh list in onCreateView; onItemClick reads the tapped row from whatever
	 * list is held here at the time.
	 */
	public ArrayList<SocialModel> items=new ArrayList<SocialModel>();
	public SocialListAdapter mAdapter;
	
	/**
	 * Before onCreateView the list is only stored; afterwards a null or empty list shows the
	 * empty-content message instead of reaching the adapter.
	 */
	public void changeListItem(ArrayList<SocialModel> items) {
		this.items = items;
		if (mAdapter != null) {
			if (items == null || items.isEmpty()) {
				showProgressOrMessage(false, getString(R.string.empty_content_text));
			} else {
				mAdapter.restore(this.items);
			}
		}
	}
	
	public void clear() {
		this.items.clear();
	}
	
	/**
	 * Relies on the empty view set in onCreateView being a ViewFlipper, since it is cast without a
	 * check.
	 */
	public void hideProgressOrMessage() {
		if (listView != null) {
			((ViewFlipper)listView.getEmptyView()).setVisibility(View.GONE);
		}
	}
	
	public void notifyDataChanged() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails here at attach time, with the
			// activity named in the message.
			mInteractionListener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.social_fragment_list, container, false);
		listView = (ListView)root.findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		// Any list assigned before the view exists is dropped here, and the adapter starts with
		// this empty one.
		items=new ArrayList<SocialModel>();
		mAdapter = new SocialListAdapter(getActivity(), items);
		// The empty view must be a ViewFlipper holding noitems_text and progress_bar children,
		// because the show and hide methods cast it and search it for those ids.
		listView.setEmptyView(root.findViewById(android.R.id.empty));
		listView.setAdapter(mAdapter);
		// Record a click on the social menu
		try {
			ClickCountDAOImpl clickCountDAOImpl=new ClickCountDAOImpl(getActivity());
			// The fixed code 18 and label "Social" are logged once per view creation; a database
			// failure is only printed and does not stop the list from showing.
			clickCountDAOImpl.insertClickCount(18, 0,"Social");
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return root;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		mInteractionListener = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
		// Any failure in this handler, such as a position outside the list or no app able to open
		// the link, is printed and the tap is dropped.
		try{

			String url=items.get(position).getSocialURL();
			String name=items.get(position).getSocialName();
			String custom_2_name=items.get(position).getCustom2_name();
			String custom_3_name=items.get(position).getCustom3_name();
			try{
				ClickCountDAOImpl clickCountDAOImpl = new ClickCountDAOImpl(getActivity());
				// Names match ignoring case; custom2 and custom3 names are tried only when
				// non-empty, so a blank custom name cannot match a blank social name.
				if ("Facebook".equalsIgnoreCase(name)) {
					clickCountDAOImpl.insertClickCount(71, 0, "Facebook");
				}else if ("Twitter".equalsIgnoreCase(name)) {
					clickCountDAOImpl.insertClickCount(72, 0, "Twitter");
				}else if ("LinkedIn".equalsIgnoreCase(name)) {
					clickCountDAOImpl.insertClickCount(73, 0, "LinkedIn");
				}else if ("YouTube".equalsIgnoreCase(name)) {
					clickCountDAOImpl.insertClickCount(74, 0, "YouTube");
				}else if ("Flickr".equalsIgnoreCase(name)) {
					clickCountDAOImpl.insertClickCount(75, 0, "Flickr");
				} else if ("Instagram".equalsIgnoreCase(name)) {// custom1_url
					clickCountDAOImpl.insertClickCount(20, 0, "custom1_url");
				}else if (!TextUtils.isEmpty(custom_2_name) && custom_2_name.equalsIgnoreCase(name)) {// custom2_url
					clickCountDAOImpl.insertClickCount(21, 0, "custom2_url");
				} else if (!TextUtils.isEmpty(custom_3_name) && custom_3_name.equalsIgnoreCase(name)) {// custom3_url
					clickCountDAOImpl.insertClickCount(22, 0, "custom3_url");
				}
			}catch(SQLException e){
				e.printStackTrace();
			}
			
			// The click is logged before this check, so it is counted even when there is no
			// connection.
			if (TBUtils.isNetworkAvailable(getActivity())) {
				// Unlike the logging above, this name match is case-sensitive; a Twitter value
				// holding an HTML snippet opens a server page for the current website id instead.
				if ("Twitter".equals(name) && !url.contains("twitter.com")) {
					if (url.startsWith("<a")) {
						String twitterPageUrl = getString(R.string.main_url) + "mobileweb/twitter.php?website_id=" + ((TBApplication)getActivity().getApplicationContext()).getmWebsiteId();
						openURL(twitterPageUrl);
					} else if (url.startsWith("#") || url.startsWith("@")) {
						openURL("http://twitter.com/"+ url);
					} else {
						if (!url.contains("http"))
							openURL("http://" + url);
						else
							openURL(url);
					}
				} else {
					if (!url.contains("http")) {
						openURL("http://" + url);
					} else {
						openURL(url);
					}
				}
			} else {
				TBDialog.show(getActivity(), "This feature requires an internet connection.", "No Internet Connection", "OK");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the rows in case the list changed while the fragment was paused.
		if (mAdapter != null){
			mAdapter.notifyDataSetChanged();
		}
	}
	
	public final void openURL(String url) {
		Uri uri = Uri.parse(url);
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.setData(uri);
		// Throws if no installed app handles the intent; onItemClick catches that.
		startActivity(i);
	}
	
	public void restore(ArrayList<SocialModel> items) {
		// A null argument becomes an empty list; unlike changeListItem, the adapter is not told.
		this.items = items == null ? new ArrayList<SocialModel>() : items;
		if (items == null || items.isEmpty()){
			// Only reached for a null or empty input, so the held list ends up empty either way.
			clear();
		}
	}
	
	public void setmItems(ArrayList<SocialModel> items) {
		this.items = items;
	}
	
	public void showProgressOrMessage(boolean inProgress, CharSequence message) {
		if (listView != null) {
			ViewFlipper viewFlipper = (ViewFlipper) listView.getEmptyView();
			viewFlipper.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(message)) {
				((TextView)viewFlipper.findViewById(R.id.noitems_text)).setText(message);
			}
			// The flipper advances only when its current child does not match the requested state,
			// so a repeated call with the same state leaves it as it is.
			if (inProgress && viewFlipper.getCurrentView() == viewFlipper.findViewById(R.id.noitems_text)) {
				viewFlipper.showNext();
			} else if (!inProgress && viewFlipper.getCurrentView() == viewFlipper.findViewById(R.id.progress_bar)) {
				viewFlipper.showNext();
			}
		}
	}
}
