package com.melmebex.schedule;

/**
 * A session of the event's schedule.
 */
public class ScheduleModel {
    private String name;
    private String eventDate;
    private String startTime;
    private String endTime;
    private String room;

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
}
