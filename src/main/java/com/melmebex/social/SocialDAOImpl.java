package com.melmebex.social;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.melmebex.R;
import com.melmebex.db.handler.DatabaseHandler;

import java.util.ArrayList;

/**
 * Reads the event's social links from its row in tb_social.
 */
public class SocialDAOImpl {

    /**
     * Same order as the query's first eight columns and the names array; index i serves all three,
     * so reorder them together.
     */
    private static final int[] ICONS = {R.drawable.social_facebook, R.drawable.social_twitter,
            R.drawable.social_linkedin, R.drawable.social_youtube, R.drawable.social_flickr,
            R.drawable.social_instagram, R.drawable.social_custom2, R.drawable.social_custom3};

    private final Context mContext;

    public SocialDAOImpl(Context context) {
        mContext = context;
    }

    /**
     * The event's links in a fixed order: Facebook, Twitter, LinkedIn, YouTube, Flickr, Instagram
     * (custom1), then the two custom links under the names the event gave them. A network without a
     * link is left out. The model passed in is not read.
     */
    public ArrayList<SocialModel> getContent(SocialModel model) {
        ArrayList<SocialModel> items = new ArrayList<SocialModel>();
        // Only the first row is read. Columns 8 and 9 hold the custom names, not links.
        Cursor cursor = DatabaseHandler.getInstance(mContext).getReadableDatabase().rawQuery(
                "SELECT facebook_url, twitter_url, linkedin_url, youtube_url, flickr_url, custom1_url,"
                        + " custom2_url, custom3_url, custom2_name, custom3_name FROM tb_social LIMIT 1", null);
        try {
            if (cursor.moveToFirst()) {
                String custom2 = cursor.getString(8);
                String custom3 = cursor.getString(9);
                // The last two names are the event's own and may be null.
                String[] names = {"Facebook", "Twitter", "LinkedIn", "YouTube", "Flickr", "Instagram", custom2, custom3};
                for (int i = 0; i < names.length; i++) {
                    // A null or empty URL leaves its network out; with only facebook_url and
                    // custom2_url set, two items come back: Facebook and the custom2 name.
                    if (!TextUtils.isEmpty(cursor.getString(i))) {
                        items.add(new SocialModel(names[i], cursor.getString(i), custom2, custom3, ICONS[i]));
                    }
                }
            }
        } finally {
            // In finally, so the cursor is released even when a read throws.
            cursor.close();
        }
        return items;
    }
}
