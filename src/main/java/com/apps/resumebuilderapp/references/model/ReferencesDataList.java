package com.apps.resumebuilderapp.references.model;

import android.content.Context;

import com.apps.resumebuilderapp.utils.SectionList;

/**
 * The references entries of the resume, saved in the app's private files.
 */
public class ReferencesDataList extends SectionList<ReferencesData> {

    private static final ReferencesDataList INSTANCE = new ReferencesDataList();

    private ReferencesDataList() {
        super("references.json");
    }

    public static ReferencesDataList getInstance(Context context) {
        return withContext(INSTANCE, context);
    }
}
