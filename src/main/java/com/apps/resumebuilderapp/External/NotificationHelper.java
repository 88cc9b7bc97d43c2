/*
 * Wraps a context so the reminder code gets a notification manager and a notification builder that
 * is ready to post. getManager fetches the system service on its first call and caches it. On
 * Android O and later that same first call also creates the high-importance channel.
 * getChannelNotification builds on that channel id, so on those versions the channel exists only
 * after getManager has run.
 */
package com.apps.resumebuilderapp.External;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.main.MainActivity;

/**
 * Builds the reminder notification that ReminderHelper posts; tapping it opens MainActivity.
 */
public class NotificationHelper extends ContextWrapper {

    /**
     * Shared by the channel that getManager creates and by every builder; the reminder tests check
     * that posted notifications carry this id.
     */
    private static final String CHANNEL_ID = "my_channel_id_01";

    private NotificationManager mManager;

    public NotificationHelper(Context base) {
        super(base);
    }

    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "My Notifications",
                        NotificationManager.IMPORTANCE_HIGH));
            }
        }
        return mManager;
    }

    public NotificationCompat.Builder getChannelNotification() {
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one pending intent
        // and update it, instead of creating more.
        PendingIntent openApp = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The builder is returned unbuilt, so the caller can still change it before handing the
        // built notification to getManager().
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Reminder!")
                .setContentText("Use the Resume Builder")
                .setSmallIcon(R.drawable.icon)
                .setContentIntent(openApp)
                .setAutoCancel(true);
    }
}
