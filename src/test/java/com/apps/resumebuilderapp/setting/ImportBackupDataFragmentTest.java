/*
 * Tests importing a resume from a backup file. writeBackup fills a real database through DBHelper
 * and moves its file into the external backup folder, where the screen lists it. A confirmed
 * restore leaves each resume section as a JSON file in the app's files folder or as shared
 * preferences, which the helpers read back. Other tests call parseDataIntoFields directly with
 * rows in the backup's percent-separated form, to reach short, empty and malformed input without a
 * database.
 */
package com.apps.resumebuilderapp.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.apps.resumebuilderapp.Database.DBHelper;
import com.apps.resumebuilderapp.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImportBackupDataFragmentTest {

    /**
     * The deprecated Date constructor counts years from 1900 and months from zero; the tests
     * compare these dates through getTime, in milliseconds.
     */
    private static final Date STARTED = new Date(110, 8, 1), ENDED = new Date(114, 11, 19);
    /**
     * Backup rows join fields with %, and dates are written by Date.toString; the flag comes first
     * in an education row and last in an experience row, as the isCurrent assertions show.
     */
    private static final String EDUCATION = "false%State University%BSc%" + STARTED + "%" + ENDED;
    private static final String EXPERIENCE = "Acme%Developer%Built apps%" + STARTED + "%" + ENDED + "%true";

    private final Context context = RuntimeEnvironment.getApplication();
    private File folder;
    private ImportBackupActivity activity;
    private ImportBackupDataFragment fragment;

    @Before
    public void makeTheBackupFolder() {
        // Each test has its own external storage, while FILE_PATH was set when the class loaded.
        folder = new File(Environment.getExternalStorageDirectory(), "Resume builder");
        // The folder must exist before a backup is moved in, since renameTo creates no parent
        // folders.
        folder.mkdirs();
        ImportBackupDataFragment.FILE_PATH = folder.getPath() + "/";
    }

    private void writeBackup(String name) throws Exception {
        byte[] photo;
        // The photo column gets the icon's bytes, so a restore has a non-empty photo.jpg to write.
        try (InputStream png = context.getResources().openRawResource(R.drawable.icon)) {
            photo = png.readAllBytes();
        }
        DBHelper db = new DBHelper(context);
        // One write more than a new database has, so that SQLite sees the copied file as changed.
        db.deleteContact();
        // Row order is personal details, photo, objective, summary, education, experience,
        // references, skills, achievements; the date of birth ends the personal row as
        // day/month/year.
        db.insertContact("John%Doe%john@example.com%555-0100%1 Main St%Springfield%USA%Single%15/06/1990", photo,
                "Build great apps", "Ten years of Android%Led a team", EDUCATION, EXPERIENCE,
                "Jane Roe%jane@example.com%555-0101%Acme%Manager%Team lead", "Java%Kotlin",
                "Best app%" + ENDED + "%Shipped on time");
        db.close();
        assertTrue(context.getDatabasePath(DBHelper.DATABASE_NAME).renameTo(new File(folder, name)));
    }

    private ListView openImportScreen() {
        activity = Robolectric.buildActivity(ImportBackupActivity.class).setup().get();
        fragment = (ImportBackupDataFragment) activity.getSupportFragmentManager().findFragmentById(R.id.import_fragment);
        // The fragment is found by its id in the activity's layout, and its list shows the backup
        // file names.
        return fragment.getListView();
    }

    private static void tapAndAnswer(ListView list, int position, int button) {
        shadowOf(list).performItemClick(position);
        // Each row tap opens a confirmation dialog; idling afterwards runs what the chosen button
        // posted, such as the result dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String saved(String section) throws Exception {
        return new String(Files.readAllBytes(new File(context.getFilesDir(), section + ".json").toPath()),
                StandardCharsets.UTF_8);
    }

    private JSONObject savedEntry(String section, int index) throws Exception {
        return new JSONArray(saved(section)).getJSONObject(index);
    }

    private static void assertFields(JSONObject entry, Object... namesAndValues) throws Exception {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // assertEquals uses equals, so each expected value needs the type the JSON holds: a
            // Long from getTime for dates, a Boolean for flags.
            assertEquals(namesAndValues[i + 1], entry.get((String) namesAndValues[i]));
        }
    }

    private String pref(String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    private String[] dateOfBirth() {
        return new String[]{pref("DOB_FILE", "DOB_DAY"), pref("DOB_FILE", "DOB_MONTH"), pref("DOB_FILE", "DOB_YEAR")};
    }

    /**
     * Checking a row is expected to open the contextual action menu, whose items are looked up in
     * the whole window; idling lets the menu appear before the click and the action finish after
     * it.
     */
    private void menuAction(ListView list, int checked, int action) {
        list.setItemChecked(checked, true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getWindow().getDecorView().findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void restoreFillsEverySectionFromTheChosenBackupAndCancelChangesNothing() throws Exception {
        writeBackup("resume.bak");
        // This file is left out of the list, so the count below stays 1.
        new File(folder, "notes.txt").createNewFile();
        ListView list = openImportScreen();
        assertEquals(1, list.getCount());
        assertEquals("resume.bak", list.getItemAtPosition(0));

        tapAndAnswer(list, 0, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling must write nothing, so the personal details file does not exist yet.
        assertFalse(new File(context.getFilesDir(), "PersonalInfo.json").exists());

        tapAndAnswer(list, 0, DialogInterface.BUTTON_POSITIVE);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Data successfully imported", shadowOf(done).getMessage().toString());

        assertEquals("{\"fields\":[\"John\",\"Doe\",\"john@example.com\",\"555-0100\",\"1 Main St\",\"Springfield\","
                + "\"USA\",\"Single\"]}", saved("PersonalInfo"));
        // The date of birth is not among the eight saved fields: 15/06/1990 is split into day,
        // month and year preferences.
        assertArrayEquals(new String[]{"15", "06", "1990"}, dateOfBirth());
        assertEquals("Build great apps", pref("Objective", "message"));
        // Index 1 holds the second % part of the summary row, so one row gives several entries.
        assertFields(savedEntry("professionalSummary", 1), "personalSummary", "Led a team");
        assertFields(savedEntry("education", 0), "isCurrent", false, "schoolName", "State University",
                "degreeName", "BSc", "startDate", STARTED.getTime(), "endDate", ENDED.getTime());
        assertFields(savedEntry("exeperience", 0), "companyName", "Acme", "designation", "Developer",
                "whatDidYouOverThere", "Built apps", "isCurrent", true);
        assertFields(savedEntry("references", 0), "nameOfCoWorker", "Jane Roe",
                "howDidYouWorkWithHim", "Team lead");
        assertEquals(2, new JSONArray(saved("skills")).length());
        assertFields(savedEntry("achievements", 0), "nameOfAward", "Best app",
                "dateOfAward", ENDED.getTime(), "whatDidYouDoToAchieveIt", "Shipped on time");
        assertTrue(context.getFileStreamPath("photo.jpg").length() > 0);

        // A backup that can no longer be read is not restored and the resume is kept.
        new File(folder, "resume.bak").delete();
        // The list is not reloaded, so row 0 still names the deleted file and restoring it fails.
        tapAndAnswer(list, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Data could not be imported", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Build great apps", pref("Objective", "message"));
    }

    @Test
    public void deleteRemovesTheCheckedBackups() throws Exception {
        writeBackup("old.bak");
        ListView list = openImportScreen();
        menuAction(list, 0, R.id.menu_item_delete_job);
        assertEquals(0, list.getCount());
        assertFalse(new File(folder, "old.bak").exists());
    }

    @Test
    public void emailSendsTheCheckedBackupsThroughTheFileProvider() throws Exception {
        writeBackup("mine.bak");
        ListView list = openImportScreen();
        menuAction(list, 0, R.id.menu_item_email_job);
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        List<Uri> uris = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The URI carries the provider's authority and the path name mapped to the backup folder,
        // not a file path.
        assertEquals("content://com.apps.resumebuilderapp.provider/backups/mine.bak", uris.get(0).toString());
    }

    @Test
    public void shortRowsArePaddedAndAnEmptyBackupErasesTheResume() throws Exception {
        openImportScreen();
        // Seven rows cover personal details through skills; the personal row's date of birth has
        // only two parts, and the missing year becomes an empty string, as the next assertion
        // shows.
        fragment.parseDataIntoFields(new ArrayList<>(Arrays.asList("Jane%Roe%a%b%c%d%e%f%10/2", "Objective",
                "", "", "", "", "Java%Kotlin")), null);
        assertArrayEquals(new String[]{"10", "2", ""}, dateOfBirth());

        // With no rows every section is reset: eight empty personal fields, empty date parts and
        // objective, and skills.json, written by the call above, removed.
        fragment.parseDataIntoFields(new ArrayList<String>(), null);
        assertEquals("{\"fields\":[\"\",\"\",\"\",\"\",\"\",\"\",\"\",\"\"]}", saved("PersonalInfo"));
        assertArrayEquals(new String[]{"", "", ""}, dateOfBirth());
        assertEquals("", pref("Objective", "message"));
        assertFalse(new File(context.getFilesDir(), "skills.json").exists());
    }

    @Test
    public void aMalformedDateLeavesTheOtherSectionsImported() throws Exception {
        openImportScreen();
        fragment.parseDataIntoFields(new ArrayList<>(Arrays.asList("", "", "", EDUCATION.replace(
                STARTED.toString(), "Wed Foo 01 00:00:00 UTC 2010"), EXPERIENCE, "", "Java%Kotlin")), null);
        assertFalse(new File(context.getFilesDir(), "education.json").exists());
        assertEquals(1, new JSONArray(saved("exeperience")).length());
        assertEquals(2, new JSONArray(saved("skills")).length());
    }

    @Test
    @Config(qualifiers = "de")
    public void singleEntriesAndEmptyDatesAreImportedInAnyLanguage() throws Exception {
        openImportScreen();
        fragment.parseDataIntoFields(new ArrayList<>(Arrays.asList("", "", "Ten years of Android",
                EDUCATION.replace(STARTED.toString(), ""), "", "", "Java")), null);
        assertFields(savedEntry("professionalSummary", 0), "personalSummary", "Ten years of Android");
        assertFields(savedEntry("skills", 0), "skill", "Java");
        assertFields(savedEntry("education", 0), "schoolName", "State University", "endDate", ENDED.getTime());
        assertFalse(savedEntry("education", 0).has("startDate"));
    }
}
