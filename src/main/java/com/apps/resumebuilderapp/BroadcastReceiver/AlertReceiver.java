/*
 * Restarts the reminder after the device boots. On a BOOT_COMPLETED broadcast it fetches the
 * shared ReminderHelper and calls setAlarm, which starts the wait-and-notify thread; any other
 * broadcast action does nothing.
 */
package com.apps.resumebuilderapp.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.apps.resumebuilderapp.External.ReminderHelper;

public class AlertReceiver extends BroadcastReceiver {

    private static final String TAG = "AlertReceiver";

    ReminderHelper mReminderHelper;


    @Override
    public void onReceive(Context context, Intent intent) {
        mReminderHelper = ReminderHelper.getInstance(context);


        if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())){

            Log.d("statusFinanceApp", "default alarm");
            mReminderHelper.setAlarm();
        }

    }



}
