package com.melmebex;

/**
 * Implemented by fragments that may stand in a detail pane.
 */
public interface DetailBaseFragmentInterface {
    /**
     * Tells whether this fragment is the base one within the detail hierarchy.
     */
    boolean isBaseFragmentInDetailHierarchy();
}
