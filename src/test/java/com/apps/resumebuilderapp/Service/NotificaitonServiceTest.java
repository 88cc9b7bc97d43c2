/*
 * Runs NotificaitonService under Robolectric with the local clock at 09:05. It expects one
 * reminder that opens MainActivity, posted only when the reminder is active, today is among the
 * saved days, and the saved time is the current minute. Time passes by idling the main looper, not
 * by sleeping.
 */
package com.apps.resumebuilderapp.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.apps.resumebuilderapp.LocalClock;
import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.apps.resumebuilderapp.LocalClock.today;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificaitonServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setClock() {
        LocalClock.setLocalTime(9, 5, 0);
    }

    @After
    public void resetClock() {
        LocalClock.reset();
    }

    /**
     * Commits the settings, creates the service without starting it, then advances the main looper
     * by the given seconds so scheduled work runs.
     */
    private void runServiceFor(int seconds, boolean active, String days, String time) {
        context.getSharedPreferences(context.getString(R.string.preference_file_name), Context.MODE_PRIVATE).edit()
                .putBoolean("reminderActive", active).putString("daysForReminder", days)
                .putString("timeForReminder", time).commit();
        Robolectric.buildService(NotificaitonService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    @Config(qualifiers = "de") // the settings save English day names whatever the device language
    public void postsOneReminderInTheSavedMinuteThatOpensTheApp() {
        // The saved days hold extra text around today's English name, so the service has to find
        // today inside the string rather than match it exactly.
        runServiceFor(1, true, " Monday " + today(), "09:05");
        Notification reminder = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("my_channel_id_01", reminder.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // Four more seconds inside the same minute must not bring back the cancelled reminder: one
        // post per saved minute.
        manager.cancelAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void postsNothingWhenOffOrOnAnotherDayOrMinute() {
        runServiceFor(1, false, today(), "09:05");
        // Picks a day name that cannot be today.
        runServiceFor(1, true, today().equals("Monday") ? "Sunday" : "Monday", "09:05");
        runServiceFor(1, true, today(), "09:06");
        assertEquals(0, shadowOf(manager).size());
    }
}
