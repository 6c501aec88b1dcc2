/*
 * Room type converter that stores Date fields as Long epoch milliseconds and reads them back.
 */
package com.mimeno.models;

import androidx.room.TypeConverter;

import java.util.Date;

// Convert between Date and epoch milliseconds
public final class TimestampConverter {

    /**
     * A null Date maps to a null column rather than to 0, so a missing value survives the round
     * trip both ways.
     */
    @TypeConverter
    public final Long dateToTimestamp(Date date) {
        Long timestamp;
        if (date != null) {
            timestamp = Long.valueOf(date.getTime());
        } else {
            timestamp = null;
        }
        return timestamp;
    }

    @TypeConverter
    public final Date fromTimestamp(Long timestamp) {
        Date date;
        if (timestamp != null) {
            date = new Date(timestamp.longValue());
        } else {
            date = null;
        }
        return date;
    }
}
