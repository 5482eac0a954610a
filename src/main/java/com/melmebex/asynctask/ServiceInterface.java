package com.melmebex.asynctask;

/**
 * Called back with the result of a background task.
 */
public interface ServiceInterface<T> {
    /**
     * This passes only the result; ServiceInterfaceNew adds a message and a code.
     */
    void onComplete(T result);
}
