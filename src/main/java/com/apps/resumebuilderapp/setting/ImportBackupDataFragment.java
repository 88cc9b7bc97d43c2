/*
 * Lists the backup files in the app folder on external storage and restores resume data from the
 * one the user picks. onCreate fills mFiles, which backs the list adapter. Tapping a row calls
 * importBackupData, which asks for confirmation, copies the backup file byte for byte over the app
 * database file, reads the rows back through DBHelper and passes them to parseDataIntoFields. That
 * method first wipes every section through eraseCurrentData, then splits each row on % and
 * rebuilds personal info, preferences and the per-section singleton lists. A long press starts a
 * selection mode for deleting checked backups or sending them by email.
 */
package com.apps.resumebuilderapp.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.support.v4.content.FileProvider;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.apps.resumebuilderapp.Database.DBHelper;
import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.achievements.model.AchievementsData;
import com.apps.resumebuilderapp.achievements.model.AchievementsDataList;
import com.apps.resumebuilderapp.education.model.EducationData;
import com.apps.resumebuilderapp.education.model.EducationDataList;
import com.apps.resumebuilderapp.exeperience.model.ExperienceData;
import com.apps.resumebuilderapp.exeperience.model.ExperienceDataList;
import com.apps.resumebuilderapp.personalInfo.PersonalInfo;
import com.apps.resumebuilderapp.personalInfo.dao;
import com.apps.resumebuilderapp.professionalSummary.model.ProfessionalSummary;
import com.apps.resumebuilderapp.professionalSummary.model.ProfessionalSummaryList;
import com.apps.resumebuilderapp.references.model.ReferencesData;
import com.apps.resumebuilderapp.references.model.ReferencesDataList;
import com.apps.resumebuilderapp.skills.model.SkillsData;
import com.apps.resumebuilderapp.skills.model.SkillsDataList;
import com.apps.resumebuilderapp.utils.Global;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

/**
 * A multiple-choice list of backup file names, with restore on tap and delete or email on
 * selection.
 */
public class ImportBackupDataFragment extends ListFragment {

    // Folder on external storage that holds the backup files.
    // When a file is imported, its data is copied over the app database.
    public static String FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/" + Global.APP_FOLDER + "/";

    // Folder the backup file is restored from
    private final String folderSD =  Environment.getExternalStorageDirectory() + "/" + Global.APP_FOLDER;
    /**
     * Created in onCreate; the restore uses it to clear the contact data and then to read the
     * restored rows and photo.
     */
    private DBHelper mydb;
    /**
     * Reused for two preference files in turn during parsing, DOB_FILE and then Objective, so it
     * holds whichever was opened last.
     */
    SharedPreferences sh;
    /**
     * Backing list of the adapter: removing a name here and then calling notifyDataSetChanged is
     * how deleted files leave the screen.
     */
    private ArrayList<String> mFiles;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFiles = new ArrayList<String>();
        mydb = new DBHelper(getContext());

        // get sd card folder and look at every file and find the backup one
        File dir = new File(FILE_PATH);
        // listFiles returns null when the folder is missing or unreadable, and the null check
        // turns that into an empty list.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    // Matches by substring, so a name such as notes.bak.txt is listed too, while a
                    // mixed-case suffix such as .Bak is not.
                    if (f.getName().contains(".bak") || f.getName().contains(".BAK"))
                        mFiles.add(f.getName());
                }
            }
        }
        // Multiple-choice rows provide the checked state that the action mode later reads through
        // isItemChecked.
        setListAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_multiple_choice, mFiles));
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        String file = (String) getListAdapter().getItem(position);
        File f = new File(FILE_PATH + file);
        // The full path is passed on, but importBackupData keeps only its last segment and
        // resolves it against folderSD.
        String path = f.getAbsolutePath();
        importBackupData(path);
    }


    public void importBackupData(String path) {
        // Splitting on / leaves the bare file name in the last slot, e.g. /sdcard/X/a.bak gives
        // a.bak, which is used both in the dialog text and as the copy source.
        final String[] arr = path.split("/");
        AlertDialog.Builder restoreAlertDialog = new AlertDialog.Builder(getContext());
        restoreAlertDialog.setTitle("Import");
        restoreAlertDialog.setMessage("Do you want to import from file : " + arr[arr.length - 1] + ". This will overwrite current data.");
        restoreAlertDialog.setPositiveButton("Restore", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Clears the current contact data through DBHelper before the database file is
                // replaced.
                mydb.deleteContact();
                // Backup folder on external storage
                File sd = new File(folderSD);
                // Opening and closing creates the database file if it is absent, so the
                // data.exists() check below can pass on a fresh install.
                SQLiteDatabase dbName = getContext().openOrCreateDatabase(
                        DBHelper.DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY, null);
                dbName.close();
                boolean restored = false;

                // Without write access to the folder nothing is copied, restored stays false and
                // the error dialog is shown.
                if (sd.canWrite()) {
                    File data = getContext().getDatabasePath(DBHelper.DATABASE_NAME);
                    File backupDB = new File(sd, arr[arr.length - 1]);

                    if (data.exists()) {
                        FileChannel src = null;
                        try {
                            src = new FileInputStream(backupDB).getChannel();
                            FileChannel dst = new FileOutputStream(data)
                                    .getChannel();
                            // Copies the whole backup from position 0 over the database file; the
                            // FileOutputStream truncated the file on opening, so no old bytes
                            // remain past the new length.
                            dst.transferFrom(src, 0, src.size());
                            src.close();
                            dst.close();
                            restored = true;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                        }

                    }
                }
                // Returns before any parsing, so the error dialog replaces the success dialog and
                // the current sections are not erased.
                if (!restored) {
                    new AlertDialog.Builder(getContext()).setMessage("Data could not be imported")
                            .setPositiveButton("Ok", null).show();
                    return;
                }
                // Reads the restored rows back through DBHelper; parseDataIntoFields expects the
                // sections in fixed slots 0 to 7.
                ArrayList<String> array_list = mydb.getAllContacts();

                try {

                    byte[] imagePath = mydb.getPhotoData();


                    // Parse exceptions are caught here, so the success dialog below still appears
                    // when a section could not be read.
                    parseDataIntoFields(array_list, imagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                AlertDialog.Builder restoreAlertDialog = new AlertDialog.Builder(getContext());
                restoreAlertDialog.setMessage("Data successfully imported");
                restoreAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

                restoreAlertDialog.show();
            }
        });
        restoreAlertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        restoreAlertDialog.show();
    }


    /**
     * Sets up deletion and emailing of selected backups once the list view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = getListView();

        // Before Honeycomb, rows get a floating context menu handled by onContextItemSelected;
        // later releases use modal multi-select with a contextual action bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            registerForContextMenu(listView);
        } else { // use the modern approach for versions post Honeycomb
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

            listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    MenuInflater inflater = mode.getMenuInflater();
                    inflater.inflate(R.menu.menu_item_browse, menu);
                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_item_delete_job:
                            ArrayAdapter adapter = (ArrayAdapter) getListAdapter();
                            // Walks from the last row down, so removing a name from mFiles only
                            // shifts rows already visited and leaves the lower indices valid.
                            for (int i = adapter.getCount() - 1; i >= 0; i--) {
                                if (getListView().isItemChecked(i)) {
                                    String file = (String) getListAdapter().getItem(i);
                                    File f = new File(FILE_PATH + file);
                                    f.delete();
                                    mFiles.remove(file);
                                }
                            }

                            // Ending the mode clears the selection, and notifyDataSetChanged then
                            // redraws the list from the shortened mFiles.
                            mode.finish();
                            adapter.notifyDataSetChanged();
                            return true;

                        case R.id.menu_item_email_job:
                            ArrayAdapter files = (ArrayAdapter) getListAdapter();
                            ArrayList<Uri> uris = new ArrayList<Uri>();
                            for (int j = files.getCount() - 1; j >= 0; j--) {
                                if (getListView().isItemChecked(j)) {
                                    String singleFile = (String) getListAdapter().getItem(j);
                                    File newfile = new File(FILE_PATH + singleFile);
                                    // FileProvider content URIs let the receiving app read the
                                    // files; the authority string must match the provider declared
                                    // for the app.
                                    Uri uri = FileProvider.getUriForFile(getActivity(), "com.apps.resumebuilderapp.provider", newfile);
                                    uris.add(uri);
                                }
                            }

                            // All checked files go out in one send intent as a list of streams.
                            Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            email.setType("file/pdf");
                            email.putExtra(Intent.EXTRA_SUBJECT, "Resume");
                            email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                            startActivity(email);
                            return true;

                        default:
                            return false;
                    }
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Returning false tells the framework the menu was not changed.
                    return false;
                }

                @Override
                public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

                }
            });
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position is the row that was long-pressed, and only that one file is deleted.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = info.position;
        ArrayAdapter adapter = (ArrayAdapter) getListView().getAdapter();
        String file = (String) adapter.getItem(position);

        switch (item.getItemId()) {
            case R.id.menu_item_delete_job:
                File f = new File(FILE_PATH + file);
                f.delete();
                mFiles.remove(file);
                adapter.notifyDataSetChanged();
                return true;
            default:
                return super.onContextItemSelected(item);
        }

    }


    /**
     * Rebuilds every resume section from the restored rows. Slot 0 holds the personal fields, 1
     * the objective, 2 the summaries, 3 education, 4 experience, 5 references, 6 skills and 7
     * achievements. List sections pack fixed-size records back to back in one %-separated string.
     * Each list section except skills has its own try, so a failure there does not stop the
     * sections after it.
     */
    public void parseDataIntoFields(ArrayList<String> data, byte[] bytePic) throws IOException, JSONException, ParseException {
        eraseCurrentData();

        // A missing or undecodable photo skips the image step, and photo.jpg has already been
        // deleted by eraseCurrentData.
        if (bytePic != null ) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytePic, 0, bytePic.length);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                saveToInternalStorage(bitmap);
            }
        }



        // Padding to 9 keeps indexes 0 to 8 valid when the row has fewer fields; e.g. a%b gives a,
        // b and seven empty strings.
        String[] personalData = padFields(fieldAt(data, 0).split("%"), 9);
        PersonalInfo personalInfo = new PersonalInfo();
        dao d = new dao(getContext(), "PersonalInfo");
        personalInfo.SavePersonalInfo(personalData[0], personalData[1], personalData[2], personalData[3], personalData[4],
                personalData[5], personalData[6], personalData[7]);
        d.saveData(personalInfo);

        // Date of birth is stored as day/month/year, e.g. 12/5/1990 splits to 12, 5 and 1990.
        // Strings of 3 characters or fewer are ignored, and short splits are padded so items[2]
        // exists.
        if (personalData[8].length() > 3) {
            String[] items = personalData[8].split("/");
            if (items.length < 3) {
                items = padFields(items, 3);
            }

            sh = getActivity().getSharedPreferences("DOB_FILE", Context.MODE_PRIVATE);
            sh.edit().putString("DOB_DAY", items[0]).commit();
            sh.edit().putString("DOB_MONTH", items[1]).commit();
            sh.edit().putString("DOB_YEAR", items[2]).commit();
        }


        sh = getActivity().getSharedPreferences("Objective", Context.MODE_PRIVATE);
        // The objective is stored whole, without splitting.
        sh.edit().putString("message", fieldAt(data, 1)).commit();


        String[] summary = fieldAt(data, 2).split("%");
        try {
            // Splitting an empty string on % gives one empty element, so this check keeps an empty
            // section from adding a single blank summary.
            if (!fieldAt(data, 2).isEmpty()) {
                for (int i = 0; i < summary.length; i++) {
                    ProfessionalSummary proSummary = new ProfessionalSummary();
                    proSummary.setmPersonalSummary(summary[i]);
                    ProfessionalSummaryList.getInstance(getActivity()).addPendingJob(proSummary);
                }
                ProfessionalSummaryList.getInstance(getActivity()).saveData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        String[] educations = fieldAt(data, 3).split("%");
        try {
            // Each education record is five values: current flag, school, degree, start date and
            // end date. More than four tokens means at least one full record.
            if (educations.length > 4) {


                // j only advances inside the guarded steps, so a trailing partial record is still
                // added with its later fields unset.
                for (int j = 0; j < educations.length; ) {
                    EducationData educationModel = new EducationData();

                    if (j < educations.length) {
                        // Only the exact text false clears the flag; any other value, including an
                        // empty one, marks the entry as current.
                        if (educations[j++].equals("false")) {
                            educationModel.setmIsCurrent(false);
                        } else {
                            educationModel.setmIsCurrent(true);
                        }

                    }

                    if (j < educations.length) {
                        educationModel.setmSchoolName(educations[j++]);
                    }

                    if (j < educations.length) {
                        educationModel.setmDegreeName(educations[j++]);
                    }

                    if (j < educations.length) {
                        // Dates are stored in Date.toString form, e.g. Mon Jan 15 10:30:00 GMT
                        // 2018, which splits into six tokens with the month name at 1, the day at
                        // 2 and the year at 5. Fewer tokens leave the date unset.
                        String[] startedDate = educations[j++].split(" ");
                        if (startedDate.length > 5) {
                            // Text month fields accept both the full and the abbreviated name when
                            // parsing, so Jan parses with the MMMM pattern.
                            Date date = new SimpleDateFormat("MMMM", Locale.ENGLISH).parse(startedDate[1]);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            int month = cal.get(Calendar.MONTH);
                            // The deprecated Date constructor counts years from 1900 and months
                            // from 0, so 2018, Jan, 15 becomes Date(118, 0, 15); Calendar.MONTH
                            // already gives the 0-based month.
                            int year = Integer.parseInt(startedDate[5]) - 1900;

                            educationModel.setmStartDate(new Date(year, month, Integer.parseInt(startedDate[2])));
                        }
                    }

                    if (j < educations.length) {
                        // The end date is read the same way as the start date.
                        String[] endDate = educations[j++].split(" ");
                        if (endDate.length > 5) {
                            Date date = new SimpleDateFormat("MMMM", Locale.ENGLISH).parse(endDate[1]);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            int month = cal.get(Calendar.MONTH);
                            int year = Integer.parseInt(endDate[5]) - 1900;

                            educationModel.setmEndDate(new Date(year, month, Integer.parseInt(endDate[2])));
                        }
                    }

                    EducationDataList.getInstance(getActivity()).addPendingJob(educationModel);
                }
                // Saving once after the loop writes all the records queued for this section.
                EducationDataList.getInstance(getActivity()).saveData();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        String[] experiences = fieldAt(data, 4).split("%");

        try {
            // Experience records are six values: company, designation, description, start date,
            // end date and current flag. The flag comes last here, unlike in education.
            if (experiences.length > 5) {

                for (int k = 0; k < experiences.length; ) {
                    ExperienceData model = new ExperienceData();
                    if (k < experiences.length) {
                        model.setmCompanyName(experiences[k++]);
                    }
                    if (k < experiences.length) {
                        model.setmDesignation(experiences[k++]);
                    }
                    if (k < experiences.length) {
                        model.setmWhatDidYouOverThere(experiences[k++]);
                    }

                    if (k < experiences.length) {
                        String[] startedDate = experiences[k++].split(" ");
                        if (startedDate.length > 5) {
                            Date date = new SimpleDateFormat("MMMM", Locale.ENGLISH).parse(startedDate[1]);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            int month = cal.get(Calendar.MONTH);
                            int year = Integer.parseInt(startedDate[5]) - 1900;

                            model.setmStartDate(new Date(year, month, Integer.parseInt(startedDate[2])));
                        }
                    }

                    if (k < experiences.length) {
                        String[] endDate = experiences[k++].split(" ");
                        if (endDate.length > 5) {
                            Date date = new SimpleDateFormat("MMMM", Locale.ENGLISH).parse(endDate[1]);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            int month = cal.get(Calendar.MONTH);
                            int year = Integer.parseInt(endDate[5]) - 1900;

                            model.setmEndDate(new Date(year, month, Integer.parseInt(endDate[2])));
                        }
                    }

                    if (k < experiences.length) {
                        // As in education, any value other than false marks the job as current.
                        if (experiences[k++].equals("false")) {
                            model.setmIsCurrent(false);
                        } else {
                            model.setmIsCurrent(true);
                        }

                    }

                    ExperienceDataList.getInstance(getActivity()).addPendingJob(model);
                }
                ExperienceDataList.getInstance(getActivity()).saveData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        String[] references = fieldAt(data, 5).split("%");
        try {
            // References are six text values each: name, email, contact, company, designation and
            // how they worked together.
            if (references.length > 5) {

                for (int l = 0; l < references.length; ) {
                    ReferencesData referenceModel = new ReferencesData();

                    if (l < references.length) {
                        referenceModel.setmNameOfCoWorker(references[l++]);
                    }
                    if (l < references.length) {
                        referenceModel.setmEmailOfCoWorker(references[l++]);
                    }
                    if (l < references.length) {
                        referenceModel.setmContactOfCoWorker(references[l++]);
                    }
                    if (l < references.length) {
                        referenceModel.setmCompanyName(references[l++]);
                    }
                    if (l < references.length) {
                        referenceModel.setmDasignationofCoWorker(references[l++]);
                    }
                    if (l < references.length) {
                        referenceModel.setmHowDidYouWorkWithHim(references[l++]);
                    }
                    ReferencesDataList.getInstance(getActivity()).addPendingJob(referenceModel);
                }

                ReferencesDataList.getInstance(getActivity()).saveData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        String[] skills = fieldAt(data, 6).split("%");
        // Each %-separated value becomes one skill, and the empty check avoids a single blank
        // skill. This section has no try, so an exception here leaves the method and skips
        // achievements.
        if (!fieldAt(data, 6).isEmpty()) {
            for (int m = 0; m < skills.length; ) {
                SkillsData skillModel = new SkillsData();
                if (m < skills.length) {
                    skillModel.setmPersonalSummary(skills[m++]);
                }

                SkillsDataList.getInstance(getActivity()).addPendingJob(skillModel);
            }

            SkillsDataList.getInstance(getActivity()).saveData();
        }


        String[] achievements = fieldAt(data, 7).split("%");
        try {
            // Achievement records are three values: award name, date in Date.toString form and
            // description. More than two tokens means one full record.
            if (achievements.length > 2) {

                for (int i = 0; i < achievements.length; ) {
                    AchievementsData achievementsModel = new AchievementsData();
                    if (i < achievements.length) {
                        achievementsModel.setmNameOfAward(achievements[i++]);
                    }
                    if (i < achievements.length) {
                        String[] endDate = achievements[i++].split(" ");
                        if (endDate.length > 5) {
                            Date date = new SimpleDateFormat("MMMM", Locale.ENGLISH).parse(endDate[1]);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            int month = cal.get(Calendar.MONTH);
                            int year = Integer.parseInt(endDate[5]) - 1900;

                            achievementsModel.setmDateOfAward(new Date(year, month, Integer.parseInt(endDate[2])));
                        }
                    }

                    if (i < achievements.length) {
                        achievementsModel.setmWhatDidYouDoToAchieveIt(achievements[i++]);
                    }

                    AchievementsDataList.getInstance(getActivity()).addPendingJob(achievementsModel);
                }
                AchievementsDataList.getInstance(getActivity()).saveData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns an empty string for a null list, an index past the end or a null entry, so callers
     * can always split the result; e.g. a backup with only 5 rows yields empty skills and
     * achievements.
     */
    private static String fieldAt(ArrayList<String> data, int index) {
        if (data == null || index >= data.size() || data.get(index) == null) {
            return "";
        }
        return data.get(index);
    }

    /**
     * Returns the same array when it is already long enough. Otherwise it returns a copy of length
     * count with empty strings after the original values, e.g. [12, 5] with a count of 3 gives
     * [12, 5, ""].
     */
    private static String[] padFields(String[] fields, int count) {
        if (fields.length >= count) {
            return fields;
        }
        String[] padded = new String[count];
        Arrays.fill(padded, "");
        System.arraycopy(fields, 0, padded, 0, fields.length);
        return padded;
    }

    /**
     * Blanks every section before an import. It deletes the extracted and internal photos, saves
     * an empty PersonalInfo, clears the date-of-birth and objective preferences, deletes the list
     * sections and clears the Letter preference. The professional summary is deleted after the
     * try, so that step runs even when an earlier one throws JSONException or IOException.
     */
    @SuppressLint("WorldReadableFiles")
    private void eraseCurrentData() {
        try {
            // Same folder as FILE_PATH; the extracted image is removed so that no photo from the
            // previous data remains.
            File tempPhotoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Global.APP_FOLDER + "/extractedImage.jpg");
            if (tempPhotoFile.exists()) {
                tempPhotoFile.delete();
            }

            File file = getActivity().getFileStreamPath("photo.jpg");
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            dao d = new dao(getActivity(), "PersonalInfo");
            d.saveData(new PersonalInfo());

            SharedPreferences dobPrefs = getActivity().getSharedPreferences("DOB_FILE", Context.MODE_PRIVATE);
            dobPrefs.edit().putString("DOB_DAY", "").commit();
            dobPrefs.edit().putString("DOB_MONTH", "").commit();
            dobPrefs.edit().putString("DOB_YEAR", "").commit();

            getActivity().getSharedPreferences("Objective", Context.MODE_PRIVATE).edit().putString("message", "").commit();

            ExperienceDataList.getInstance(getActivity()).DeleteData();
            EducationDataList.getInstance(getActivity()).DeleteData();
            SkillsDataList.getInstance(getActivity()).DeleteData();
            AchievementsDataList.getInstance(getActivity()).DeleteData();
            ReferencesDataList.getInstance(getActivity()).DeleteData();

            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            final SharedPreferences.Editor editor = prefs.edit();

            // apply writes in the background, unlike the commit calls above, which block until the
            // data is written.
            editor.putString("Letter", "");
            editor.apply();


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ProfessionalSummaryList.getInstance(getActivity()).DeleteData();


    }

    /**
     * Writes the decoded photo into the app's private files as photo.jpg, encoded as PNG at
     * quality 100, a value that PNG ignores because it is lossless. From Android N on,
     * MODE_WORLD_READABLE throws a SecurityException, so private mode is used there.
     */
    @SuppressLint("WorldReadableFiles")
    private void saveToInternalStorage(Bitmap b) {
        try {
            FileOutputStream fos;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                fos = getActivity().openFileOutput("photo.jpg", Context.MODE_PRIVATE);
            } else {
                fos = getActivity().openFileOutput("photo.jpg", Context.MODE_WORLD_READABLE);
            }

            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
