package com.melmebex.social;

/**
 * One of the event's social links: the network's name, the link, the icon of the network, and the
 * names the event gave its two custom links.
 */
public class SocialModel {

    private String socialName;
    private String socialURL;
    /**
     * Every link of one event carries the same two custom names.
     */
    private String custom2_name;
    private String custom3_name;
    /**
     * A drawable resource id, despite the name.
     */
    private int social_background;

    /**
     * Leaves every string null and the icon 0.
     */
    public SocialModel() {
    }

    public SocialModel(String socialName, String socialURL, String custom2_name, String custom3_name,
                       int social_background) {
        this.socialName = socialName;
        this.socialURL = socialURL;
        this.custom2_name = custom2_name;
        this.custom3_name = custom3_name;
        this.social_background = social_background;
    }

    public String getSocialName() {
        return socialName;
    }

    public String getSocialURL() {
        return socialURL;
    }

    public String getCustom2_name() {
        return custom2_name;
    }

    public String getCustom3_name() {
        return custom3_name;
    }

    /**
     * The drawable of the link's network.
     */
    public int getSocial_background() {
        return social_background;
    }
}
