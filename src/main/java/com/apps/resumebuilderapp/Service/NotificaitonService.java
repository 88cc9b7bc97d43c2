/*
 * Posts a daily reminder notification on chosen weekdays at a chosen time by polling the clock
 * from a Handler loop while the service is alive. onCreate loads the shared preferences and
 * schedules serviceRunnable, which calls checkNotification. Each checkNotification run reposts the
 * same runnable two seconds later, so the loop continues until onDestroy removes it.
 * checkNotification reads the reminder settings and calls sendNotification when the weekday and
 * HH:MM match. It then writes the notificationAllowed flag back, so only one notification goes out
 * within the matching minute.
 */
package com.apps.resumebuilderapp.Service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NotificaitonService extends Service {
    static boolean isAllowed = true;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the service, and the polling runnable executes on that thread.
     */
    Handler handler = new Handler();
    public static Runnable serviceRunnable;
    Calendar cldr;
    Date now;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    /**
     * Reminder time used when no timeForReminder preference is stored; it must be in the
     * zero-padded HH:MM form that checkNotification builds, because the match is an exact string
     * comparison.
     */
    public String defaultValue = "10:00";
    String[] listItems = { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPref = this.getSharedPreferences(this.getString(R.string.preference_file_name), MODE_PRIVATE);

        editor = sharedPref.edit();
        serviceRunnable = new Runnable() {
            @Override
            public void run() {
                checkNotification();
            }
        };
        // The first check runs one second after creation; later checks are chained by
        // checkNotification itself.
        handler.postDelayed(serviceRunnable, 1000);
        Log.i("Chal Pari","gari");

    }


    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    public void sendNotification() {

        Log.d("Service", "running");

        //Get an instance of NotificationManager//

        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O; the builder below uses the same channel id, which is
        // how notifications on those versions get this channel's importance, lights and vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @SuppressLint("WrongConstant") NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "my_channel_id_01");

        // Open MainActivity on notification click
        Intent intent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reminders,
        // updating it instead of adding a new one.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Create Notification using NotificationCompat.Builder //
        mBuilder.setContentIntent(pIntent)
                // Set Large Icon from Drawable//
                .setLargeIcon(BitmapFactory.decodeResource(this.getApplication().getResources(), R.drawable.icon))
                // Notification Title
                .setContentTitle("Reminder! " + Calendar.getInstance().getTime())
                // Notification Text
                .setContentText("Use the Resume Builder")
                // Notification icon
                .setSmallIcon(R.drawable.icon)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND
                        | Notification.DEFAULT_VIBRATE)
                // Dismiss Notification
                .setAutoCancel(true);

        // The fixed id 0 means a new reminder replaces any earlier one still showing rather than
        // stacking.
        mNotificationManager.notify(0, mBuilder.build());
    }
    public void checkNotification() {
        Log.d("runnable create", "runnable create");
        cldr = Calendar.getInstance();
        now = new Date();
        int hour = cldr.get(Calendar.HOUR_OF_DAY);
        int minutes = cldr.get(Calendar.MINUTE);
        // The English locale keeps the day name in the same language as the stored daysForReminder
        // list, whatever the device locale.
        String dayOfTheWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(now); // Thursday
        boolean notificationActive = sharedPref.getBoolean("reminderActive",true);
        // Missing settings default to active, every day and the default time, so with nothing
        // stored the reminder fires daily at 10:00.
        String notificationDays = sharedPref.getString("daysForReminder","Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday");
        String timeOfNotification = sharedPref.getString("timeForReminder",defaultValue);
        // This is true unless the previous check fell inside the reminder minute.
        boolean notification = sharedPref.getBoolean("notificationAllowed",true);
        // Allowed again as soon as the reminder minute has passed
        boolean allowNext = true;
        if(notificationActive ){
            // Rebuilds the current time as zero-padded HH:MM to compare with the stored string:
            // hour 9 and minute 5 give "09:05", and hour 14 and minute 30 give "14:30". The day
            // test is a substring search in the comma-separated day list.
            if(notificationDays.contains(dayOfTheWeek) && timeOfNotification.equals(""+ (String.valueOf(minutes).length()>1? ((String.valueOf(hour).length()>1)?(""+hour + ":" + minutes):(""+ "0"+hour + ":" + minutes)):(String.valueOf(hour).length()>1?(""+hour + ":0" + minutes):(""+ "0"+hour + ":0" + minutes))))){
                if(notification){
                sendNotification();
                }
                // In the matching minute, the first check sends (the flag was true) and stores
                // false. The checks two seconds apart during the rest of that minute then skip
                // sending, and the first check after the minute stores true again.
                allowNext = false;
            }
        }
        editor = sharedPref.edit();
        editor.putBoolean("notificationAllowed",allowNext);
        editor.commit();
        // Reschedules itself, keeping the poll going every two seconds.
        handler.postDelayed(serviceRunnable, 2000);
    }
    @Override
    public void onDestroy() {
        // Stops the polling loop; without this the handler would keep calling into the destroyed
        // service.
        handler.removeCallbacks(serviceRunnable);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; returning null refuses binding.
        return null;
    }
}
