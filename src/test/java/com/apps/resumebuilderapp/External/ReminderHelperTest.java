/*
 * Tests the reminder path. A boot broadcast with the reminder on should post one notification on
 * the NotificationHelper channel that opens MainActivity. A reminder that is off, or any non-boot
 * action, posts nothing. LocalClock moves the local time so the saved time lies just ahead.
 * getNextTriggerTimestamp is checked against the time left until the saved time today.
 */
package com.apps.resumebuilderapp.External;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.apps.resumebuilderapp.BroadcastReceiver.AlertReceiver;
import com.apps.resumebuilderapp.LocalClock;
import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static com.apps.resumebuilderapp.LocalClock.setLocalTime;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            context.getSharedPreferences(context.getString(R.string.preference_file_name), Context.MODE_PRIVATE);
    private final NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void forgetTheLastTestsHelper() throws Exception {
        // ReminderHelper keeps a static instance; clearing it means each test builds a new helper
        // from its own clock and preferences.
        Field instance = ReminderHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void resetClock() {
        LocalClock.reset();
    }

    private void saveReminderThreeSecondsAhead(boolean active) {
        // 07:30:57 puts the saved 07:31 three seconds ahead, inside the five-second wait of
        // postedFiveSecondsLater.
        setLocalTime(7, 30, 57);
        prefs.edit().putBoolean("reminderActive", active).putString("timeForReminder", "07:31").commit();
    }

    private int postedFiveSecondsLater() throws InterruptedException {
        // Waits in wall-clock time, then counts the notifications currently posted.
        Thread.sleep(5000);
        return shadowOf(manager).size();
    }

    @Test
    public void afterBootTheReminderIsPostedAtTheSavedTime() throws Exception {
        saveReminderThreeSecondsAhead(true);
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, postedFiveSecondsLater());
        Notification reminder = shadowOf(manager).getNotification(1);
        assertEquals("my_channel_id_01", reminder.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void nothingIsPostedWhenTheReminderIsOffOrForOtherActions() throws Exception {
        saveReminderThreeSecondsAhead(false);
        // Called directly, with no broadcast delivery. The first call has the reminder off; the
        // second has it on but uses ACTION_TIME_CHANGED.
        new AlertReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        saveReminderThreeSecondsAhead(true);
        new AlertReceiver().onReceive(context, new Intent(Intent.ACTION_TIME_CHANGED));
        assertEquals(0, postedFiveSecondsLater());
    }

    @Test
    public void triggerDelayIsTheTimeLeftUntilTheSavedTimeToday() {
        setLocalTime(7, 30, 15);
        ReminderHelper helper = ReminderHelper.getInstance(context);
        String[] saved = {"10:00", "08:00", "07:45", "06:00"};
        // At 07:30:15 the saved 08:00 is 1800 s away, less 15 gives 1785 s. 06:00 has passed,
        // giving -5415 s rather than tomorrow's time. Each value is checked to within 1000 ms.
        long[] secondsLeft = {9000 - 15, 1800 - 15, 900 - 15, -5400 - 15};
        for (int i = 0; i < saved.length; i++) {
            prefs.edit().putString("timeForReminder", saved[i]).commit();
            assertEquals(saved[i], secondsLeft[i] * 1000, helper.getNextTriggerTimestamp(), 1000);
        }
    }
}
