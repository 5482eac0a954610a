package com.melmebex.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melmebex.AppModules;
import com.melmebex.R;
import com.melmebex.TBWebsiteModel;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBUtils;

/**
 * The terms of use, with links to the terms and privacy pages. Accepting stores the configured
 * terms count, so the dialog shows again only once that count changes.
 */
public class TermsAndConditionDialog extends DialogFragment {

    /**
     * The framework recreates a fragment through this public no-argument constructor.
     */
    public TermsAndConditionDialog() {
    }

    /**
     * The context is the activity that shows the dialog, which the dialog reaches as its own.
     */
    public TermsAndConditionDialog(Context context) {
        this();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_terms_of_use, null);
        TBWebsiteModel.Messagemodel text = TBConfiguration.getInstence(context).getAppConfig().getPrivacyTermsText();
        // With no configured text, the layout's own text stays.
        if (text != null && !TextUtils.isEmpty(text.getValue())) {
            ((TextView) view.findViewById(R.id.tvTermsText)).setText(text.getValue());
        }
        setUpLinks(view);
        // Back and outside taps do not dismiss the dialog, so only accepting closes it.
        setCancelable(false);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.title_activity_terms_and_condition_detail)
                .setView(view)
                .setPositiveButton(R.string.accept, (dialog, which) -> TBUtils.addPreferences(
                        "STR_TERMS_OF_USE_COUNTER", TBConfiguration.getInstence(context).getTC_Count(), context))
                .create();
    }

    /**
     * Makes the view's terms and privacy buttons open those pages; a page with no configured
     * address has no button.
     */
    public static void setUpLinks(View view) {
        AppModules modules = TBConfiguration.getInstence(view.getContext()).getAppConfig();
        // 0 marks the terms page and 1 the privacy page for the detail screen.
        link(view.findViewById(R.id.btnTerms), 0, modules.getTermsUrl());
        link(view.findViewById(R.id.btnPrivacy), 1, modules.getPrivacyUrl());
    }

    private static void link(View button, final int type, final TBWebsiteModel.Messagemodel url) {
        if (url == null || TextUtils.isEmpty(url.getValue())) {
            button.setVisibility(View.GONE);
            return;
        }
        // The address is read on each click, from the model captured here.
        button.setOnClickListener(view -> view.getContext().startActivity(
                new Intent(view.getContext(), TermsAndConditionDetailActivity.class)
                        .putExtra(TermsAndConditionDetailActivity.TYPE, type)
                        .putExtra(TermsAndConditionDetailActivity.URL, url.getValue())));
    }
}
