package com.melmebex.settings;

import android.content.Intent;
import android.os.Bundle;

import com.melmebex.BaseActivity;
import com.melmebex.R;
import com.melmebex.login.TermsAndConditionDialog;

/**
 * The privacy settings: links to the terms and privacy pages, titled with the Intent.EXTRA_TITLE
 * it is given.
 */
public class SettingPrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_terms_links);
        // The title is whatever string the caller put under Intent.EXTRA_TITLE.
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        // Must follow setContentView, or the link views are not in the content root yet.
        TermsAndConditionDialog.setUpLinks(findViewById(android.R.id.content));
    }
}
