/*
 * Holds one attendee's profile as plain fields with getters and setters and no logic between them.
 * Gson maps fields by their declared names, so JSON keys such as first_name come straight from
 * these field names. @Expose marks the fields that are handled when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. Under a default Gson every non-transient field, annotated
 * or not, is handled. Privacy is kept three separate ways: privacy_settings, privacyJSON and
 * privacySetting. Nothing here keeps them in step.
 */
package com.melmebex.attendee;

import com.google.gson.annotations.Expose;
import com.melmebex.myprofile.PrivacySetting;

public class AttendeeModel {

    /**
     * This single annotation covers every variable in the declaration through photo_name. Renaming
     * any of them changes its JSON key.
     */
    @Expose
    private String
            first_name,
            last_name,
            email,
            website,
            address1,
            address2,
            city, country,
            zip,
            fax,
            device_settings,
            title,
            company_name,
            attendee_type,
            state,
            office_phone,
            home_phone,
            other_phone,
            email_change,
            removePhoto,
            industry1,
            industry2,
            industry3,
            attendee_twitter_handle,
            attendee_bio,
            linkedin_url,
            interests,
            privacy_settings,
            sort_type,
            filter_type,
            is_visible,
            photo_name;
    private String custom6, custom4;
    /**
     * Public and unannotated, and the only field read or written directly rather than through an
     * accessor. It defaults to false.
     */
    public boolean privateEmail = false;
    /**
     * Declared apart from the block above but also exposed, so it serializes as key "phone".
     */
    @Expose
    private String phone;

    private String websiteId;
    /**
     * Boxed Integer fields start as null, so unboxing any of them into an int before it is set
     * throws NullPointerException.
     */
    private Integer isActive;
    private String searchValue;
    private PrivacySetting privacySetting;
    private Integer orderIndex;
    private Integer flag;
    private Integer attendee_id;
    private Integer userId;
    @Expose
    private String qrCode;
    @Expose
    private String privacyJSON;
    /**
     * A primitive field, so it reads false until set and can never be null.
     */
    private boolean addedToMyAttendee;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAttendeeBio() {
        return attendee_bio;
    }

    public void setAttendeeBio(String attendee_bio) {
        this.attendee_bio = attendee_bio;
    }

    /**
     * Returns null until setAttendeeId has been called.
     */
    public Integer getAttendeeId() {
        return attendee_id;
    }

    public void setAttendeeId(Integer attendee_id) {
        this.attendee_id = attendee_id;
    }

    public String getAttendeeTwitterHandle() {
        return attendee_twitter_handle;
    }

    public void setAttendeeTwitterHandle(String attendee_twitter_handle) {
        this.attendee_twitter_handle = attendee_twitter_handle;
    }

    public String getAttendee_type() {
        return attendee_type;
    }

    public void setAttendee_type(String attendee_type) {
        this.attendee_type = attendee_type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompanyName() {
        return company_name;
    }

    public void setCompanyName(String company_name) {
        this.company_name = company_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCustom4() {
        return custom4;
    }

    public void setCustom4(String custom4) {
        this.custom4 = custom4;
    }

    public String getCustom6() {
        return custom6;
    }

    public void setCustom6(String custom6) {
        this.custom6 = custom6;
    }

    public String getDevice_settings() {
        return device_settings;
    }

    public void setDevice_settings(String device_settings) {
        this.device_settings = device_settings;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail_change() {
        return email_change;
    }

    public void setEmail_change(String email_change) {
        this.email_change = email_change;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(String filter_type) {
        this.filter_type = filter_type;
    }

    public String getFirstName() {
        return first_name;
    }

    public void setFirstName(String first_name) {
        this.first_name = first_name;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getHome_phone() {
        return home_phone;
    }

    public void setHome_phone(String home_phone) {
        this.home_phone = home_phone;
    }

    public String getIndustry1() {
        return industry1;
    }

    public void setIndustry1(String industry1) {
        this.industry1 = industry1;
    }

    public String getIndustry2() {
        return industry2;
    }

    public void setIndustry2(String industry2) {
        this.industry2 = industry2;
    }

    public String getIndustry3() {
        return industry3;
    }

    public void setIndustry3(String industry3) {
        this.industry3 = industry3;
    }

    /**
     * This accessor pair is spelled getInterestes and setInterestes but reads and writes the
     * interests field, whose JSON key is "interests".
     */
    public String getInterestes() {
        return interests;
    }

    public void setInterestes(String interests) {
        this.interests = interests;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    /**
     * Visibility is stored as text, and this class does not interpret its value.
     */
    public String getIs_visible() {
        return is_visible;
    }

    public void setIs_visible(String is_visible) {
        this.is_visible = is_visible;
    }

    public String getLastName() {
        return last_name;
    }

    public void setLastName(String last_name) {
        this.last_name = last_name;
    }

    public String getLinkedInURL() {
        return linkedin_url;
    }

    public void setLinkedInURL(String linkedin_url) {
        this.linkedin_url = linkedin_url;
    }

    public String getOfficePhone() {
        return office_phone;
    }

    public void setOfficePhone(String office_phone) {
        this.office_phone = office_phone;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getOtherPhone() {
        return other_phone;
    }

    public void setOtherPhone(String other_phone) {
        this.other_phone = other_phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The accessor spelling differs from the field, but the JSON key is still "photo_name".
     */
    public String getPhoto_Name() {
        return photo_name;
    }

    public void setPhoto_Name(String photo_name) {
        this.photo_name = photo_name;
    }

    /**
     * This returns the stored text only and does not parse it into privacySetting.
     */
    public String getPrivacyJSON() {
        return privacyJSON;
    }

    public void setPrivacyJSON(String privacyJSON) {
        this.privacyJSON = privacyJSON;
    }

    /**
     * The getter is named getPrivacySettingObj while the setter is setPrivacySetting. Both use the
     * unexposed privacySetting object, which is never filled from privacy_settings or privacyJSON.
     */
    public PrivacySetting getPrivacySettingObj() {
        return privacySetting;
    }

    public void setPrivacySetting(PrivacySetting privacySetting) {
        this.privacySetting = privacySetting;
    }

    /**
     * This is a separate exposed string. Changing it leaves privacyJSON and privacySetting
     * unchanged.
     */
    public String getPrivacy_settings() {
        return privacy_settings;
    }

    public void setPrivacy_settings(String privacy_settings) {
        this.privacy_settings = privacy_settings;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * removePhoto is held as text, and the class attaches no meaning to its value.
     */
    public String getRemovePhoto() {
        return removePhoto;
    }

    public void setRemovePhoto(String removePhoto) {
        this.removePhoto = removePhoto;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSort_type() {
        return sort_type;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public boolean isAddedToMyAttendee() {
        return addedToMyAttendee;
    }

    public void setAddedToMyAttendee(boolean addedToMyAttendee) {
        this.addedToMyAttendee = addedToMyAttendee;
}

}
