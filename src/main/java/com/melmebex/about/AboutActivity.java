package com.melmebex.about;

import android.content.Intent;
import android.os.Bundle;

import com.melmebex.BaseActivity;

/**
 * About the event: a screen titled with the Intent.EXTRA_TITLE it is given.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes only from the caller's EXTRA_TITLE; no layout is set here.
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
    }
}
