package com.melmebex;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen of the app.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Turns the extras of an Intent into the arguments of the fragment that shows them.
     */
    public static Bundle intentToFragmentArguments(Intent intent) {
        // Always returns a new Bundle, never null. It is empty when the intent or its extras are
        // null.
        Bundle arguments = new Bundle();
        if (intent != null && intent.getExtras() != null) {
            arguments.putAll(intent.getExtras());
        }
        return arguments;
    }
}
