/*
 * Holds the last place event time and an event count, starting at epoch and zero.
 */
package com.lorveria.geodata.places;

import java.util.Date;

public class PlaceEventRecord {
    public Date lastEventTime;
    public int eventCount;

    public PlaceEventRecord() {
        lastEventTime = new Date(0);
        eventCount = 0;
    }
}
