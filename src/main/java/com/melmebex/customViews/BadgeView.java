package com.melmebex.customViews;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count over a corner of a target view. The target's parent must be a FrameLayout: the
 * badge is added to it. Hidden until show().
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        // The target must already sit in a FrameLayout, because the badge joins the target's
        // parent.
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setPadding(8, 0, 8, 0);
        // The badge starts hidden, so it shows only after show().
        setVisibility(View.GONE);
        ((ViewGroup) target.getParent()).addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The corner: 1 top left, 2 top right, 3 bottom left, 4 bottom right.
     */
    public void setBadgePosition(int position) {
        // This cast holds because the constructor added the view with FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Odd positions are left, and 1 or 2 are top; for example 4 gives RIGHT|BOTTOM. Values
        // outside 1 to 4 still map: 0 gives right top.
        params.gravity = (position % 2 == 1 ? Gravity.LEFT : Gravity.RIGHT) | (position <= 2 ? Gravity.TOP : Gravity.BOTTOM);
        setLayoutParams(params);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
