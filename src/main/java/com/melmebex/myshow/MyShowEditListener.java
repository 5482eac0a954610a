package com.melmebex.myshow;

/**
 * Edit mode of a My Schedule list, in which its rows can be deleted.
 */
public interface MyShowEditListener {

    /**
     * Turns edit mode on (true) or off.
     */
    void isEdit(boolean isEdit);

    void toggleEdit();

    /**
     * Whether edit mode is offered: only while the list has rows.
     */
    void showEdit(boolean enableEdit);
}
