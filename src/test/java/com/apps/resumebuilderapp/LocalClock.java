package com.apps.resumebuilderapp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The reminder code reads the local clock: tests set the default time zone so that the local time
 * of day is the one they need, and reset it after.
 */
public class LocalClock {

    private static final long DAY = 24 * 60 * 60 * 1000;

    public static void setLocalTime(int hour, int minute, int second) {
        long wanted = ((hour * 60L + minute) * 60 + second) * 1000;
        long offset = Math.floorMod(wanted - new Date().getTime(), DAY);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > DAY / 2 ? offset - DAY : offset), "Test"));
    }

    public static void reset() {
        TimeZone.setDefault(null);
    }

    public static String today() {
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
    }
}
