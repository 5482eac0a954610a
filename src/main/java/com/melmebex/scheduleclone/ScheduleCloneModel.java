/*
 * Holds one session's details for reading. The class has getters only and nothing in it assigns a
 * field, so a plain new instance returns null from every getter.
 */
package com.melmebex.scheduleclone;

/**
 * A session of a schedule clone (a second schedule of the event).
 */
public class ScheduleCloneModel {
    /**
     * Boxed Integer, so a missing id reads as null rather than 0.
     */
    private Integer eventId;
    private String name;
    private String eventDate;
    private String startTime;
    private String endTime;
    private String room;
    private String location;
    private String longDesc;
    private String surveyUrl;

    public Integer getEventId() {
        return eventId;
    }

    public String getName() {
        return name;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRoom() {
        return room;
    }

    public String getLocation() {
        return location;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }
}
