package com.melmebex;

/**
 * Implemented by a host that a detail fragment tells of a change to its data.
 */
public interface OnDataChangedListener {
    /**
     * PersonDetailFragment passes a Boolean here: whether the person is now in the list.
     */
    void onDataChangedListener(Object object);
}
