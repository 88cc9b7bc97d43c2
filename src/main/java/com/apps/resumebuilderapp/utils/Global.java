package com.apps.resumebuilderapp.utils;

public class Global {

    // The app's folder on external storage, where the backups lie.
    public static final String APP_FOLDER = "Resume builder";
}
