package com.melmebex;

/**
 * Implemented by a host that opens the fragment its child hands on.
 */
public interface OnFragmentInteractionListener {
    /**
     * SinglePaneActivity shows the fragment in its detail container and adds it to the back stack.
     */
    void onFragmentInteraction(BaseFragment fragment);
}
