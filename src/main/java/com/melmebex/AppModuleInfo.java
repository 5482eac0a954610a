package com.melmebex;

/**
 * Whether a module of the app is switched on (is_active 1).
 */
public class AppModuleInfo {
    /**
     * 1 means switched on; any other value counts as off.
     */
    private int is_active;

    /**
     * Callers compare this with 1, so any value other than 1 reads as off.
     */
    public int getIs_active() {
        return is_active;
    }
}
