package com.melmebex.customViews;

/**
 * Told which button of a TBDialog was pressed.
 */
public interface ISimpleDialogListener {
    /**
     * The code TBDialog passes is the AlertDialog constant of the pressed button, not a caller's
     * request code.
     */
    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);
}
