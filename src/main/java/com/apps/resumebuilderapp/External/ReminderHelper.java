/*
 * Keeps reminder settings in a private SharedPreferences file and posts a reminder notification at
 * the stored time of day. setAlarm reads the active flag and asks getNextTriggerTimestamp for the
 * milliseconds until the stored HH:MM. It folds that value into one day, and a background thread
 * sleeps that long before posting. triggerAlarm and stopAlarm register and cancel an AlarmManager
 * broadcast to AlertReceiver under one request code.
 */
package com.apps.resumebuilderapp.External;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.apps.resumebuilderapp.BroadcastReceiver.AlertReceiver;
import com.apps.resumebuilderapp.R;

import java.util.Calendar;
import java.util.Date;

public class ReminderHelper {

    private static final String TAG = "ReminderHelper";

    /**
     * Created once by getInstance and kept for the process. It holds the Context from the first
     * call, and later calls get it back whatever context they pass.
     */
    private static ReminderHelper mInstance;
    private SharedPreferences mSharedPreferences;
    private final int REMINDER_REQUEST_CODE = 101;
    private Context mContext;
    public static Runnable serviceRunnable;
    SharedPreferences.Editor editor;

    // Get time from mobile device using this class
    Calendar cldr;
    Date now;

    Handler handler = new Handler();

    private ReminderHelper(Context context) {
        this.mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(context.getString(R.string.preference_file_name), Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    public static ReminderHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ReminderHelper.class) {
                if (mInstance == null)
                    mInstance = new ReminderHelper(context);
            }
        }
        return mInstance;
    }

    public boolean getReminderStatus() {
        return mSharedPreferences.getBoolean("reminderActive", true);
    }

    public String getTimePreference() {
        // HH:MM in 24-hour form, since getNextTriggerTimestamp compares the hour with HOUR_OF_DAY.
        return mSharedPreferences.getString("timeForReminder", "10:00");
    }

    public String getDaysPreference() {
        return mSharedPreferences.getString("daysForReminder", "");
    }




    public void setAlarm() {
        boolean reminderActive = getReminderStatus();
        Log.d("reminderActive", "" + reminderActive);


        if (reminderActive) {
            // A time already past today is waited for until tomorrow.
            final long remainingMillis = Math.floorMod(getNextTriggerTimestamp(), AlarmManager.INTERVAL_DAY);


            // The wait, up to a day, runs on its own thread so the caller is not blocked. It lives
            // only in memory, so the notification comes only if the process is still running.
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d("secondsRemaining", "" + remainingMillis);
                        Thread.sleep(remainingMillis);
                        Log.d("secondsRemaining", "" + remainingMillis);

                        NotificationHelper notificationHelper = new NotificationHelper(mContext);
                        NotificationCompat.Builder nb = notificationHelper.getChannelNotification();

                        notificationHelper.getManager().notify(1, nb.build());





                    } catch (Exception e) {
                        // Any failure ends the thread silently, including an interrupt.
                        e.getLocalizedMessage();
                    }
                }
            });

            th.start();


        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void triggerAlarm(long interval) {
        Log.d("statusFinanceApp", "alarmTrigger");

        AlarmManager am = (AlarmManager) mContext.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent in = new Intent(mContext.getApplicationContext(), AlertReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(),
                REMINDER_REQUEST_CODE,
                in,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // ELAPSED_REALTIME reads interval as a time since boot, not as a delay from now, and does
        // not wake a sleeping device.
        am.set(AlarmManager.ELAPSED_REALTIME, interval, pendingIntent);
    }

    void stopAlarm() {
        AlarmManager am = (AlarmManager) mContext.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent in = new Intent(mContext.getApplicationContext(), AlertReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(),
                REMINDER_REQUEST_CODE,
                in,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // Uses the same request code and receiver class as triggerAlarm, so AlarmManager matches
        // this PendingIntent to that alarm and removes it.
        am.cancel(pendingIntent);
    }



    long getNextTriggerTimestamp(){

        String timePreference = mSharedPreferences.getString("timeForReminder", "10:00");

        cldr = Calendar.getInstance();
        now = new Date();
        int hour = cldr.get(Calendar.HOUR_OF_DAY);
        int min = cldr.get(Calendar.MINUTE);
        int second = cldr.get(Calendar.SECOND);
        Log.d("current time", hour +":"+min+":"+second);

        // A value without a colon or with non-numeric parts throws here. Because setAlarm calls
        // this outside its try block, the exception reaches setAlarm's caller.
        String[] triggerValues = timePreference.split(":");

        double hours  = 0;
        double minutes = 0;

        // The else branch borrows an hour when the target is over an hour ahead and its minute is
        // earlier. For example, now 07:45 with target 10:30 gives 2 hours and 45 minutes instead
        // of 3 and -15.
        if(Double.parseDouble(triggerValues[0]) - hour <= 1 || Double.parseDouble(triggerValues[1]) >= min){
            hours  = Double.parseDouble(triggerValues[0])-hour;
            minutes = Double.parseDouble(triggerValues[1])-min;
        }else {
            hours  = Double.parseDouble(triggerValues[0])-hour-1;
            minutes = 60 + Double.parseDouble(triggerValues[1])-min;
        }

        double seconds = 60-second;








        // The minute taken off pairs with seconds counting up to the next full minute. At 09:30:15
        // for 10:00 this gives 3600 - 1860 + 45 = 1785 seconds.
        double totalSecondsUntilAlarmTrigger = hours *60*60 + (minutes-1)*60 +seconds;


        long millisUntilAlarmTrigger  = (long) (totalSecondsUntilAlarmTrigger * 1000);
        Log.d("alarm seconds", "" + millisUntilAlarmTrigger);

        // Negative when the time has already passed today, e.g. -3,600,000 at 11:00:00 for 10:00,
        // which setAlarm folds into one day.
        return millisUntilAlarmTrigger;
    }



}
