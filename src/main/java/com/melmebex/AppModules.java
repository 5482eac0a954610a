/*
 * Holds one app's configuration: module descriptors, feature switches, short label texts and
 * longer tip messages, each in its own private field with a public getter and setter. No method
 * reads or combines a second field. Each getter hands back the field's current reference and each
 * setter replaces it without any check, so the object's state is whatever was last assigned. Some
 * fields start with a built-in default instance and the rest start null, so a getter's result
 * before any setter call depends only on that field's initializer. No call order is required, and
 * nothing here synchronizes access from several threads.
 */
package com.melmebex;

/**
 * Declares no constructor, so the implicit no-argument one runs the field initializers below: a
 * new instance already holds the built-in defaults and null everywhere else. Field names and
 * accessor names often differ in the case of the first letter (AboutApp and getAboutApp,
 * twitterSchedule and getTwitterSchedule). For the handout-groups pair they also differ by a
 * prefix, so searching for a getter's name will not always find its field.
 */
public class AppModules {

    /**
     * Starts null, unlike most AppModuleInfo fields here. Six of the twenty AppModuleInfo fields
     * have no initializer (this one, childModuleInfo, conversationModuleInfo, myShowModuleInfo,
     * posterModuleInfo and supportMuduleInfo), so their getters return null until a setter
     * supplies a value.
     */
    private AppModuleInfo aboutMuduleInfo;
    /**
     * The Java literal uses \\' and \\n, so the stored text holds a backslash followed by an
     * apostrophe or by the letter n, not real apostrophes or line breaks. Any caller that shows
     * this default receives those two-character sequences unchanged.
     */
    private TBWebsiteModel.Messagemodel ActivityFeedTip = new TBWebsiteModel.Messagemodel("* Have a comment or thought you\\'d like to share? Use our built-in Activity Feed feature. It\\'s easy.\\n \\n * To post to the Main Activity Feed, simply enter your post below and click Post. \\n \\n * Or, if you want to join a targeted, session-specific Activity Feed, simply go to the Schedule, tap the session of interest, and then tap the \\\"Discuss\\\" icon to make your post and view the Activity Feed (you can even tag your question as for one of the Speakers).");
    /**
     * Each construction makes its own AppModuleInfo, so two AppModules objects never share this
     * default. The getter returns a non-null value unless null is later passed to
     * setAlertModuleInfo.
     */
    private AppModuleInfo alertModuleInfo = new AppModuleInfo();
    /**
     * No FeatureInfo is ever constructed in this class, so this field and every other FeatureInfo
     * field start null. A caller must test for null before reading any feature switch that has not
     * been assigned.
     */
    private TBWebsiteModel.FeatureInfo AlertsInPopup;
    private AppModuleInfo attendeeModuleInfo = new AppModuleInfo();
    /**
     * AttendeeListTip and AttendeeTip have no default text. Only some Messagemodel fields get an
     * initializer, so a null check is needed before using either tip.
     */
    private TBWebsiteModel.Messagemodel AttendeeListTip;
    private TBWebsiteModel.Messagemodel AttendeeTip;
    /**
     * AttendeesMatch and AttendeesMessageSend start as separate TextModel instances holding
     * "Match" and "SEND". The capitals in "SEND" are stored exactly as written, because nothing
     * here changes the case.
     */
    private TBWebsiteModel.TextModel AttendeesMatch = new TBWebsiteModel.TextModel("Match");
    private TBWebsiteModel.TextModel AttendeesMessageSend = new TBWebsiteModel.TextModel("SEND");
    /**
     * childModuleInfo has no initializer, unlike checkInViaCodeModuleInfo just below, so
     * getChildModuleInfo returns null on a new instance.
     */
    private AppModuleInfo childModuleInfo;
    /**
     * Gets a default instance, while the CheckinsViaCode FeatureInfo starts null. A non-null
     * module descriptor therefore does not mean the matching switch has been assigned.
     */
    private AppModuleInfo checkInViaCodeModuleInfo = new AppModuleInfo();
    /**
     * The six check-in and check-out messages (not allowed, popup, success, for both directions)
     * all start null. None of them falls back to another field's text when it is missing.
     */
    private TBWebsiteModel.Messagemodel CheckInNotAllowed;
    private TBWebsiteModel.Messagemodel CheckIn_Popup;
    private TBWebsiteModel.Messagemodel CheckIn_Success;
    private TBWebsiteModel.Messagemodel CheckOutNotAllowed;
    private TBWebsiteModel.Messagemodel CheckOut_Popup;
    private TBWebsiteModel.Messagemodel CheckOut_Success;
    private TBWebsiteModel.FeatureInfo CheckinsViaCode;
    private TBWebsiteModel.Messagemodel ChildAccessCodeTip;
    /**
     * cityModuleInfo gets its own default instance, while the city price tips below carry preset
     * text, so the city-related getters return non-null on a new object.
     */
    private AppModuleInfo cityModuleInfo = new AppModuleInfo();
    private TBWebsiteModel.Messagemodel ClientChallengeOpeningParagraph;
    private TBWebsiteModel.Messagemodel ClientChallengeTip;
    private TBWebsiteModel.FeatureInfo ClientChallengeWithMaxScore;
    private TBWebsiteModel.FeatureInfo ClientChallengeWithSurveyPoints;
    /**
     * conversationModuleInfo starts null even though the ConversationWithactivityFeed switch sits
     * beside it; both need to be set before callers can rely on either.
     */
    private AppModuleInfo conversationModuleInfo;
    private TBWebsiteModel.FeatureInfo ConversationWithactivityFeed;
    private TBWebsiteModel.FeatureInfo EventLevelPushNotificationPopup;
    private TBWebsiteModel.Messagemodel EventLevelPushNotificationPopupMessage;
    /**
     * Each separator is a real newline (\n) followed by a literal backslash and n (\\n), so the
     * stored text holds both kinds of break. For example, between "below $20 " and "$$" the
     * characters are a newline, a backslash and an n. The tiers ($ below 20, $$ 20 to 30, $$$
     * above 30) are only text; no code here compares any price with them.
     */
    private TBWebsiteModel.Messagemodel EventcityEatPriceInfoTip = new TBWebsiteModel.Messagemodel("$ - entrees below $20 \n\\n$$ - entrees $20-$30 \n\\n$$$ - entrees above $30");
    /**
     * Uses the same mixed newline and backslash-n layout as the eat tip, with tiers under 5, 5 to
     * 10 and over 10. The figures live only inside the string, so changing the tiers means
     * replacing the whole Messagemodel through setEventcityVisitPriceInfoTip.
     */
    private TBWebsiteModel.Messagemodel EventcityVisitPriceInfoTip = new TBWebsiteModel.Messagemodel("$ - under $5\n\\n$$ - $5-10 \n\\n$$$ - over $10");
    private TBWebsiteModel.TextModel ExhibitorsHeader;
    /**
     * exhibitorModuleInfo gets a default instance, while the exhibitor header, list tip and
     * featured label declared around it start null.
     */
    private AppModuleInfo exhibitorModuleInfo = new AppModuleInfo();
    private TBWebsiteModel.Messagemodel ExhibitorListTip;
    private TBWebsiteModel.TextModel FeaturedExhibitors;
    /**
     * The two first-login tips have preset text, so getFirstTimeLoginInAppMessageTip and
     * getFirstTimeLoginMyQRImageTip return non-null on a new object unless a setter later stores
     * null.
     */
    private TBWebsiteModel.Messagemodel FirstTimeLoginInAppMessageTip = new TBWebsiteModel.Messagemodel("To receive in-app messages, please complete your MyProfile page.");
    private TBWebsiteModel.Messagemodel FirstTimeLoginMyQRImageTip = new TBWebsiteModel.Messagemodel("Fill out MyProfile to generate QR code.");
    private TBWebsiteModel.FeatureInfo ForgotPassword;
    /**
     * General_IconShape has no default, while the icon text colour beside it does. A caller
     * styling icons can get a colour but a null shape.
     */
    private TBWebsiteModel.TextModel General_IconShape;
    /**
     * Holds a colour in #RRGGBB hex notation as plain text. Nothing here parses or checks it, so a
     * malformed value passed to the setter is stored as is, and any error appears only where the
     * text is later parsed.
     */
    private TBWebsiteModel.TextModel GeneralIconTextColor = new TBWebsiteModel.TextModel("#454545");
    /**
     * HasBlindEmail is a raw String rather than a FeatureInfo, and starts null. Nothing in this
     * class turns it into a boolean, so each caller decides how to read its text and must handle
     * null separately.
     */
    private String HasBlindEmail;
    /**
     * HasChildEventAccessCode is also a plain String with no default. The related
     * ChildAccessCodeTip and childModuleInfo are null on a new instance as well.
     */
    private String HasChildEventAccessCode;
    private TBWebsiteModel.FeatureInfo HasCompanyMembers;
    private TBWebsiteModel.FeatureInfo HasHandoutExport;
    private TBWebsiteModel.FeatureInfo HasIndividualMembers;
    /**
     * HasMatchMaking and HasMySpeakers are plain Strings like HasBlindEmail: null until set, and
     * never interpreted inside this class.
     */
    private String HasMatchMaking;
    private String HasMySpeakers;
    private TBWebsiteModel.FeatureInfo HasSingleSignOn;
    private TBWebsiteModel.FeatureInfo HasTermsOfUse;
    /**
     * LRCodeTip starts null. Its setter's parameter has exactly this name, which matters for that
     * setter's assignment.
     */
    private TBWebsiteModel.Messagemodel LRCodeTip;
    private TBWebsiteModel.FeatureInfo LeadAuthentication;
    /**
     * leadModuleInfo gets a default instance, while LeadAuthentication and LeadScanPopupMessage
     * start null, so the lead area has a descriptor before any of its settings.
     */
    private AppModuleInfo leadModuleInfo = new AppModuleInfo();
    private TBWebsiteModel.Messagemodel LeadScanPopupMessage;
    private TBWebsiteModel.Messagemodel LoginCombinationTip;
    private TBWebsiteModel.Messagemodel LoginTip;
    /**
     * messageModuleInfo and myProfileModuleInfo each get their own default AppModuleInfo, so their
     * getters never return null unless a setter stores it.
     */
    private AppModuleInfo messageModuleInfo = new AppModuleInfo();
    private AppModuleInfo myProfileModuleInfo = new AppModuleInfo();
    private TBWebsiteModel.Messagemodel MyProfileTip;
    /**
     * myShowModuleInfo starts null, while the MyShow_Export label below defaults to "Export". The
     * export label can therefore be present while the module descriptor is absent.
     */
    private AppModuleInfo myShowModuleInfo;
    private TBWebsiteModel.TextModel MyShow_Export = new TBWebsiteModel.TextModel("Export");
    /**
     * Polling is a plain String with no default. Like the other String switches here it is stored
     * and returned without interpretation.
     */
    private String Polling;
    /**
     * posterModuleInfo has no initializer, while PosterCapacityFeature is a FeatureInfo and so
     * also null. Both poster getters return null on a new instance.
     */
    private AppModuleInfo posterModuleInfo;
    private TBWebsiteModel.Messagemodel RegisterTip;
    private TBWebsiteModel.Messagemodel RequiresLoginTip;
    private TBWebsiteModel.TextModel RoomNumber;
    private TBWebsiteModel.FeatureInfo ScheduleCapacityFeature;
    /**
     * The five schedule descriptors (clone, five, base, six, sub clone) each get their own
     * AppModuleInfo. Replacing one through its setter leaves the other four unchanged.
     */
    private AppModuleInfo scheduleCloneModuleInfo = new AppModuleInfo();
    private TBWebsiteModel.Messagemodel ScheduleDetailTip;
    private TBWebsiteModel.FeatureInfo ScheduleExclusiveFilter;
    private TBWebsiteModel.FeatureInfo ScheduleFilterOn;
    private AppModuleInfo scheduleFiveModuleInfo = new AppModuleInfo();
    private AppModuleInfo scheduleModuleInfo = new AppModuleInfo();
    private AppModuleInfo scheduleSixModuleInfo = new AppModuleInfo();
    private AppModuleInfo scheduleSubCloneModuleInfo = new AppModuleInfo();
    private TBWebsiteModel.Messagemodel ScheduleTip;
    private TBWebsiteModel.Messagemodel ShareEmailContent;
    private TBWebsiteModel.Messagemodel ShareEmailSubject;
    private AppModuleInfo speakerModuleInfo = new AppModuleInfo();
    /**
     * supportMuduleInfo starts null, matching aboutMuduleInfo rather than the defaulted
     * descriptors.
     */
    private AppModuleInfo supportMuduleInfo;
    private TBWebsiteModel.FeatureInfo TargetedBannerAds;
    private TBWebsiteModel.Messagemodel TermsUrl;
    private TBWebsiteModel.FeatureInfo UserGroupBasedBannerAds;
    private TBWebsiteModel.Messagemodel UserInterestGroup;
    private TBWebsiteModel.TextModel AboutApp;
    private TBWebsiteModel.TextModel AboutEvent;
    private TBWebsiteModel.TextModel AboutUs;
    private TBWebsiteModel.TextModel AddToAddressBook;
    /**
     * AppSecretKey and ApplicationKey are TextModel fields with no default. They are returned by
     * public getters like any other field and are not stored or handled differently here.
     */
    private TBWebsiteModel.TextModel AppSecretKey;
    private TBWebsiteModel.TextModel ApplicationKey;
    private TBWebsiteModel.TextModel Attendees_LetsMeetList;
    private TBWebsiteModel.FeatureInfo AutoDownloadHandouts;
    /**
     * ForceLogout is a plain String and starts null. No method here acts on it; it is only stored
     * and returned.
     */
    private String ForceLogout;
    private TBWebsiteModel.Messagemodel ForcefulCheckoutWithoutCheckin;
    private TBWebsiteModel.Messagemodel PrivacyTermsText;
    private TBWebsiteModel.Messagemodel PrivacyUrl;
    private TBWebsiteModel.Messagemodel RestrictedPasscodeTip;
    /**
     * SessionSurvey is a plain String with no default, separate from the survey TextModel labels
     * further down, which do have preset text.
     */
    private String SessionSurvey;
    private TBWebsiteModel.Messagemodel SingleSignOnTip;
    private TBWebsiteModel.Messagemodel SurveyOpeningParagraph;
    private TBWebsiteModel.Messagemodel SurveyReminderTip;
    private TBWebsiteModel.FeatureInfo TimedSplash;
    private TBWebsiteModel.TextModel BoothNumber;
    /**
     * CustomField1 to CustomField4 are four independent fields, each null until its own setter is
     * called. No method here iterates over them or treats them as a group.
     */
    private TBWebsiteModel.TextModel CustomField1;
    private TBWebsiteModel.TextModel CustomField2;
    private TBWebsiteModel.TextModel CustomField3;
    private TBWebsiteModel.TextModel CustomField4;
    private TBWebsiteModel.TextModel ExhibitorClone_SortByBooth;
    private TBWebsiteModel.TextModel ExhibitorClone_SortByName;
    private TBWebsiteModel.TextModel Exhibitors_LetsMeetList;
    private TBWebsiteModel.TextModel Exhibitors_SortByBooth;
    private TBWebsiteModel.TextModel Exhibitors_SortByName;
    /**
     * OpeningSliders and PosterCapacityFeature are FeatureInfo fields and so start null like every
     * other feature switch here.
     */
    private TBWebsiteModel.FeatureInfo OpeningSliders;
    private TBWebsiteModel.FeatureInfo PosterCapacityFeature;
    private TBWebsiteModel.TextModel ContactAppDeveloper;
    private TBWebsiteModel.TextModel ContactEventOrganizer;
    private TBWebsiteModel.TextModel FollowScheduleClone;
    private TBWebsiteModel.TextModel FollowScheduleFive;
    private TBWebsiteModel.TextModel FollowScheduleSix;
    private TBWebsiteModel.TextModel FollowScheduleSubClone;
    private TBWebsiteModel.Messagemodel FollowInstructionMessage;
    private TBWebsiteModel.TextModel MyBooths;
    private TBWebsiteModel.TextModel MyCheckIns;
    private TBWebsiteModel.TextModel MyCity;
    private TBWebsiteModel.TextModel MyContacts;
    private TBWebsiteModel.TextModel MyLeads;
    private TBWebsiteModel.TextModel MyNotes;
    private TBWebsiteModel.TextModel MySchedule;
    private TBWebsiteModel.TextModel MyScheduleClone;
    private TBWebsiteModel.TextModel MyScheduleFive;
    private TBWebsiteModel.TextModel MyScheduleSix;
    private TBWebsiteModel.TextModel MyScheduleSubClone;
    private TBWebsiteModel.TextModel SpeakersAddToAddressBook;
    private TBWebsiteModel.TextModel SpeakerCloneAddToAddressBook;
    private TBWebsiteModel.Messagemodel SpeakerListTip;
    private TBWebsiteModel.TextModel PostNewTopicScheduleClone;
    private TBWebsiteModel.TextModel PostNewTopicScheduleFive;
    private TBWebsiteModel.TextModel PostNewTopicScheduleSubClone;
    /**
     * The five twitter fields start with a lower-case letter, unlike their neighbours, and their
     * accessors capitalize it (getTwitterSchedule). Their setters' parameters share the field
     * names exactly.
     */
    private TBWebsiteModel.TextModel twitterSchedule;
    private TBWebsiteModel.TextModel twitterScheduleClone;
    private TBWebsiteModel.TextModel twitterScheduleFive;
    private TBWebsiteModel.TextModel twitterScheduleSix;
    private TBWebsiteModel.TextModel twitterScheduleSubClone;
    private TBWebsiteModel.Messagemodel GeneralSettingPushNotification;
    private TBWebsiteModel.TextModel OauthAndroidURL;
    /**
     * Its accessors are getHandoutGroups and setHandoutGroups, without the "has" prefix the field
     * carries. It starts null like every FeatureInfo field.
     */
    private TBWebsiteModel.FeatureInfo hasHandoutGroups;
    /**
     * Each "Email Address", "Password" and tip default below is a separate TextModel built from
     * its own literal. Replacing or changing one (for example LoginOnlyUsername) leaves
     * CreateAnAccount_EmailAddress and the others holding their own instances.
     */
    private TBWebsiteModel.TextModel LoginOnlyUsername = new TBWebsiteModel.TextModel("Email Address");
    private TBWebsiteModel.TextModel LoginOnlyUsernameTip = new TBWebsiteModel.TextModel("Enter your Email Address");
    private TBWebsiteModel.TextModel LoginOnlyPassword = new TBWebsiteModel.TextModel("Password");
    private TBWebsiteModel.TextModel LoginOnlyPasswordTip = new TBWebsiteModel.TextModel("Create your own password");
    private TBWebsiteModel.TextModel LoginOnlyResetPassword = new TBWebsiteModel.TextModel("Reset Password?");
    /**
     * The create-account labels mirror the login-only ones with their own instances. Both
     * CreateAnAccount_Password and CreateAnAccount_PasswordTip start with the text "Password".
     */
    private TBWebsiteModel.TextModel CreateAnAccount_EmailAddress = new TBWebsiteModel.TextModel("Email Address");
    private TBWebsiteModel.TextModel CreateAnAccount_EmailAddressTip = new TBWebsiteModel.TextModel("Enter your Email Address");
    private TBWebsiteModel.TextModel CreateAnAccount_Password = new TBWebsiteModel.TextModel("Password");
    private TBWebsiteModel.TextModel CreateAnAccount_PasswordTip = new TBWebsiteModel.TextModel("Password");
    private TBWebsiteModel.TextModel CreateAnAccount_ConfirmPassword = new TBWebsiteModel.TextModel("Confirm Password");
    private TBWebsiteModel.TextModel CreateAnAccount_ConfirmPasswordTip = new TBWebsiteModel.TextModel("Re-enter your password");
    private TBWebsiteModel.TextModel CreateAnAccount_LoginDoNotHaveAccount = new TBWebsiteModel.TextModel("Don't have an account?");
    private TBWebsiteModel.TextModel CreateAnAccount_AlreadyHaveAccount = new TBWebsiteModel.TextModel("Already have an account?");
    private TBWebsiteModel.TextModel CreateAnAccount_LoginUsername = new TBWebsiteModel.TextModel("Email Address");
    private TBWebsiteModel.TextModel CreateAnAccount_LoginUsernameTip = new TBWebsiteModel.TextModel("Enter your Email Address");
    private TBWebsiteModel.TextModel CreateAnAccount_LoginPassword = new TBWebsiteModel.TextModel("Password");
    private TBWebsiteModel.TextModel CreateAnAccount_LoginPasswordTip = new TBWebsiteModel.TextModel("Create your own password");
    private TBWebsiteModel.TextModel CreateAnAccount_LoginResetPassword = new TBWebsiteModel.TextModel("Reset Password?");
    /**
     * The three LoginCombinatio_ fields default to the texts "LoginOnly", "LoginAndRegister" and
     * "NoLogin". Nothing in this class compares them with LoginCombinationTip or with any other
     * field.
     */
    private TBWebsiteModel.TextModel LoginCombinatio_LoginOnly = new TBWebsiteModel.TextModel("LoginOnly");
    private TBWebsiteModel.TextModel LoginCombinatio_LoginAndRegister = new TBWebsiteModel.TextModel("LoginAndRegister");
    private TBWebsiteModel.TextModel LoginCombinatio_NoLogin = new TBWebsiteModel.TextModel("NoLogin");
    /**
     * The export tip has preset text while myShowModuleInfo is null, so this getter can return
     * text even where the matching module is absent.
     */
    private TBWebsiteModel.TextModel MyShow_ExportTip = new TBWebsiteModel.TextModel("Please select the personal list(s) you would like to export via email.");
    private TBWebsiteModel.TextModel ClientChallenge_Player = new TBWebsiteModel.TextModel("Already have an account?");
    /**
     * The check-in and check-out minute settings are TextModel fields with no default. Any minute
     * count is held as text, and nothing here converts it to a number.
     */
    private TBWebsiteModel.TextModel Schedule_CheckInBeforeMins;
    private TBWebsiteModel.TextModel Schedule_CheckOut;
    private TBWebsiteModel.TextModel Schedule_CheckOutAfterMins;
    private TBWebsiteModel.TextModel Schedule_SurveyAboutTheSpeaker = new TBWebsiteModel.TextModel("About the Speaker");
    private TBWebsiteModel.TextModel Schedule_SurveyAboutTheSession = new TBWebsiteModel.TextModel("About the Session");
    /**
     * Defaults to the text "0", not a numeric zero. Code that needs minutes must parse it, and a
     * non-numeric value stored through the setter is accepted here and only fails where it is
     * parsed.
     */
    private TBWebsiteModel.TextModel Schedule_SurveyReminderMins = new TBWebsiteModel.TextModel("0");
    /**
     * OverallSurveyUrl is a TextModel with no default and no format check; any text stored through
     * its setter is returned unchanged.
     */
    private TBWebsiteModel.TextModel OverallSurveyUrl;
    /**
     * "Personal Interests" and "Select Personal Interest" each appear in two separate instances,
     * one for the login-only screen and one for create-account. Changing one label leaves the
     * other as it was.
     */
    private TBWebsiteModel.TextModel LoginOnly_UserInterestGroup = new TBWebsiteModel.TextModel("Personal Interests");
    private TBWebsiteModel.TextModel LoginOnly_SelectUserInterestGroup = new TBWebsiteModel.TextModel("Select Personal Interest");
    private TBWebsiteModel.TextModel CreateAnAccount_UserInterestGroup = new TBWebsiteModel.TextModel("Personal Interests");
    private TBWebsiteModel.TextModel CreateAnAccount_SelectUserInterestGroup = new TBWebsiteModel.TextModel("Select Personal Interest");
    /**
     * The two settings labels have similar but distinct defaults; the second ends with "from
     * here". Each field is independent.
     */
    private TBWebsiteModel.TextModel Setting_ChangeUserInterestGroup = new TBWebsiteModel.TextModel("Change your Personal Interests");
    private TBWebsiteModel.TextModel Setting_ChangeUserInterestGroupFromHere = new TBWebsiteModel.TextModel("Change your Personal Interests from here");
    /**
     * The three General_ popup texts have defaults, while ApplyLRCTip, declared right after them,
     * starts null.
     */
    private TBWebsiteModel.TextModel General_AccessCodePopupHeader = new TBWebsiteModel.TextModel("Event Passcode");
    private TBWebsiteModel.TextModel General_LeadWelcomePopupHeader = new TBWebsiteModel.TextModel("Welcome to Lead Retrieval");
    private TBWebsiteModel.TextModel General_LeadCodePlaceHolder = new TBWebsiteModel.TextModel("Enter Your LRC code");
    private TBWebsiteModel.Messagemodel ApplyLRCTip;
    /**
     * GeneralSingleSignOnHeader defaults to text, while HasSingleSignOn and SingleSignOnTip start
     * null. The header can therefore exist with no switch or tip assigned.
     */
    private TBWebsiteModel.TextModel GeneralSingleSignOnHeader = new TBWebsiteModel.TextModel("SingleSignOn Header");
    private TBWebsiteModel.TextModel CodeCheckIn_Title = new TBWebsiteModel.TextModel("Check In/Out");
    /**
     * The default text mentions a 4-digit code, but no code here checks or enforces the length of
     * any check-in code.
     */
    private TBWebsiteModel.TextModel CodeCheckIn_Tip = new TBWebsiteModel.TextModel("Enter 4 digit Check In/Out code");
    private TBWebsiteModel.TextModel Schedule_RateIt = new TBWebsiteModel.TextModel("Rate It");

    /**
     * Returns the field itself with no copy. AboutApp has no default, so the result is null until
     * setAboutApp is called.
     */
    public TBWebsiteModel.TextModel getAboutApp() {
        return AboutApp;
    }

    public TBWebsiteModel.TextModel getAboutEvent() {
        return AboutEvent;
    }

    /**
     * Returns null on a new instance, because aboutMuduleInfo is one of the six AppModuleInfo
     * fields without an initializer.
     */
    public AppModuleInfo getAboutMuduleInfo() {
        return aboutMuduleInfo;
    }

    public TBWebsiteModel.TextModel getAboutUs() {
        return AboutUs;
    }

    /**
     * Returns the same Messagemodel on every call: the built-in default until setActivityFeedTip
     * replaces it.
     */
    public TBWebsiteModel.Messagemodel getActivityFeedTip() {
        return ActivityFeedTip;
    }

    public TBWebsiteModel.TextModel getAddToAddressBook() {
        return AddToAddressBook;
    }

    /**
     * Non-null on a new instance because of the field's initializer. It becomes null only if null
     * is passed to setAlertModuleInfo.
     */
    public AppModuleInfo getAlertModuleInfo() {
        return alertModuleInfo;
    }

    /**
     * Returns null until setAlertsInPopup is called, since no FeatureInfo default exists in this
     * class.
     */
    public TBWebsiteModel.FeatureInfo getAlertsInPopup() {
        return AlertsInPopup;
    }

    public TBWebsiteModel.TextModel getAppSecretKey() {
        return AppSecretKey;
    }

    public TBWebsiteModel.TextModel getApplicationKey() {
        return ApplicationKey;
    }

    public TBWebsiteModel.Messagemodel getApplyLRCTip() {
        return ApplyLRCTip;
    }

    public TBWebsiteModel.Messagemodel getAttendeeListTip() {
        return AttendeeListTip;
    }

    /**
     * Returns the per-instance default AppModuleInfo unless it has been replaced. Callers that
     * change the returned object change what later callers of this getter see, because no copy is
     * made.
     */
    public AppModuleInfo getAttendeeModuleInfo() {
        return attendeeModuleInfo;
    }

    public TBWebsiteModel.Messagemodel getAttendeeTip() {
        return AttendeeTip;
    }

    public TBWebsiteModel.TextModel getAttendeesMatch() {
        return AttendeesMatch;
    }

    public TBWebsiteModel.TextModel getAttendeesMessageSend() {
        return AttendeesMessageSend;
    }

    public TBWebsiteModel.TextModel getAttendees_LetsMeetList() {
        return Attendees_LetsMeetList;
    }

    public TBWebsiteModel.FeatureInfo getAutoDownloadHandouts() {
        return AutoDownloadHandouts;
    }

    public TBWebsiteModel.TextModel getBoothNumber() {
        return BoothNumber;
    }

    public TBWebsiteModel.Messagemodel getCheckInNotAllowed() {
        return CheckInNotAllowed;
    }

    /**
     * Returns a non-null default descriptor on a new instance even though getCheckinsViaCode
     * returns null at that point.
     */
    public AppModuleInfo getCheckInViaCodeModuleInfo() {
        return checkInViaCodeModuleInfo;
    }

    public TBWebsiteModel.Messagemodel getCheckIn_Popup() {
        return CheckIn_Popup;
    }

    public TBWebsiteModel.Messagemodel getCheckIn_Success() {
        return CheckIn_Success;
    }

    public TBWebsiteModel.Messagemodel getCheckOutNotAllowed() {
        return CheckOutNotAllowed;
    }

    public TBWebsiteModel.Messagemodel getCheckOut_Popup() {
        return CheckOut_Popup;
    }

    public TBWebsiteModel.Messagemodel getCheckOut_Success() {
        return CheckOut_Success;
    }

    public TBWebsiteModel.FeatureInfo getCheckinsViaCode() {
        return CheckinsViaCode;
    }

    public TBWebsiteModel.Messagemodel getChildAccessCodeTip() {
        return ChildAccessCodeTip;
    }

    /**
     * Returns null on a new instance; childModuleInfo has no initializer.
     */
    public AppModuleInfo getChildModuleInfo() {
        return childModuleInfo;
    }

    public AppModuleInfo getCityModuleInfo() {
        return cityModuleInfo;
    }

    public TBWebsiteModel.Messagemodel getClientChallengeOpeningParagraph() {
        return ClientChallengeOpeningParagraph;
    }

    public TBWebsiteModel.Messagemodel getClientChallengeTip() {
        return ClientChallengeTip;
    }

    public TBWebsiteModel.FeatureInfo getClientChallengeWithMaxScore() {
        return ClientChallengeWithMaxScore;
    }

    public TBWebsiteModel.FeatureInfo getClientChallengeWithSurveyPoints() {
        return ClientChallengeWithSurveyPoints;
    }

    /**
     * Returns the field's current TextModel, its declared default until setClientChallenge_Player
     * replaces it.
     */
    public TBWebsiteModel.TextModel getClientChallenge_Player() {
        return ClientChallenge_Player;
    }

    public TBWebsiteModel.TextModel getCodeCheckIn_Tip() {
        return CodeCheckIn_Tip;
    }

    public TBWebsiteModel.TextModel getCodeCheckIn_Title() {
        return CodeCheckIn_Title;
    }

    public TBWebsiteModel.TextModel getContactAppDeveloper() {
        return ContactAppDeveloper;
    }

    public TBWebsiteModel.TextModel getContactEventOrganizer() {
        return ContactEventOrganizer;
    }

    /**
     * Returns null until setConversationModuleInfo is called.
     */
    public AppModuleInfo getConversationModuleInfo() {
        return conversationModuleInfo;
    }

    public TBWebsiteModel.FeatureInfo getConversationWithactivityFeed() {
        return ConversationWithactivityFeed;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_AlreadyHaveAccount() {
        return CreateAnAccount_AlreadyHaveAccount;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_ConfirmPassword() {
        return CreateAnAccount_ConfirmPassword;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_ConfirmPasswordTip() {
        return CreateAnAccount_ConfirmPasswordTip;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_EmailAddress() {
        return CreateAnAccount_EmailAddress;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_EmailAddressTip() {
        return CreateAnAccount_EmailAddressTip;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_LoginDoNotHaveAccount() {
        return CreateAnAccount_LoginDoNotHaveAccount;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_LoginPassword() {
        return CreateAnAccount_LoginPassword;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_LoginPasswordTip() {
        return CreateAnAccount_LoginPasswordTip;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_LoginResetPassword() {
        return CreateAnAccount_LoginResetPassword;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_LoginUsername() {
        return CreateAnAccount_LoginUsername;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_LoginUsernameTip() {
        return CreateAnAccount_LoginUsernameTip;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_Password() {
        return CreateAnAccount_Password;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_PasswordTip() {
        return CreateAnAccount_PasswordTip;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_SelectUserInterestGroup() {
        return CreateAnAccount_SelectUserInterestGroup;
    }

    public TBWebsiteModel.TextModel getCreateAnAccount_UserInterestGroup() {
        return CreateAnAccount_UserInterestGroup;
    }

    public TBWebsiteModel.TextModel getCustomField1() {
        return CustomField1;
    }

    public TBWebsiteModel.TextModel getCustomField2() {
        return CustomField2;
    }

    public TBWebsiteModel.TextModel getCustomField3() {
        return CustomField3;
    }

    public TBWebsiteModel.TextModel getCustomField4() {
        return CustomField4;
    }

    public TBWebsiteModel.FeatureInfo getEventLevelPushNotificationPopup() {
        return EventLevelPushNotificationPopup;
    }

    public TBWebsiteModel.Messagemodel getEventLevelPushNotificationPopupMessage() {
        return EventLevelPushNotificationPopupMessage;
    }

    /**
     * Returns the eat-price tip, whose default text mixes real newlines with literal backslash-n
     * sequences.
     */
    public TBWebsiteModel.Messagemodel getEventcityEatPriceInfoTip() {
        return EventcityEatPriceInfoTip;
    }

    public TBWebsiteModel.Messagemodel getEventcityVisitPriceInfoTip() {
        return EventcityVisitPriceInfoTip;
    }

    public TBWebsiteModel.TextModel getExhibitorClone_SortByBooth() {
        return ExhibitorClone_SortByBooth;
    }

    public TBWebsiteModel.TextModel getExhibitorClone_SortByName() {
        return ExhibitorClone_SortByName;
    }

    public TBWebsiteModel.Messagemodel getExhibitorListTip() {
        return ExhibitorListTip;
    }

    public AppModuleInfo getExhibitorModuleInfo() {
        return exhibitorModuleInfo;
    }

    public TBWebsiteModel.TextModel getExhibitorsHeader() {
        return ExhibitorsHeader;
    }

    public TBWebsiteModel.TextModel getExhibitors_LetsMeetList() {
        return Exhibitors_LetsMeetList;
    }

    public TBWebsiteModel.TextModel getExhibitors_SortByBooth() {
        return Exhibitors_SortByBooth;
    }

    public TBWebsiteModel.TextModel getExhibitors_SortByName() {
        return Exhibitors_SortByName;
    }

    public TBWebsiteModel.TextModel getFeaturedExhibitors() {
        return FeaturedExhibitors;
    }

    public TBWebsiteModel.Messagemodel getFirstTimeLoginInAppMessageTip() {
        return FirstTimeLoginInAppMessageTip;
    }

    public TBWebsiteModel.Messagemodel getFirstTimeLoginMyQRImageTip() {
        return FirstTimeLoginMyQRImageTip;
    }

    public TBWebsiteModel.Messagemodel getFollowInstructionMessage() {
        return FollowInstructionMessage;
    }

    public TBWebsiteModel.TextModel getFollowScheduleClone() {
        return FollowScheduleClone;
    }

    public TBWebsiteModel.TextModel getFollowScheduleFive() {
        return FollowScheduleFive;
    }

    public TBWebsiteModel.TextModel getFollowScheduleSix() {
        return FollowScheduleSix;
    }

    public TBWebsiteModel.TextModel getFollowScheduleSubClone() {
        return FollowScheduleSubClone;
    }

    public String getForceLogout() {
        return ForceLogout;
    }

    public TBWebsiteModel.Messagemodel getForcefulCheckoutWithoutCheckin() {
        return ForcefulCheckoutWithoutCheckin;
    }

    public TBWebsiteModel.FeatureInfo getForgotPassword() {
        return ForgotPassword;
    }

    /**
     * Returns the colour text "#454545" unless replaced. No parsing happens here, so the caller
     * receives whatever text was last stored.
     */
    public TBWebsiteModel.TextModel getGeneralIconTextColor() {
        return GeneralIconTextColor;
    }

    public TBWebsiteModel.Messagemodel getGeneralSettingPushNotification() {
        return GeneralSettingPushNotification;
    }

    public TBWebsiteModel.TextModel getGeneralSingleSignOnHeader() {
        return GeneralSingleSignOnHeader;
    }

    public TBWebsiteModel.TextModel getGeneral_AccessCodePopupHeader() {
        return General_AccessCodePopupHeader;
    }

    public TBWebsiteModel.TextModel getGeneral_IconShape() {
        return General_IconShape;
    }

    public TBWebsiteModel.TextModel getGeneral_LeadCodePlaceHolder() {
        return General_LeadCodePlaceHolder;
    }

    public TBWebsiteModel.TextModel getGeneral_LeadWelcomePopupHeader() {
        return General_LeadWelcomePopupHeader;
    }

    /**
     * Reads the field hasHandoutGroups despite the getter's shorter name. The result is null until
     * setHandoutGroups is called.
     */
    public TBWebsiteModel.FeatureInfo getHandoutGroups() {
        return hasHandoutGroups;
    }

    /**
     * Returns the raw String, null on a new instance. No conversion to true or false happens here.
     */
    public String getHasBlindEmail() {
        return HasBlindEmail;
    }

    public String getHasChildEventAccessCode() {
        return HasChildEventAccessCode;
    }

    public TBWebsiteModel.FeatureInfo getHasCompanyMembers() {
        return HasCompanyMembers;
    }

    public TBWebsiteModel.FeatureInfo getHasHandoutExport() {
        return HasHandoutExport;
    }

    public TBWebsiteModel.FeatureInfo getHasIndividualMembers() {
        return HasIndividualMembers;
    }

    public String getHasMatchMaking() {
        return HasMatchMaking;
    }

    public String getHasMySpeakers() {
        return HasMySpeakers;
    }

    public TBWebsiteModel.FeatureInfo getHasSingleSignOn() {
        return HasSingleSignOn;
    }

    public TBWebsiteModel.FeatureInfo getHasTermsOfUse() {
        return HasTermsOfUse;
    }

    public TBWebsiteModel.Messagemodel getLRCodeTip() {
        return LRCodeTip;
    }

    public TBWebsiteModel.FeatureInfo getLeadAuthentication() {
        return LeadAuthentication;
    }

    /**
     * Non-null by default, unlike getLeadAuthentication and getLeadScanPopupMessage, which return
     * null until set.
     */
    public AppModuleInfo getLeadModuleInfo() {
        return leadModuleInfo;
    }

    public TBWebsiteModel.Messagemodel getLeadScanPopupMessage() {
        return LeadScanPopupMessage;
    }

    public TBWebsiteModel.TextModel getLoginCombinatio_LoginAndRegister() {
        return LoginCombinatio_LoginAndRegister;
    }

    public TBWebsiteModel.TextModel getLoginCombinatio_LoginOnly() {
        return LoginCombinatio_LoginOnly;
    }

    public TBWebsiteModel.TextModel getLoginCombinatio_NoLogin() {
        return LoginCombinatio_NoLogin;
    }

    public TBWebsiteModel.Messagemodel getLoginCombinationTip() {
        return LoginCombinationTip;
    }

    public TBWebsiteModel.TextModel getLoginOnlyPassword() {
        return LoginOnlyPassword;
    }

    public TBWebsiteModel.TextModel getLoginOnlyPasswordTip() {
        return LoginOnlyPasswordTip;
    }

    public TBWebsiteModel.TextModel getLoginOnlyResetPassword() {
        return LoginOnlyResetPassword;
    }

    public TBWebsiteModel.TextModel getLoginOnlyUsername() {
        return LoginOnlyUsername;
    }

    public TBWebsiteModel.TextModel getLoginOnlyUsernameTip() {
        return LoginOnlyUsernameTip;
    }

    public TBWebsiteModel.TextModel getLoginOnly_SelectUserInterestGroup() {
        return LoginOnly_SelectUserInterestGroup;
    }

    public TBWebsiteModel.TextModel getLoginOnly_UserInterestGroup() {
        return LoginOnly_UserInterestGroup;
    }

    public TBWebsiteModel.Messagemodel getLoginTip() {
        return LoginTip;
    }

    public AppModuleInfo getMessageModuleInfo() {
        return messageModuleInfo;
    }

    public TBWebsiteModel.TextModel getMyBooths() {
        return MyBooths;
    }

    public TBWebsiteModel.TextModel getMyCheckIns() {
        return MyCheckIns;
    }

    public TBWebsiteModel.TextModel getMyCity() {
        return MyCity;
    }

    public TBWebsiteModel.TextModel getMyContacts() {
        return MyContacts;
    }

    public TBWebsiteModel.TextModel getMyLeads() {
        return MyLeads;
    }

    public TBWebsiteModel.TextModel getMyNotes() {
        return MyNotes;
    }

    public AppModuleInfo getMyProfileModuleInfo() {
        return myProfileModuleInfo;
    }

    public TBWebsiteModel.Messagemodel getMyProfileTip() {
        return MyProfileTip;
    }

    public TBWebsiteModel.TextModel getMySchedule() {
        return MySchedule;
    }

    public TBWebsiteModel.TextModel getMyScheduleClone() {
        return MyScheduleClone;
    }

    public TBWebsiteModel.TextModel getMyScheduleFive() {
        return MyScheduleFive;
    }

    public TBWebsiteModel.TextModel getMyScheduleSix() {
        return MyScheduleSix;
    }

    public TBWebsiteModel.TextModel getMyScheduleSubClone() {
        return MyScheduleSubClone;
    }

    /**
     * Returns null on a new instance, while getMyShow_Export returns the "Export" default at the
     * same moment.
     */
    public AppModuleInfo getMyShowModuleInfo() {
        return myShowModuleInfo;
    }

    public TBWebsiteModel.TextModel getMyShow_Export() {
        return MyShow_Export;
    }

    public TBWebsiteModel.TextModel getMyShow_ExportTip() {
        return MyShow_ExportTip;
    }

    public TBWebsiteModel.TextModel getOauthAndroidURL() {
        return OauthAndroidURL;
    }

    public TBWebsiteModel.FeatureInfo getOpeningSliders() {
        return OpeningSliders;
    }

    public TBWebsiteModel.TextModel getOverallSurveyUrl() {
        return OverallSurveyUrl;
    }

    /**
     * Returns the Polling String exactly as stored, null until setPolling is called.
     */
    public String getPolling() {
        return Polling;
    }

    public TBWebsiteModel.TextModel getPostNewTopicScheduleClone() {
        return PostNewTopicScheduleClone;
    }

    public TBWebsiteModel.TextModel getPostNewTopicScheduleFive() {
        return PostNewTopicScheduleFive;
    }

    public TBWebsiteModel.TextModel getPostNewTopicScheduleSubClone() {
        return PostNewTopicScheduleSubClone;
    }

    public TBWebsiteModel.FeatureInfo getPosterCapacityFeature() {
        return PosterCapacityFeature;
    }

    /**
     * Returns null until setPosterModuleInfo is called; posterModuleInfo has no initializer.
     */
    public AppModuleInfo getPosterModuleInfo() {
        return posterModuleInfo;
    }

    public TBWebsiteModel.Messagemodel getPrivacyTermsText() {
        return PrivacyTermsText;
    }

    public TBWebsiteModel.Messagemodel getPrivacyUrl() {
        return PrivacyUrl;
    }

    public TBWebsiteModel.Messagemodel getRegisterTip() {
        return RegisterTip;
    }

    public TBWebsiteModel.Messagemodel getRequiresLoginTip() {
        return RequiresLoginTip;
    }

    public TBWebsiteModel.Messagemodel getRestrictedPasscodeTip() {
        return RestrictedPasscodeTip;
    }

    public TBWebsiteModel.TextModel getRoomNumber() {
        return RoomNumber;
    }

    public TBWebsiteModel.FeatureInfo getScheduleCapacityFeature() {
        return ScheduleCapacityFeature;
    }

    public AppModuleInfo getScheduleCloneModuleInfo() {
        return scheduleCloneModuleInfo;
    }

    public TBWebsiteModel.Messagemodel getScheduleDetailTip() {
        return ScheduleDetailTip;
    }

    public TBWebsiteModel.FeatureInfo getScheduleExclusiveFilter() {
        return ScheduleExclusiveFilter;
    }

    public TBWebsiteModel.FeatureInfo getScheduleFilterOn() {
        return ScheduleFilterOn;
    }

    public AppModuleInfo getScheduleFiveModuleInfo() {
        return scheduleFiveModuleInfo;
    }

    /**
     * Returns the base schedule descriptor. It is a separate object from the clone, five, six and
     * sub-clone descriptors, so changes made through one do not show in the others.
     */
    public AppModuleInfo getScheduleModuleInfo() {
        return scheduleModuleInfo;
    }

    public AppModuleInfo getScheduleSixModuleInfo() {
        return scheduleSixModuleInfo;
    }

    public AppModuleInfo getScheduleSubCloneModuleInfo() {
        return scheduleSubCloneModuleInfo;
    }

    public TBWebsiteModel.Messagemodel getScheduleTip() {
        return ScheduleTip;
    }

    public TBWebsiteModel.TextModel getSchedule_CheckInBeforeMins() {
        return Schedule_CheckInBeforeMins;
    }

    public TBWebsiteModel.TextModel getSchedule_CheckOut() {
        return Schedule_CheckOut;
    }

    public TBWebsiteModel.TextModel getSchedule_CheckOutAfterMins() {
        return Schedule_CheckOutAfterMins;
    }

    public TBWebsiteModel.TextModel getSchedule_RateIt() {
        return Schedule_RateIt;
    }

    public TBWebsiteModel.TextModel getSchedule_SurveyAboutTheSession() {
        return Schedule_SurveyAboutTheSession;
    }

    public TBWebsiteModel.TextModel getSchedule_SurveyAboutTheSpeaker() {
        return Schedule_SurveyAboutTheSpeaker;
    }

    /**
     * Returns the TextModel holding "0" by default. Callers get text, not a number.
     */
    public TBWebsiteModel.TextModel getSchedule_SurveyReminderMins() {
        return Schedule_SurveyReminderMins;
    }

    public String getSessionSurvey() {
        return SessionSurvey;
    }

    public TBWebsiteModel.TextModel getSetting_ChangeUserInterestGroup() {
        return Setting_ChangeUserInterestGroup;
    }

    public TBWebsiteModel.TextModel getSetting_ChangeUserInterestGroupFromHere() {
        return Setting_ChangeUserInterestGroupFromHere;
    }

    public TBWebsiteModel.Messagemodel getShareEmailContent() {
        return ShareEmailContent;
    }

    public TBWebsiteModel.Messagemodel getShareEmailSubject() {
        return ShareEmailSubject;
    }

    public TBWebsiteModel.Messagemodel getSingleSignOnTip() {
        return SingleSignOnTip;
    }

    public TBWebsiteModel.TextModel getSpeakerCloneAddToAddressBook() {
        return SpeakerCloneAddToAddressBook;
    }

    public TBWebsiteModel.Messagemodel getSpeakerListTip() {
        return SpeakerListTip;
    }

    public AppModuleInfo getSpeakerModuleInfo() {
        return speakerModuleInfo;
    }

    public TBWebsiteModel.TextModel getSpeakersAddToAddressBook() {
        return SpeakersAddToAddressBook;
    }

    /**
     * Returns null on a new instance, like getAboutMuduleInfo.
     */
    public AppModuleInfo getSupportMuduleInfo() {
        return supportMuduleInfo;
    }

    public TBWebsiteModel.Messagemodel getSurveyOpeningParagraph() {
        return SurveyOpeningParagraph;
    }

    public TBWebsiteModel.Messagemodel getSurveyReminderTip() {
        return SurveyReminderTip;
    }

    public TBWebsiteModel.FeatureInfo getTargetedBannerAds() {
        return TargetedBannerAds;
    }

    public TBWebsiteModel.Messagemodel getTermsUrl() {
        return TermsUrl;
    }

    public TBWebsiteModel.FeatureInfo getTimedSplash() {
        return TimedSplash;
    }

    /**
     * Reads the lower-case field twitterSchedule. The result is null until its setter runs.
     */
    public TBWebsiteModel.TextModel getTwitterSchedule() {
        return twitterSchedule;
    }

    public TBWebsiteModel.TextModel getTwitterScheduleClone() {
        return twitterScheduleClone;
    }

    public TBWebsiteModel.TextModel getTwitterScheduleFive() {
        return twitterScheduleFive;
    }

    public TBWebsiteModel.TextModel getTwitterScheduleSix() {
        return twitterScheduleSix;
    }

    public TBWebsiteModel.TextModel getTwitterScheduleSubClone() {
        return twitterScheduleSubClone;
    }

    public TBWebsiteModel.FeatureInfo getUserGroupBasedBannerAds() {
        return UserGroupBasedBannerAds;
    }

    public TBWebsiteModel.Messagemodel getUserInterestGroup() {
        return UserInterestGroup;
    }

    /**
     * Stores the reference as given, with no copy and no null check. Passing null makes
     * getAboutApp return null again.
     */
    public void setAboutApp(TBWebsiteModel.TextModel aboutApp) {
        this.AboutApp = aboutApp;
    }

    public void setAboutEvent(TBWebsiteModel.TextModel aboutEvent) {
        this.AboutEvent = aboutEvent;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what writes the
     * field. Without it the parameter would be assigned to itself and the field would stay
     * unchanged.
     */
    public void setAboutMuduleInfo(AppModuleInfo aboutMuduleInfo) {
        this.aboutMuduleInfo = aboutMuduleInfo;
    }

    public void setAboutUs(TBWebsiteModel.TextModel aboutUs) {
        this.AboutUs = aboutUs;
    }

    /**
     * Passing null discards the built-in default text for this instance. Nothing restores it, so
     * the default is back only if a new Messagemodel is passed in.
     */
    public void setActivityFeedTip(TBWebsiteModel.Messagemodel activityFeedTip) {
        this.ActivityFeedTip = activityFeedTip;
    }

    public void setAddToAddressBook(TBWebsiteModel.TextModel addToAddressBook) {
        this.AddToAddressBook = addToAddressBook;
    }

    /**
     * Replaces the default descriptor made at construction. After a null argument,
     * getAlertModuleInfo returns null even though the field started non-null.
     */
    public void setAlertModuleInfo(AppModuleInfo alertModuleInfo) {
        this.alertModuleInfo = alertModuleInfo;
    }

    public void setAlertsInPopup(TBWebsiteModel.FeatureInfo alertsInPopup) {
        this.AlertsInPopup = alertsInPopup;
    }

    /**
     * Stores the given TextModel as is. Here the field is capitalized and the parameter is not, so
     * the two names differ and no shadowing occurs.
     */
    public void setAppSecretKey(TBWebsiteModel.TextModel appSecretKey) {
        this.AppSecretKey = appSecretKey;
    }

    public void setApplicationKey(TBWebsiteModel.TextModel applicationKey) {
        this.ApplicationKey = applicationKey;
    }

    public void setApplyLRCTip(TBWebsiteModel.Messagemodel applyLRCTip) {
        this.ApplyLRCTip = applyLRCTip;
    }

    public void setAttendeeListTip(TBWebsiteModel.Messagemodel attendeeListTip) {
        this.AttendeeListTip = attendeeListTip;
    }

    public void setAttendeeModuleInfo(AppModuleInfo attendeeModuleInfo) {
        this.attendeeModuleInfo = attendeeModuleInfo;
    }

    public void setAttendeeTip(TBWebsiteModel.Messagemodel attendeeTip) {
        this.AttendeeTip = attendeeTip;
    }

    public void setAttendeesMatch(TBWebsiteModel.TextModel attendeesMatch) {
        this.AttendeesMatch = attendeesMatch;
    }

    public void setAttendeesMessageSend(TBWebsiteModel.TextModel attendeesMessageSend) {
        this.AttendeesMessageSend = attendeesMessageSend;
    }

    public void setAttendees_LetsMeetList(TBWebsiteModel.TextModel attendees_LetsMeetList) {
        this.Attendees_LetsMeetList = attendees_LetsMeetList;
    }

    public void setAutoDownloadHandouts(TBWebsiteModel.FeatureInfo autoDownloadHandouts) {
        this.AutoDownloadHandouts = autoDownloadHandouts;
    }

    public void setBoothNumber(TBWebsiteModel.TextModel boothNumber) {
        this.BoothNumber = boothNumber;
    }

    public void setCheckInNotAllowed(TBWebsiteModel.Messagemodel checkInNotAllowed) {
        this.CheckInNotAllowed = checkInNotAllowed;
    }

    /**
     * The parameter shares the field's name, so this. is required for the assignment to reach the
     * field.
     */
    public void setCheckInViaCodeModuleInfo(AppModuleInfo checkInViaCodeModuleInfo) {
        this.checkInViaCodeModuleInfo = checkInViaCodeModuleInfo;
    }

    public void setCheckIn_Popup(TBWebsiteModel.Messagemodel checkIn_Popup) {
        this.CheckIn_Popup = checkIn_Popup;
    }

    public void setCheckIn_Success(TBWebsiteModel.Messagemodel checkIn_Success) {
        this.CheckIn_Success = checkIn_Success;
    }

    public void setCheckOutNotAllowed(TBWebsiteModel.Messagemodel checkOutNotAllowed) {
        this.CheckOutNotAllowed = checkOutNotAllowed;
    }

    public void setCheckOut_Popup(TBWebsiteModel.Messagemodel checkOut_Popup) {
        this.CheckOut_Popup = checkOut_Popup;
    }

    public void setCheckOut_Success(TBWebsiteModel.Messagemodel checkOut_Success) {
        this.CheckOut_Success = checkOut_Success;
    }

    /**
     * Sets the switch independently of checkInViaCodeModuleInfo; neither setter updates the other
     * field.
     */
    public void setCheckinsViaCode(TBWebsiteModel.FeatureInfo checkinsViaCode) {
        this.CheckinsViaCode = checkinsViaCode;
    }

    public void setChildAccessCodeTip(TBWebsiteModel.Messagemodel childAccessCodeTip) {
        this.ChildAccessCodeTip = childAccessCodeTip;
    }

    public void setChildModuleInfo(AppModuleInfo childModuleInfo) {
        this.childModuleInfo = childModuleInfo;
    }

    public void setCityModuleInfo(AppModuleInfo cityModuleInfo) {
        this.cityModuleInfo = cityModuleInfo;
    }

    public void setClientChallengeOpeningParagraph(TBWebsiteModel.Messagemodel clientChallengeOpeningParagraph) {
        this.ClientChallengeOpeningParagraph = clientChallengeOpeningParagraph;
    }

    public void setClientChallengeTip(TBWebsiteModel.Messagemodel clientChallengeTip) {
        this.ClientChallengeTip = clientChallengeTip;
    }

    public void setClientChallengeWithMaxScore(TBWebsiteModel.FeatureInfo clientChallengeWithMaxScore) {
        this.ClientChallengeWithMaxScore = clientChallengeWithMaxScore;
    }

    public void setClientChallengeWithSurveyPoints(TBWebsiteModel.FeatureInfo clientChallengeWithSurveyPoints) {
        this.ClientChallengeWithSurveyPoints = clientChallengeWithSurveyPoints;
    }

    /**
     * Replaces the player label. The previous TextModel is simply dropped, since no other field
     * refers to it.
     */
    public void setClientChallenge_Player(TBWebsiteModel.TextModel clientChallenge_Player) {
        this.ClientChallenge_Player = clientChallenge_Player;
    }

    public void setCodeCheckIn_Tip(TBWebsiteModel.TextModel codeCheckIn_Tip) {
        this.CodeCheckIn_Tip = codeCheckIn_Tip;
    }

    public void setCodeCheckIn_Title(TBWebsiteModel.TextModel codeCheckIn_Title) {
        this.CodeCheckIn_Title = codeCheckIn_Title;
    }

    public void setContactAppDeveloper(TBWebsiteModel.TextModel contactAppDeveloper) {
        this.ContactAppDeveloper = contactAppDeveloper;
    }

    public void setContactEventOrganizer(TBWebsiteModel.TextModel contactEventOrganizer) {
        this.ContactEventOrganizer = contactEventOrganizer;
    }

    public void setConversationModuleInfo(AppModuleInfo conversationModuleInfo) {
        this.conversationModuleInfo = conversationModuleInfo;
    }

    public void setConversationWithactivityFeed(TBWebsiteModel.FeatureInfo conversationWithactivityFeed) {
        this.ConversationWithactivityFeed = conversationWithactivityFeed;
    }

    public void setCreateAnAccount_AlreadyHaveAccount(TBWebsiteModel.TextModel createAnAccount_AlreadyHaveAccount) {
        this.CreateAnAccount_AlreadyHaveAccount = createAnAccount_AlreadyHaveAccount;
    }

    public void setCreateAnAccount_ConfirmPassword(TBWebsiteModel.TextModel createAnAccount_ConfirmPassword) {
        this.CreateAnAccount_ConfirmPassword = createAnAccount_ConfirmPassword;
    }

    public void setCreateAnAccount_ConfirmPasswordTip(TBWebsiteModel.TextModel createAnAccount_ConfirmPasswordTip) {
        this.CreateAnAccount_ConfirmPasswordTip = createAnAccount_ConfirmPasswordTip;
    }

    public void setCreateAnAccount_EmailAddress(TBWebsiteModel.TextModel createAnAccount_EmailAddress) {
        this.CreateAnAccount_EmailAddress = createAnAccount_EmailAddress;
    }

    public void setCreateAnAccount_EmailAddressTip(TBWebsiteModel.TextModel createAnAccount_EmailAddressTip) {
        this.CreateAnAccount_EmailAddressTip = createAnAccount_EmailAddressTip;
    }

    public void setCreateAnAccount_LoginDoNotHaveAccount(TBWebsiteModel.TextModel createAnAccount_LoginDoNotHaveAccount) {
        this.CreateAnAccount_LoginDoNotHaveAccount = createAnAccount_LoginDoNotHaveAccount;
    }

    public void setCreateAnAccount_LoginPassword(TBWebsiteModel.TextModel createAnAccount_LoginPassword) {
        this.CreateAnAccount_LoginPassword = createAnAccount_LoginPassword;
    }

    public void setCreateAnAccount_LoginPasswordTip(TBWebsiteModel.TextModel createAnAccount_LoginPasswordTip) {
        this.CreateAnAccount_LoginPasswordTip = createAnAccount_LoginPasswordTip;
    }

    public void setCreateAnAccount_LoginResetPassword(TBWebsiteModel.TextModel createAnAccount_LoginResetPassword) {
        this.CreateAnAccount_LoginResetPassword = createAnAccount_LoginResetPassword;
    }

    public void setCreateAnAccount_LoginUsername(TBWebsiteModel.TextModel createAnAccount_LoginUsername) {
        this.CreateAnAccount_LoginUsername = createAnAccount_LoginUsername;
    }

    public void setCreateAnAccount_LoginUsernameTip(TBWebsiteModel.TextModel createAnAccount_LoginUsernameTip) {
        this.CreateAnAccount_LoginUsernameTip = createAnAccount_LoginUsernameTip;
    }

    public void setCreateAnAccount_Password(TBWebsiteModel.TextModel createAnAccount_Password) {
        this.CreateAnAccount_Password = createAnAccount_Password;
    }

    public void setCreateAnAccount_PasswordTip(TBWebsiteModel.TextModel createAnAccount_PasswordTip) {
        this.CreateAnAccount_PasswordTip = createAnAccount_PasswordTip;
    }

    public void setCreateAnAccount_SelectUserInterestGroup(TBWebsiteModel.TextModel createAnAccount_SelectUserInterestGroup) {
        this.CreateAnAccount_SelectUserInterestGroup = createAnAccount_SelectUserInterestGroup;
    }

    public void setCreateAnAccount_UserInterestGroup(TBWebsiteModel.TextModel createAnAccount_UserInterestGroup) {
        this.CreateAnAccount_UserInterestGroup = createAnAccount_UserInterestGroup;
    }

    public void setCustomField1(TBWebsiteModel.TextModel customField1) {
        this.CustomField1 = customField1;
    }

    public void setCustomField2(TBWebsiteModel.TextModel customField2) {
        this.CustomField2 = customField2;
    }

    public void setCustomField3(TBWebsiteModel.TextModel customField3) {
        this.CustomField3 = customField3;
    }

    public void setCustomField4(TBWebsiteModel.TextModel customField4) {
        this.CustomField4 = customField4;
    }

    public void setEventLevelPushNotificationPopup(TBWebsiteModel.FeatureInfo eventLevelPushNotificationPopup) {
        this.EventLevelPushNotificationPopup = eventLevelPushNotificationPopup;
    }

    public void setEventLevelPushNotificationPopupMessage(TBWebsiteModel.Messagemodel eventLevelPushNotificationPopupMessage) {
        this.EventLevelPushNotificationPopupMessage = eventLevelPushNotificationPopupMessage;
    }

    /**
     * Replaces the whole eat-price message. The tier figures exist only inside the text, so a new
     * message must carry its own separators and amounts.
     */
    public void setEventcityEatPriceInfoTip(TBWebsiteModel.Messagemodel eventcityEatPriceInfoTip) {
        this.EventcityEatPriceInfoTip = eventcityEatPriceInfoTip;
    }

    public void setEventcityVisitPriceInfoTip(TBWebsiteModel.Messagemodel eventcityVisitPriceInfoTip) {
        this.EventcityVisitPriceInfoTip = eventcityVisitPriceInfoTip;
    }

    public void setExhibitorClone_SortByBooth(TBWebsiteModel.TextModel exhibitorClone_SortByBooth) {
        this.ExhibitorClone_SortByBooth = exhibitorClone_SortByBooth;
    }

    public void setExhibitorClone_SortByName(TBWebsiteModel.TextModel exhibitorClone_SortByName) {
        this.ExhibitorClone_SortByName = exhibitorClone_SortByName;
    }

    public void setExhibitorListTip(TBWebsiteModel.Messagemodel exhibitorListTip) {
        this.ExhibitorListTip = exhibitorListTip;
    }

    public void setExhibitorModuleInfo(AppModuleInfo exhibitorModuleInfo) {
        this.exhibitorModuleInfo = exhibitorModuleInfo;
    }

    public void setExhibitorsHeader(TBWebsiteModel.TextModel exhibitorsHeader) {
        this.ExhibitorsHeader = exhibitorsHeader;
    }

    public void setExhibitors_LetsMeetList(TBWebsiteModel.TextModel exhibitors_LetsMeetList) {
        this.Exhibitors_LetsMeetList = exhibitors_LetsMeetList;
    }

    public void setExhibitors_SortByBooth(TBWebsiteModel.TextModel exhibitors_SortByBooth) {
        this.Exhibitors_SortByBooth = exhibitors_SortByBooth;
    }

    public void setExhibitors_SortByName(TBWebsiteModel.TextModel exhibitors_SortByName) {
        this.Exhibitors_SortByName = exhibitors_SortByName;
    }

    public void setFeaturedExhibitors(TBWebsiteModel.TextModel featuredExhibitors) {
        this.FeaturedExhibitors = featuredExhibitors;
    }

    public void setFirstTimeLoginInAppMessageTip(TBWebsiteModel.Messagemodel firstTimeLoginInAppMessageTip) {
        this.FirstTimeLoginInAppMessageTip = firstTimeLoginInAppMessageTip;
    }

    public void setFirstTimeLoginMyQRImageTip(TBWebsiteModel.Messagemodel firstTimeLoginMyQRImageTip) {
        this.FirstTimeLoginMyQRImageTip = firstTimeLoginMyQRImageTip;
    }

    public void setFollowInstructionMessage(TBWebsiteModel.Messagemodel followInstructionMessage) {
        this.FollowInstructionMessage = followInstructionMessage;
    }

    public void setFollowScheduleClone(TBWebsiteModel.TextModel followScheduleClone) {
        this.FollowScheduleClone = followScheduleClone;
    }

    public void setFollowScheduleFive(TBWebsiteModel.TextModel followScheduleFive) {
        this.FollowScheduleFive = followScheduleFive;
    }

    public void setFollowScheduleSix(TBWebsiteModel.TextModel followScheduleSix) {
        this.FollowScheduleSix = followScheduleSix;
    }

    public void setFollowScheduleSubClone(TBWebsiteModel.TextModel followScheduleSubClone) {
        this.FollowScheduleSubClone = followScheduleSubClone;
    }

    public void setForceLogout(String forceLogout) {
        this.ForceLogout = forceLogout;
    }

    public void setForcefulCheckoutWithoutCheckin(TBWebsiteModel.Messagemodel forcefulCheckoutWithoutCheckin) {
        this.ForcefulCheckoutWithoutCheckin = forcefulCheckoutWithoutCheckin;
    }

    public void setForgotPassword(TBWebsiteModel.FeatureInfo forgotPassword) {
        this.ForgotPassword = forgotPassword;
    }

    /**
     * Accepts any TextModel without checking that its text is a valid colour. A malformed value is
     * stored as is.
     */
    public void setGeneralIconTextColor(TBWebsiteModel.TextModel generalIconTextColor) {
        this.GeneralIconTextColor = generalIconTextColor;
    }

    public void setGeneralSettingPushNotification(TBWebsiteModel.Messagemodel generalSettingPushNotification) {
        this.GeneralSettingPushNotification = generalSettingPushNotification;
    }

    public void setGeneralSingleSignOnHeader(TBWebsiteModel.TextModel generalSingleSignOnHeader) {
        this.GeneralSingleSignOnHeader = generalSingleSignOnHeader;
    }

    public void setGeneral_AccessCodePopupHeader(TBWebsiteModel.TextModel general_AccessCodePopupHeader) {
        this.General_AccessCodePopupHeader = general_AccessCodePopupHeader;
    }

    public void setGeneral_IconShape(TBWebsiteModel.TextModel general_IconShape) {
        this.General_IconShape = general_IconShape;
    }

    public void setGeneral_LeadCodePlaceHolder(TBWebsiteModel.TextModel general_LeadCodePlaceHolder) {
        this.General_LeadCodePlaceHolder = general_LeadCodePlaceHolder;
    }

    public void setGeneral_LeadWelcomePopupHeader(TBWebsiteModel.TextModel general_LeadWelcomePopupHeader) {
        this.General_LeadWelcomePopupHeader = general_LeadWelcomePopupHeader;
    }

    /**
     * Writes the field hasHandoutGroups, which is read back by getHandoutGroups.
     */
    public void setHandoutGroups(TBWebsiteModel.FeatureInfo handoutGroups) {
        this.hasHandoutGroups = handoutGroups;
    }

    /**
     * Stores any String, null included. No other field changes when this one does.
     */
    public void setHasBlindEmail(String hasBlindEmail) {
        this.HasBlindEmail = hasBlindEmail;
    }

    public void setHasChildEventAccessCode(String hasChildEventAccessCode) {
        this.HasChildEventAccessCode = hasChildEventAccessCode;
    }

    public void setHasCompanyMembers(TBWebsiteModel.FeatureInfo hasCompanyMembers) {
        this.HasCompanyMembers = hasCompanyMembers;
    }

    public void setHasHandoutExport(TBWebsiteModel.FeatureInfo hasHandoutExport) {
        this.HasHandoutExport = hasHandoutExport;
    }

    public void setHasIndividualMembers(TBWebsiteModel.FeatureInfo hasIndividualMembers) {
        this.HasIndividualMembers = hasIndividualMembers;
    }

    public void setHasMatchMaking(String hasMatchMaking) {
        this.HasMatchMaking = hasMatchMaking;
    }

    public void setHasMySpeakers(String hasMySpeakers) {
        this.HasMySpeakers = hasMySpeakers;
    }

    public void setHasSingleSignOn(TBWebsiteModel.FeatureInfo hasSingleSignOn) {
        this.HasSingleSignOn = hasSingleSignOn;
    }

    public void setHasTermsOfUse(TBWebsiteModel.FeatureInfo hasTermsOfUse) {
        this.HasTermsOfUse = hasTermsOfUse;
    }

    /**
     * The parameter is named LRCodeTip, exactly like the field, so this. is what targets the
     * field. Removing it would leave the field null even after the call.
     */
    public void setLRCodeTip(TBWebsiteModel.Messagemodel LRCodeTip) {
        this.LRCodeTip = LRCodeTip;
    }

    public void setLeadAuthentication(TBWebsiteModel.FeatureInfo leadAuthentication) {
        this.LeadAuthentication = leadAuthentication;
    }

    /**
     * Replaces the default lead descriptor. Passing null makes getLeadModuleInfo return null from
     * then on.
     */
    public void setLeadModuleInfo(AppModuleInfo leadModuleInfo) {
        this.leadModuleInfo = leadModuleInfo;
    }

    public void setLeadScanPopupMessage(TBWebsiteModel.Messagemodel leadScanPopupMessage) {
        this.LeadScanPopupMessage = leadScanPopupMessage;
    }

    public void setLoginCombinatio_LoginAndRegister(TBWebsiteModel.TextModel loginCombinatio_LoginAndRegister) {
        this.LoginCombinatio_LoginAndRegister = loginCombinatio_LoginAndRegister;
    }

    public void setLoginCombinatio_LoginOnly(TBWebsiteModel.TextModel loginCombinatio_LoginOnly) {
        this.LoginCombinatio_LoginOnly = loginCombinatio_LoginOnly;
    }

    public void setLoginCombinatio_NoLogin(TBWebsiteModel.TextModel loginCombinatio_NoLogin) {
        this.LoginCombinatio_NoLogin = loginCombinatio_NoLogin;
    }

    public void setLoginCombinationTip(TBWebsiteModel.Messagemodel loginCombinationTip) {
        this.LoginCombinationTip = loginCombinationTip;
    }

    public void setLoginOnlyPassword(TBWebsiteModel.TextModel loginOnlyPassword) {
        this.LoginOnlyPassword = loginOnlyPassword;
    }

    public void setLoginOnlyPasswordTip(TBWebsiteModel.TextModel loginOnlyPasswordTip) {
        this.LoginOnlyPasswordTip = loginOnlyPasswordTip;
    }

    public void setLoginOnlyResetPassword(TBWebsiteModel.TextModel loginOnlyResetPassword) {
        this.LoginOnlyResetPassword = loginOnlyResetPassword;
    }

    /**
     * Replaces only the login-only username label. CreateAnAccount_LoginUsername and
     * CreateAnAccount_EmailAddress keep their own instances.
     */
    public void setLoginOnlyUsername(TBWebsiteModel.TextModel loginOnlyUsername) {
        this.LoginOnlyUsername = loginOnlyUsername;
    }

    public void setLoginOnlyUsernameTip(TBWebsiteModel.TextModel loginOnlyUsernameTip) {
        this.LoginOnlyUsernameTip = loginOnlyUsernameTip;
    }

    public void setLoginOnly_SelectUserInterestGroup(TBWebsiteModel.TextModel loginOnly_SelectUserInterestGroup) {
        this.LoginOnly_SelectUserInterestGroup = loginOnly_SelectUserInterestGroup;
    }

    public void setLoginOnly_UserInterestGroup(TBWebsiteModel.TextModel loginOnly_UserInterestGroup) {
        this.LoginOnly_UserInterestGroup = loginOnly_UserInterestGroup;
    }

    public void setLoginTip(TBWebsiteModel.Messagemodel loginTip) {
        this.LoginTip = loginTip;
    }

    public void setMessageModuleInfo(AppModuleInfo messageModuleInfo) {
        this.messageModuleInfo = messageModuleInfo;
    }

    public void setMyBooths(TBWebsiteModel.TextModel myBooths) {
        this.MyBooths = myBooths;
    }

    public void setMyCheckIns(TBWebsiteModel.TextModel myCheckIns) {
        this.MyCheckIns = myCheckIns;
    }

    public void setMyCity(TBWebsiteModel.TextModel myCity) {
        this.MyCity = myCity;
    }

    public void setMyContacts(TBWebsiteModel.TextModel myContacts) {
        this.MyContacts = myContacts;
    }

    public void setMyLeads(TBWebsiteModel.TextModel myLeads) {
        this.MyLeads = myLeads;
    }

    public void setMyNotes(TBWebsiteModel.TextModel myNotes) {
        this.MyNotes = myNotes;
    }

    public void setMyProfileModuleInfo(AppModuleInfo myProfileModuleInfo) {
        this.myProfileModuleInfo = myProfileModuleInfo;
    }

    public void setMyProfileTip(TBWebsiteModel.Messagemodel myProfileTip) {
        this.MyProfileTip = myProfileTip;
    }

    public void setMySchedule(TBWebsiteModel.TextModel mySchedule) {
        this.MySchedule = mySchedule;
    }

    public void setMyScheduleClone(TBWebsiteModel.TextModel myScheduleClone) {
        this.MyScheduleClone = myScheduleClone;
    }

    public void setMyScheduleFive(TBWebsiteModel.TextModel myScheduleFive) {
        this.MyScheduleFive = myScheduleFive;
    }

    public void setMyScheduleSix(TBWebsiteModel.TextModel myScheduleSix) {
        this.MyScheduleSix = myScheduleSix;
    }

    public void setMyScheduleSubClone(TBWebsiteModel.TextModel myScheduleSubClone) {
        this.MyScheduleSubClone = myScheduleSubClone;
    }

    /**
     * Parameter and field share a name, so this. is needed. This is the usual way for the null
     * default to become non-null.
     */
    public void setMyShowModuleInfo(AppModuleInfo myShowModuleInfo) {
        this.myShowModuleInfo = myShowModuleInfo;
    }

    public void setMyShow_Export(TBWebsiteModel.TextModel myShow_Export) {
        this.MyShow_Export = myShow_Export;
    }

    public void setMyShow_ExportTip(TBWebsiteModel.TextModel myShow_ExportTip) {
        this.MyShow_ExportTip = myShow_ExportTip;
    }

    public void setOauthAndroidURL(TBWebsiteModel.TextModel oauthAndroidURL) {
        this.OauthAndroidURL = oauthAndroidURL;
    }

    public void setOpeningSliders(TBWebsiteModel.FeatureInfo openingSliders) {
        this.OpeningSliders = openingSliders;
    }

    public void setOverallSurveyUrl(TBWebsiteModel.TextModel overallSurveyUrl) {
        this.OverallSurveyUrl = overallSurveyUrl;
    }

    public void setPolling(String polling) {
        this.Polling = polling;
    }

    public void setPostNewTopicScheduleClone(TBWebsiteModel.TextModel postNewTopicScheduleClone) {
        this.PostNewTopicScheduleClone = postNewTopicScheduleClone;
    }

    public void setPostNewTopicScheduleFive(TBWebsiteModel.TextModel postNewTopicScheduleFive) {
        this.PostNewTopicScheduleFive = postNewTopicScheduleFive;
    }

    public void setPostNewTopicScheduleSubClone(TBWebsiteModel.TextModel postNewTopicScheduleSubClone) {
        this.PostNewTopicScheduleSubClone = postNewTopicScheduleSubClone;
    }

    public void setPosterCapacityFeature(TBWebsiteModel.FeatureInfo posterCapacityFeature) {
        this.PosterCapacityFeature = posterCapacityFeature;
    }

    /**
     * Parameter and field are both posterModuleInfo, so the this. qualifier is what makes the
     * assignment stick.
     */
    public void setPosterModuleInfo(AppModuleInfo posterModuleInfo) {
        this.posterModuleInfo = posterModuleInfo;
    }

    public void setPrivacyTermsText(TBWebsiteModel.Messagemodel privacyTermsText) {
        this.PrivacyTermsText = privacyTermsText;
    }

    public void setPrivacyUrl(TBWebsiteModel.Messagemodel privacyUrl) {
        this.PrivacyUrl = privacyUrl;
    }

    public void setRegisterTip(TBWebsiteModel.Messagemodel registerTip) {
        this.RegisterTip = registerTip;
    }

    public void setRequiresLoginTip(TBWebsiteModel.Messagemodel requiresLoginTip) {
        this.RequiresLoginTip = requiresLoginTip;
    }

    public void setRestrictedPasscodeTip(TBWebsiteModel.Messagemodel restrictedPasscodeTip) {
        this.RestrictedPasscodeTip = restrictedPasscodeTip;
    }

    public void setRoomNumber(TBWebsiteModel.TextModel roomNumber) {
        this.RoomNumber = roomNumber;
    }

    public void setScheduleCapacityFeature(TBWebsiteModel.FeatureInfo scheduleCapacityFeature) {
        this.ScheduleCapacityFeature = scheduleCapacityFeature;
    }

    public void setScheduleCloneModuleInfo(AppModuleInfo scheduleCloneModuleInfo) {
        this.scheduleCloneModuleInfo = scheduleCloneModuleInfo;
    }

    public void setScheduleDetailTip(TBWebsiteModel.Messagemodel scheduleDetailTip) {
        this.ScheduleDetailTip = scheduleDetailTip;
    }

    public void setScheduleExclusiveFilter(TBWebsiteModel.FeatureInfo scheduleExclusiveFilter) {
        this.ScheduleExclusiveFilter = scheduleExclusiveFilter;
    }

    public void setScheduleFilterOn(TBWebsiteModel.FeatureInfo scheduleFilterOn) {
        this.ScheduleFilterOn = scheduleFilterOn;
    }

    public void setScheduleFiveModuleInfo(AppModuleInfo scheduleFiveModuleInfo) {
        this.scheduleFiveModuleInfo = scheduleFiveModuleInfo;
    }

    /**
     * Replaces only the base schedule descriptor; the four other schedule descriptors keep their
     * current objects.
     */
    public void setScheduleModuleInfo(AppModuleInfo scheduleModuleInfo) {
        this.scheduleModuleInfo = scheduleModuleInfo;
    }

    public void setScheduleSixModuleInfo(AppModuleInfo scheduleSixModuleInfo) {
        this.scheduleSixModuleInfo = scheduleSixModuleInfo;
    }

    public void setScheduleSubCloneModuleInfo(AppModuleInfo scheduleSubCloneModuleInfo) {
        this.scheduleSubCloneModuleInfo = scheduleSubCloneModuleInfo;
    }

    public void setScheduleTip(TBWebsiteModel.Messagemodel scheduleTip) {
        this.ScheduleTip = scheduleTip;
    }

    public void setSchedule_CheckInBeforeMins(TBWebsiteModel.TextModel schedule_CheckInBeforeMins) {
        this.Schedule_CheckInBeforeMins = schedule_CheckInBeforeMins;
    }

    public void setSchedule_CheckOut(TBWebsiteModel.TextModel schedule_CheckOut) {
        this.Schedule_CheckOut = schedule_CheckOut;
    }

    public void setSchedule_CheckOutAfterMins(TBWebsiteModel.TextModel schedule_CheckOutAfterMins) {
        this.Schedule_CheckOutAfterMins = schedule_CheckOutAfterMins;
    }

    public void setSchedule_RateIt(TBWebsiteModel.TextModel schedule_RateIt) {
        this.Schedule_RateIt = schedule_RateIt;
    }

    public void setSchedule_SurveyAboutTheSession(TBWebsiteModel.TextModel schedule_SurveyAboutTheSession) {
        this.Schedule_SurveyAboutTheSession = schedule_SurveyAboutTheSession;
    }

    public void setSchedule_SurveyAboutTheSpeaker(TBWebsiteModel.TextModel schedule_SurveyAboutTheSpeaker) {
        this.Schedule_SurveyAboutTheSpeaker = schedule_SurveyAboutTheSpeaker;
    }

    /**
     * Stores the new reminder text without parsing it. A value such as "15" or a non-number is
     * accepted alike, and any error appears only where it is parsed.
     */
    public void setSchedule_SurveyReminderMins(TBWebsiteModel.TextModel schedule_SurveyReminderMins) {
        this.Schedule_SurveyReminderMins = schedule_SurveyReminderMins;
    }

    public void setSessionSurvey(String sessionSurvey) {
        this.SessionSurvey = sessionSurvey;
    }

    public void setSetting_ChangeUserInterestGroup(TBWebsiteModel.TextModel setting_ChangeUserInterestGroup) {
        this.Setting_ChangeUserInterestGroup = setting_ChangeUserInterestGroup;
    }

    public void setSetting_ChangeUserInterestGroupFromHere(TBWebsiteModel.TextModel setting_ChangeUserInterestGroupFromHere) {
        this.Setting_ChangeUserInterestGroupFromHere = setting_ChangeUserInterestGroupFromHere;
    }

    public void setShareEmailContent(TBWebsiteModel.Messagemodel shareEmailContent) {
        this.ShareEmailContent = shareEmailContent;
    }

    public void setShareEmailSubject(TBWebsiteModel.Messagemodel shareEmailSubject) {
        this.ShareEmailSubject = shareEmailSubject;
    }

    public void setSingleSignOnTip(TBWebsiteModel.Messagemodel singleSignOnTip) {
        this.SingleSignOnTip = singleSignOnTip;
    }

    public void setSpeakerCloneAddToAddressBook(TBWebsiteModel.TextModel speakerCloneAddToAddressBook) {
        this.SpeakerCloneAddToAddressBook = speakerCloneAddToAddressBook;
    }

    public void setSpeakerListTip(TBWebsiteModel.Messagemodel speakerListTip) {
        this.SpeakerListTip = speakerListTip;
    }

    public void setSpeakerModuleInfo(AppModuleInfo speakerModuleInfo) {
        this.speakerModuleInfo = speakerModuleInfo;
    }

    public void setSpeakersAddToAddressBook(TBWebsiteModel.TextModel speakersAddToAddressBook) {
        this.SpeakersAddToAddressBook = speakersAddToAddressBook;
    }

    /**
     * The same name is used for parameter and field, so this. carries the value into
     * supportMuduleInfo.
     */
    public void setSupportMuduleInfo(AppModuleInfo supportMuduleInfo) {
        this.supportMuduleInfo = supportMuduleInfo;
    }

    public void setSurveyOpeningParagraph(TBWebsiteModel.Messagemodel surveyOpeningParagraph) {
        this.SurveyOpeningParagraph = surveyOpeningParagraph;
    }

    public void setSurveyReminderTip(TBWebsiteModel.Messagemodel surveyReminderTip) {
        this.SurveyReminderTip = surveyReminderTip;
    }

    public void setTargetedBannerAds(TBWebsiteModel.FeatureInfo targetedBannerAds) {
        this.TargetedBannerAds = targetedBannerAds;
    }

    public void setTermsUrl(TBWebsiteModel.Messagemodel termsUrl) {
        this.TermsUrl = termsUrl;
    }

    public void setTimedSplash(TBWebsiteModel.FeatureInfo timedSplash) {
        this.TimedSplash = timedSplash;
    }

    /**
     * The parameter is twitterSchedule like the field, so this. is needed here, as in the four
     * other twitter setters.
     */
    public void setTwitterSchedule(TBWebsiteModel.TextModel twitterSchedule) {
        this.twitterSchedule = twitterSchedule;
    }

    public void setTwitterScheduleClone(TBWebsiteModel.TextModel twitterScheduleClone) {
        this.twitterScheduleClone = twitterScheduleClone;
    }

    public void setTwitterScheduleFive(TBWebsiteModel.TextModel twitterScheduleFive) {
        this.twitterScheduleFive = twitterScheduleFive;
    }

    public void setTwitterScheduleSix(TBWebsiteModel.TextModel twitterScheduleSix) {
        this.twitterScheduleSix = twitterScheduleSix;
    }

    /**
     * Assigns through this. because the parameter shadows the field of the same name.
     */
    public void setTwitterScheduleSubClone(TBWebsiteModel.TextModel twitterScheduleSubClone) {
        this.twitterScheduleSubClone = twitterScheduleSubClone;
    }

    public void setUserGroupBasedBannerAds(TBWebsiteModel.FeatureInfo userGroupBasedBannerAds) {
        this.UserGroupBasedBannerAds = userGroupBasedBannerAds;
    }

    /**
     * Last setter of the class. Like the others, it stores the reference as given and returns
     * nothing, so a caller cannot tell whether a value was already present.
     */
    public void setUserInterestGroup(TBWebsiteModel.Messagemodel userInterestGroup) {
        this.UserInterestGroup = userInterestGroup;
    }

}
