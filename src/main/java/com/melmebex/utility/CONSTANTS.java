package com.melmebex.utility;

/**
 * The app's constants.
 */
public class CONSTANTS {

    /**
     * The folder, ending with a separator, where the app keeps the pictures it takes and uploads.
     * TBApplication sets it when the app starts.
     */
    public static String DIRECTORY_PATH;

    /**
     * The kinds of app the configuration's "app_type" names, by their number.
     */
    public enum ApplicationType {
        /**
         * Order matters: getApplicationType maps configured number n to the constant at index n -
         * 1, so a new type goes last.
         */
        MelmeBex_SingleEvent, MelmeBex_MultiEvent, MelmeBex_MultiEvent_PASSCODE, MelmeBex_MultiParentHome
    }

    public enum LoginType {
        NO_LOGIN
    }

    /**
     * The application type of a configured number: 1 single event, 2 multi-event, 3 multi-event
     * with a passcode, 4 a parent home with child events; any other number is a single event.
     */
    public static ApplicationType getApplicationType(int type) {
        ApplicationType[] types = ApplicationType.values();
        // Numbers out of range, such as 0 or 5, fall back to single event and do not throw.
        return type >= 1 && type <= types.length ? types[type - 1] : ApplicationType.MelmeBex_SingleEvent;
    }
}
