/*
 * Holds one speaker's contact details, profile and record metadata as plain fields with getters
 * and setters, plus a flag for whether the speaker is in the user's schedule. Its equals treats
 * two speakers as equal when their names line up in one of several orderings, ignoring case,
 * rather than comparing ids.
 */
package com.melmebex.speaker;

import java.sql.Timestamp;

public class SpeakerModel {
	private int speakerId;
	private String speakerName;
	private String speakerLastName;
	private String speakerMail;
	private String speakerPhone;
	private String speakerFax;
	private String speakerAddress1;
	private String speakerAddress2;
	private String speakerCity;
	private String speakerState;
	private String speakerZip;
	private String speakerBio;
	private String speakerWeb;
	private String speakerTwitterHandle;
	private String speakerType;
	/**
	 * Integer rather than int, so it can be null when no type is set.
	 */
	private Integer speakerTypeId;
	private String speakerCountry;
	private String speakerComapnyName;
	     
	private String speakerImageURL;
	
	private String speakerTitle;

    /**
     * Boxed like speakerTypeId, so it may be null, while the int fields below default to 0.
     */
    private Integer userId;
    private int isActive;
    private Timestamp createdDate;
    private int createdBy;
    private Timestamp updatedDate;
    private int updatedBy;
    private String websiteId;
	/**
	 * Stored as text, not as a number.
	 */
	private String order_index;
	
	private String custom1;
	private String featured_speaker;
	/**
	 * Read and written only through isAddedToMyshow and setAddedToMyshow.
	 */
	private boolean   addedToMyshow;
	
	/**
	 * Joins the other speaker's names in six forms: first last, last first, and each of those
	 * preceded by the title with either a space or a comma. Each form is compared, ignoring case,
	 * to this speaker's first name, a space and last name. For example, this "Ann"/"Lee" matches
	 * another "Lee"/"Ann" via the second form, and this "Dr Ann"/"Lee" matches another titled "Dr"
	 * with "Ann"/"Lee". Ids and all other fields play no part.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof SpeakerModel) {
			SpeakerModel speakerToMatch = (SpeakerModel)o;
			// Concatenation turns a null name or title into the text "null", so two speakers with
			// both names null compare equal, and a missing title still yields forms such as "null
			// Ann Lee".
			if ((speakerToMatch.speakerName + " " + speakerToMatch.speakerLastName).equalsIgnoreCase(this.speakerName + " " + this.speakerLastName) || 
					(speakerToMatch.speakerLastName + " " + speakerToMatch.speakerName).equalsIgnoreCase(this.speakerName + " " + this.speakerLastName) ||
					(speakerToMatch.speakerTitle + " " + speakerToMatch.speakerName + " " + speakerToMatch.speakerLastName).equalsIgnoreCase(this.speakerName + " " + this.speakerLastName)||
					(speakerToMatch.speakerTitle + ", " + speakerToMatch.speakerName + " " + speakerToMatch.speakerLastName).equalsIgnoreCase(this.speakerName + " " + this.speakerLastName) ||
					(speakerToMatch.speakerTitle + " " + speakerToMatch.speakerLastName + " " + speakerToMatch.speakerName).equalsIgnoreCase(this.speakerName + " " + this.speakerLastName) ||
					(speakerToMatch.speakerTitle + ", " + speakerToMatch.speakerLastName + " " + speakerToMatch.speakerName).equalsIgnoreCase(this.speakerName + " " + this.speakerLastName)
					) {
				return true;
			}
			return false;
		}
		// Null and other types reach Object.equals, an identity test, which returns false for
		// them.
		return super.equals(o);
	}
	public int getCreatedBy() {
		return createdBy;
	}
	/**
	 * Returns the held Timestamp object itself, so changing it alters this model; getUpdatedDate
	 * behaves the same way.
	 */
	public Timestamp getCreatedDate() {
		return createdDate;
	}
	public String getCustom1() {
		return custom1;
	}
	public String getFeatured_speaker() {
		return featured_speaker;
	}
	public int getIsActive() {
		return isActive;
	}
	public String getOrder_index() {
		return order_index;
	}
	public String getSpeakerAddress1() {
		return speakerAddress1;
	}
	public String getSpeakerAddress2() {
		return speakerAddress2;
	}
	public String getSpeakerBio() {
		return speakerBio;
	}
	public String getSpeakerCity() {
		return speakerCity;
	}
	public String getSpeakerComapnyName() {
		return speakerComapnyName;
	}
	public String getSpeakerCountry() {
		return speakerCountry;
	}
	public String getSpeakerFax() {
		return speakerFax;
	}
	public int getSpeakerId() {
		return speakerId;
	}
	public String getSpeakerImageURL() {
		return speakerImageURL;
	}
	public String getSpeakerLastName() {
		return speakerLastName;
	}
	public String getSpeakerMail() {
		return speakerMail;
	}
	public String getSpeakerName() {
		return speakerName;
	}
	public String getSpeakerPhone() {
		return speakerPhone;
	}
	public String getSpeakerState() {
		return speakerState;
	}
	public String getSpeakerTitle() {
		return speakerTitle;
	}
	public String getSpeakerTwitterHandle() {
		return speakerTwitterHandle;
	}
	public String getSpeakerType() {
		return speakerType;
	}
	public Integer getSpeakerTypeId() {
		// May return null, since the field is boxed.
		return speakerTypeId;
	}
	public String getSpeakerWeb() {
		return speakerWeb;
	}
	public String getSpeakerZip() {
		return speakerZip;
	}
	public int getUpdatedBy() {
		return updatedBy;
	}
	public Timestamp getUpdatedDate() {
		return updatedDate;
	}
	public Integer getUserId() {
		return userId;
	}
	public String getWebsiteId() {
		return websiteId;
	}
	/**
	 * False unless set, since boolean fields default to false.
	 */
	public boolean isAddedToMyshow() {
		return addedToMyshow;
	}
	public void setAddedToMyshow(boolean addedToMyshow) {
		this.addedToMyshow = addedToMyshow;
	}
	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}
	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}
	public void setCustom1(String custom1) {
		this.custom1 = custom1;
	}
	public void setFeatured_speaker(String featured_speaker) {
		this.featured_speaker = featured_speaker;
	}
	public void setIsActive(int isActive) {
		this.isActive = isActive;
	}
	public void setOrder_index(String order_index) {
		this.order_index = order_index;
	}
	public void setSpeakerAddress1(String speakerAddress1) {
		this.speakerAddress1 = speakerAddress1;
	}
	public void setSpeakerAddress2(String speakerAddress2) {
		this.speakerAddress2 = speakerAddress2;
	}
	public void setSpeakerBio(String speakerBio) {
		this.speakerBio = speakerBio;
	}
	public void setSpeakerCity(String speakerCity) {
		this.speakerCity = speakerCity;
	}
	public void setSpeakerComapnyName(String speakerComapnyName) {
		this.speakerComapnyName = speakerComapnyName;
	}
	public void setSpeakerCountry(String speakerCountry) {
		this.speakerCountry = speakerCountry;
	}
	public void setSpeakerFax(String speakerFax) {
		this.speakerFax = speakerFax;
	}
	public void setSpeakerId(int speakerId) {
		this.speakerId = speakerId;
	}
	public void setSpeakerImageURL(String speakerImageURL) {
		this.speakerImageURL = speakerImageURL;
	}
	public void setSpeakerLastName(String speakerLastName) {
		this.speakerLastName = speakerLastName;
	}
	public void setSpeakerMail(String speakerMail) {
		this.speakerMail = speakerMail;
	}
	public void setSpeakerName(String speakerName) {
		this.speakerName = speakerName;
	}
	public void setSpeakerPhone(String speakerPhone) {
		this.speakerPhone = speakerPhone;
	}
	public void setSpeakerState(String speakerState) {
		this.speakerState = speakerState;
	}
	public void setSpeakerTitle(String speakerTitle) {
		this.speakerTitle = speakerTitle;
	}
	public void setSpeakerTwitterHandle(String speakerTwitterHandle) {
		this.speakerTwitterHandle = speakerTwitterHandle;
	}
	public void setSpeakerType(String speakerType) {
		this.speakerType = speakerType;
	}
	public void setSpeakerTypeId(Integer speakerTypeId) {
		this.speakerTypeId = speakerTypeId;
	}
	public void setSpeakerWeb(String speakerWeb) {
		this.speakerWeb = speakerWeb;
	}
	public void setSpeakerZip(String speakerZip) {
		this.speakerZip = speakerZip;
	}
	/**
	 * Writes the same speakerId field as setSpeakerId.
	 */
	public void setSpeakkerId(int speakerId) {
		this.speakerId = speakerId;
	}
	public void setUpdatedBy(int updatedBy) {
		this.updatedBy = updatedBy;
	}
	public void setUpdatedDate(Timestamp updatedDate) {
		this.updatedDate = updatedDate;
	}
	/**
	 * Accepts null, since userId is boxed.
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setWebsiteId(String websiteId) {
		this.websiteId = websiteId;
	}
}
