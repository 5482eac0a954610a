/*
 * Plain holder for one row of tb_schedule as ScheduleDAOImpl reads it, plus whether that session
 * is in My Schedule. It has no logic of its own: every method only gets or sets one field.
 */
package com.melmebex.schedule;

/**
 * A session of the event's schedule. Event type 1 is a session, 2 a poster; a parent session
 * groups others; a personal entry is one the user wrote into My Schedule.
 */
public class ScheduleModel {
    /**
     * Compared with equals and turned to a string for the delete queries in ScheduleDAOImpl, so it
     * is boxed and used as the row key.
     */
    private Integer eventId;
    /**
     * ScheduleDAOImpl's read() does not set it; addEventToMySchedule stores whatever is here.
     */
    private Integer userId;
    /**
     * Write-only here: there is a setter and no getter.
     */
    private String websiteId;
    private String name;
    /**
     * Sorted and matched as plain text by ScheduleDAOImpl, so entries only group and order by date
     * when all dates share one format.
     */
    private String eventDate;
    /**
     * Text such as "9:30 AM"; ScheduleDAOImpl.minutes turns it into minutes after midnight, e.g.
     * "2:00pm" gives 14 × 60 = 840.
     */
    private String startTime;
    private String endTime;
    private String room;
    private String eventSem;
    private String speakers;
    private String location;
    private String longDesc;
    /**
     * Read as an int column; the class comment names the values 1 and 2.
     */
    private int eventType;
    /**
     * Kept as text, just as the column is read.
     */
    private String capacity;
    private boolean parent;
    private String floorplanName;
    private String event_mapit_address;
    private String survey_url;
    /**
     * Set from is_personal = 1; such rows are left out of getScheduleList and can be deleted from
     * tb_schedule by removeCustomEvent.
     */
    private boolean personalSchedule;
    /**
     * Set from the LEFT JOIN: true when tb_my_schedule has a row with the same event_id.
     */
    private boolean addedToMyshow;

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Takes an int, boxed into the Integer field, so a caller cannot clear it back to null.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getEventSem() {
        return eventSem;
    }

    public void setEventSem(String eventSem) {
        this.eventSem = eventSem;
    }

    public String getSpeakers() {
        return speakers;
    }

    public void setSpeakers(String speakers) {
        this.speakers = speakers;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public boolean isParent() {
        return parent;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    public String getFloorplanName() {
        return floorplanName;
    }

    public void setFloorplanName(String floorplanName) {
        this.floorplanName = floorplanName;
    }

    public String getEvent_mapit_address() {
        return event_mapit_address;
    }

    public void setEvent_mapit_address(String event_mapit_address) {
        this.event_mapit_address = event_mapit_address;
    }

    public String getSurvey_url() {
        return survey_url;
    }

    public void setSurvey_url(String survey_url) {
        this.survey_url = survey_url;
    }

    public boolean isPersonalSchedule() {
        return personalSchedule;
    }

    public void setPersonalSchedule(boolean personalSchedule) {
        this.personalSchedule = personalSchedule;
    }

    public boolean isAddedToMyshow() {
        return addedToMyshow;
    }

    public void setAddedToMyshow(boolean addedToMyshow) {
        this.addedToMyshow = addedToMyshow;
    }
}
