package com.melmebex.exhibitor;

/**
 * The exhibitor detail as a pane that a host shows beside its list.
 */
public class ExhibitorDetailContainer extends ExhibitorDetailFragment {
}
