package com.melmebex.utility;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Makes the app's toasts; the caller shows them.
 */
public class TBToast {

    /**
     * None of these show the toast; the caller must call show().
     */
    public static Toast makeToast(Context context, String msg, int duration) {
        return Toast.makeText(context, msg, duration);
    }

    /**
     * A toast that leads with a label such as "Added" or "Removed".
     */
    public static Toast makeToast(Context context, String msg, String label, int duration) {
        // The label stands on its own first line, e.g. "Added\nKeynote".
        return Toast.makeText(context, label + "\n" + msg, duration);
    }

    public static Toast makeCenterToast(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        // Centred on the screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
