package com.melmebex.schedule;

/**
 * The session detail as a pane that a host shows beside its list.
 */
public class ScheduleDetail extends ScheduleDetailFragment {
}
