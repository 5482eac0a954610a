package com.melmebex.utility;

/**
 * One booth of a floor plan: its rectangle in bitmap pixels (kept as the strings stored), its
 * booth name and the room (floor) it is in.
 */
public class FloopplanPin {
    /**
     * Never parsed here, so a malformed number shows up only where a caller converts it.
     */
    private final String x;
    private final String y;
    private final String w;
    private final String h;
    private final String boothName;
    private final String roomName;

    /**
     * All fields are final, so a pin never changes after it is made.
     */
    public FloopplanPin(String x, String y, String w, String h, String boothName, String roomName) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.boothName = boothName;
        this.roomName = roomName;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getW() {
        return w;
    }

    public String getH() {
        return h;
    }

    public String getBoothName() {
        return boothName;
    }

    public String getRoomName() {
        return roomName;
    }
}
