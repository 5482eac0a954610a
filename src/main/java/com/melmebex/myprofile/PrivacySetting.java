package com.melmebex.myprofile;

/**
 * An attendee's privacy settings as an object; AttendeeModel holds one beside the raw
 * privacyJSON. Nothing here reads its parts yet, so it has none.
 */
public class PrivacySetting {
}
