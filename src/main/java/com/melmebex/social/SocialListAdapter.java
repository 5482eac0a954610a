/*
 * Backs a ListView with SocialModel items, drawing each as a one-line text row with its network
 * icon on the left.
 */
package com.melmebex.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of social links: each link's name beside the icon of its network.
 */
public class SocialListAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Not final, since restore replaces it; the caller's list is held, not copied.
     */
    private ArrayList<SocialModel> mItems;

    public SocialListAdapter(Context context, ArrayList<SocialModel> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * Shows the given links instead of the held ones.
     */
    public void restore(ArrayList<SocialModel> items) {
        mItems = items;
        // Tells the ListView to ask getCount again and redraw; without it the old rows stay on
        // screen.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public SocialModel getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one; the root of simple_list_item_1 is a TextView,
        // which is what makes the cast hold.
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(mContext)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position).getSocialName());
        // The icon goes on the left at its own size; the 0s leave top, right and bottom empty.
        row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getSocial_background(), 0, 0, 0);
        return row;
    }
}
