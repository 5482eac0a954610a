package com.melmebex.asynctask;

/**
 * Called back with the result of a background task, the message to show and the code ("0" means
 * success).
 */
public interface ServiceInterfaceNew<T> {
    /**
     * The message and code share type T, so String tasks pass the code as text.
     */
    void onComplete(T result, T message, T code);
}
