/*
 * Tests the reminder settings screen: changes made through its switch, day list and time picker
 * are saved to the preference file named by R.string.preference_file_name, and a newly built
 * screen shows them again. pickTime opens the picker from the time field, sets a time, confirms it
 * and returns the text shown. clickPositive idles the main looper so that what the button posted
 * has run before anything is checked.
 */
package com.apps.resumebuilderapp.setting;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.apps.resumebuilderapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticiationActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences(
            context.getString(R.string.preference_file_name), Context.MODE_PRIVATE);

    private static NoticiationActivity open() {
        return Robolectric.buildActivity(NoticiationActivity.class).setup().get();
    }

    private static String shownTime(NoticiationActivity activity) {
        return ((TextView) activity.findViewById(R.id.timeForReminder)).getText().toString();
    }

    private static String pickTime(NoticiationActivity activity, int hour, int minute) {
        activity.findViewById(R.id.timeSelected).performClick();
        // The time field opens a TimePickerDialog; updateTime sets the hour and minute without
        // touching its dials.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        clickPositive(picker);
        return shownTime(activity);
    }

    private static void clickPositive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedSettingsAreShownWhenReopened() {
        NoticiationActivity activity = open();
        assertEquals("10:00 AM", shownTime(activity));
        ((Switch) activity.findViewById(R.id.reminderswitch)).setChecked(false);
        assertFalse(prefs.getBoolean("reminderActive", true));

        activity.findViewById(R.id.days).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        // All seven days start checked, so clicking position 0 unchecks the first; the saved
        // string joins the remaining day names, each after a space.
        days.getListView().performItemClick(null, 0, 0);
        clickPositive(days);
        assertEquals(" Tuesday Wednesday Thursday Friday Saturday Sunday", prefs.getString("daysForReminder", null));

        assertEquals("2:30 PM", pickTime(activity, 14, 30));
        assertEquals("14:30", prefs.getString("timeForReminder", null));

        NoticiationActivity reopened = open();
        assertEquals("02:30 PM", shownTime(reopened));
        assertFalse(((Switch) reopened.findViewById(R.id.reminderswitch)).isChecked());
        // checkedItems is rebuilt from the saved day string, with only the first day false.
        assertArrayEquals(new boolean[]{false, true, true, true, true, true, true}, reopened.checkedItems);

        shadowOf(reopened).clickMenuItem(android.R.id.home);
        assertTrue(reopened.isFinishing());
    }

    @Test
    public void pickedTimesAreSavedIn24HourFormAndShownIn12HourForm() {
        // hour, minute, saved, shown when picked, shown when reopened
        Object[][] cases = {
                {0, 5, "00:05", "12:05 AM", "12:05 AM"},
                {9, 30, "09:30", "09:30 AM", "09:30 AM"},
                {12, 7, "12:07", "12:07 PM", "12:07 PM"},
                {13, 5, "13:05", "01:05 PM", "01:05 PM"},
                {22, 10, "22:10", "10:10 PM", "10:10 PM"},
        };
        // Each case builds one screen to pick the time and a new one to read it back, so the last
        // column comes only from the saved value: 13:05 is stored as 13:05 and shown as 01:05 PM,
        // while hour 0 shows as 12 AM and hour 12 as 12 PM.
        for (Object[] c : cases) {
            assertEquals(c[3], pickTime(open(), (Integer) c[0], (Integer) c[1]));
            assertEquals(c[2], prefs.getString("timeForReminder", null));
            assertEquals(c[4], shownTime(open()));
        }
    }
}
