/*
 * Keeps one subscription flag in a private shared-preferences file. It reads false until
 * setSubscription has stored a value.
 */
package com.apps.resumebuilderapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether a subscription is held; every banner is hidden while it is.
 */
public class SessionManager {

    private static final String PREFERENCE_FILE = "session";
    private static final String KEY_SUBSCRIPTION = "subscription";

    private final SharedPreferences mSharedPreferences;

    public SessionManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    public boolean getSubscription() {
        return mSharedPreferences.getBoolean(KEY_SUBSCRIPTION, false);
    }

    public void setSubscription(boolean subscribed) {
        // commit writes synchronously, so a SessionManager created right after reads the new value
        // back.
        mSharedPreferences.edit().putBoolean(KEY_SUBSCRIPTION, subscribed).commit();
    }
}
