package io.privonor.sdk.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class PlaytimeUtils {
    private PlaytimeUtils() {
    }

    /**
     * Reads an ISO-8601 date-time in UTC, such as 2024-05-01T12:00:00; null for null or
     * unreadable text.
     */
    static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
