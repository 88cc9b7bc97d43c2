/*
 * Lets the user control a reminder: whether it is on, on which weekdays, and at what time of day.
 * Each setting is kept in one private SharedPreferences file under the keys "reminderActive",
 * "daysForReminder" and "timeForReminder". onCreate first reads any saved values into the switch,
 * the checkedItems array and the time label, then attaches listeners that write each change back
 * at once with commit. The time is stored as a zero-padded 24-hour "HH:MM" string and shown in
 * 12-hour form with AM or PM. An ad banner is loaded only when SessionManager reports no
 * subscription.
 */
package com.apps.resumebuilderapp.setting;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.utils.SessionManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class NoticiationActivity extends AppCompatActivity {
    /**
     * Indexes match checkedItems, and these exact names are the substrings saved in and searched
     * for in "daysForReminder"; no name contains another, so a substring test finds each day
     * unambiguously.
     */
    String[] listItems = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday","Saturday","Sunday"};
    /**
     * Every day starts selected, so with no saved days the dialog opens with all seven ticked; the
     * same array is handed to the dialog, which changes it in place.
     */
    boolean[] checkedItems = {true,true,true,true,true,true,true};
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    LinearLayout days,time;
    Switch switchReminder;
    TextView timeText;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        // display ads if not subbed
        if(!new SessionManager(getApplicationContext()).getSubscription()) {
            mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Reminder");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        days = findViewById(R.id.days);
        time = findViewById(R.id.timeSelected);
        switchReminder=findViewById(R.id.reminderswitch);
        timeText=findViewById(R.id.timeForReminder);
        // The listeners below reopen this same file by name before each write, so reads and writes
        // share one store.
        sharedPref = this.getSharedPreferences(getString(R.string.preference_file_name), MODE_PRIVATE);
        // set check MARKS on selected days
        if(sharedPref.contains("daysForReminder")){
            // Rebuilds all seven flags from the saved string, e.g. " Monday Friday" sets indexes 0
            // and 4 and clears the rest; a saved empty string clears every day.
            String daysList=sharedPref.getString("daysForReminder","");
            for(int i=0;i<listItems.length;i++){
                if(daysList.contains(listItems[i])){
                    checkedItems[i]=true;
                }else{
                    checkedItems[i]=false;
                }
            }
        }

        // set state of switch
        if(sharedPref.contains("reminderActive")){
            // The default only matters if the key vanishes between the contains check and this
            // read; when the key is absent, the switch keeps the state the layout gives it.
            boolean isActive=sharedPref.getBoolean("reminderActive",true);
            switchReminder.setChecked(isActive);
        }

        // set time text
        if(sharedPref.contains("timeForReminder")){
            // Converts the stored 24-hour string for display: "15:30" becomes "03:30 PM", "12:05"
            // stays "12:05 PM", "00:45" becomes "12:45 AM", and "09:15" is shown as "09:15 AM"
            // because the stored value is already padded.
            String timeSaved=sharedPref.getString("timeForReminder","10:00");
            String timeSavedSplit[]=timeSaved.split(":");
            int hours=Integer.parseInt(timeSavedSplit[0]);
            if(hours >= 12){
                if(hours > 12){
                    int hoursForPM=hours-12;
                    if(hoursForPM > 9){
                        timeText.setText(hoursForPM+":"+timeSavedSplit[1]+" PM");
                    }else{
                        timeText.setText("0"+hoursForPM+":"+timeSavedSplit[1]+" PM");
                    }
                }else{
                    if(hours >9){
                    timeText.setText(hours+":"+timeSavedSplit[1]+" PM");
                    }else{
                        timeText.setText("0"+hours+":"+timeSavedSplit[1]+" PM");
                    }
                }
            }else{
                if(hours ==0){
                    timeText.setText("12"+":"+timeSavedSplit[1]+" AM");
                }else{
                    timeText.setText(timeSaved+" AM");
                }
            }
        }else{
            // Label shown before any time has been picked.
            timeText.setText("10:00"+" AM");
        }


        // activate or deactivate reminder
        switchReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // commit writes synchronously, so the flag is on disk before the listener returns.
                sharedPref = getSharedPreferences(getString(R.string.preference_file_name), MODE_PRIVATE);
                editor = sharedPref.edit();
                editor.putBoolean("reminderActive",isChecked);
                editor.commit();
            }
        });

        // on selecting reminder days

        days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NoticiationActivity.this);
                // the dialog updates checkedItems in place
                builder.setMultiChoiceItems(listItems, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    // Left empty because the dialog already flips checkedItems itself; closing the
                    // dialog without pressing Done leaves the array changed in memory but writes
                    // nothing to preferences.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {

                    }
                });
                // handle the positive button of the dialog
                builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Joins checked days with a leading space each, e.g. Monday and Wednesday
                        // give " Monday Wednesday"; if none are checked an empty string is saved,
                        // which clears every day on the next load.
                        String daysList="";
                        for (int j = 0; j < listItems.length; j++) {
                            if(checkedItems[j]){
                                daysList+=" "+listItems[j];
                            }
                        }
                        sharedPref = getSharedPreferences(getString(R.string.preference_file_name), MODE_PRIVATE);
                        editor = sharedPref.edit();
                        editor.putString("daysForReminder",daysList);
                        editor.commit();
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        // on selecting time for reminder
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the current clock time, not at the saved reminder time.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                // Kept in a field rather than a local; the final false argument asks for a 12-hour
                // picker.
                picker = new TimePickerDialog(NoticiationActivity.this, R.style.DialogTheme,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                               String abb="";
                                // 12-hour value shown to the user; sHour stays 24-hour for storage
                                int displayHour=sHour;
                                if(sHour >= 12){
                                    if(sHour > 12){
                                     displayHour=sHour-12;
                                    }
                                    abb=" PM";
                                }else{
                                    abb=" AM";
                                }
                                sharedPref = getSharedPreferences(getString(R.string.preference_file_name), MODE_PRIVATE);
                                editor = sharedPref.edit();
                                // String length tells one digit from two, so only single-digit
                                // parts get a leading "0" in the stored value, giving "HH:MM" in
                                // every branch.
                                if(String.valueOf(sMinute).length()>1){
                                if(String.valueOf(sHour).length()>1) {
                                    // Both parts already have two digits, e.g. 22:45 is stored as
                                    // "22:45" and shown as "10:45 PM".
                                    editor.putString("timeForReminder", sHour + ":" + sMinute);
                                    timeText.setText(displayHour+":"+sMinute+abb);
                                } else{
                                    // Hour 0 to 9: e.g. 0:30 is stored as "00:30" and, since
                                    // displayHour is 0, shown as "12:30 AM"; 7:15 is stored as
                                    // "07:15" and shown as "07:15 AM".
                                    editor.putString("timeForReminder","0"+ sHour + ":" + sMinute);
                                    if(displayHour ==0){
                                        timeText.setText("12:"+sMinute+abb);
                                    }else {
                                        timeText.setText("0" + displayHour + ":" + sMinute + abb);
                                    }
                                }
                                }else{
                                    if(String.valueOf(sHour).length()>1) {
                                        // Two-digit hour with a one-digit minute, e.g. 21:04 is
                                        // stored as "21:04"; displayHour 9 is below 10, so the
                                        // label reads "09:04 PM".
                                        editor.putString("timeForReminder", sHour + ":"+"0" + sMinute);
                                        if(displayHour <10){
                                            timeText.setText("0"+displayHour+":0"+sMinute+abb);
                                        }else{
                                        timeText.setText(displayHour+":0"+sMinute+abb);
                                        }
                                    } else{
                                        // Both parts are single-digit, e.g. 5:03 is stored as
                                        // "05:03" and shown as "05:03 AM".
                                        editor.putString("timeForReminder","0"+ sHour + ":"+"0" + sMinute);
                                        if(displayHour ==0){
                                            timeText.setText("12:0"+sMinute+abb);
                                        }else {
                                            timeText.setText("0"+displayHour+":0"+sMinute+abb);
                                        }
                                    }
                                }
                                // One commit covers whichever branch above filled the editor.
                                editor.commit();
                            }
                        }, hour, minute, false);
                picker.show();
            }
        });
    }


    /**
     * Holds the most recently created time dialog; it is reassigned on each tap of the time row.
     */
    TimePickerDialog picker;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like Back, then falls through to return true so the event
        // counts as handled; an item with id 0 is also consumed, and any other id goes to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // falls through
            case 0:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
