/*
 * Builds and shows an AlertDialog from a message. Each shorter show overload fills in one default
 * and passes on to the five-argument one: first no title, then the platform's OK label, then no
 * negative button and no listener. Only that last overload talks to the builder.
 */
package com.melmebex.customViews;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows the app's message dialogs. A null title or negative text leaves that part out.
 */
public class TBDialog {

    public static void show(FragmentActivity activity, int messageResId) {
        show(activity, activity.getString(messageResId));
    }

    public static void show(FragmentActivity activity, String message) {
        show(activity, message, null);
    }

    public static void show(FragmentActivity activity, String message, String title) {
        // android.R.string.ok is the platform's own label, so the default button reads in the
        // device's language.
        show(activity, message, title, activity.getString(android.R.string.ok));
    }

    public static void show(FragmentActivity activity, String message, String title, String positiveText) {
        show(activity, message, title, positiveText, null, null);
    }

    public static void show(FragmentActivity activity, String message, String title, String positiveText,
                            String negativeText, final ISimpleDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    // The listener is handed the click's which value, which is the builder's
                    // button constant, not a caller's code; with a null listener the click just
                    // closes the dialog.
                    if (listener != null) listener.onPositiveButtonClicked(which);
                });
        if (title != null) builder.setTitle(title);
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> {
                if (listener != null) listener.onNegativeButtonClicked(which);
            });
        }
        builder.show();
    }
}
