/*
 * Plain holder of an exhibitor's name and booth. ExhibitorDAOImpl fills it from a query row, and
 * Gson fills it from the detail JSON, whose keys match the two field names.
 */
package com.melmebex.exhibitor;

/**
 * An exhibitor of the event: its name and its booth.
 */
public class ExhibitorModel {
    private String exhibitorName;
    private String exhibitorBooth;

    public String getExhibitorName() {
        return exhibitorName;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }

    public String getExhibitorBooth() {
        return exhibitorBooth;
    }

    public void setExhibitorBooth(String exhibitorBooth) {
        this.exhibitorBooth = exhibitorBooth;
    }
}
