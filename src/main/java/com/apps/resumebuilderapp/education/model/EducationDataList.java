package com.apps.resumebuilderapp.education.model;

import android.content.Context;

import com.apps.resumebuilderapp.utils.SectionList;

/**
 * The education entries of the resume, saved in the app's private files.
 */
public class EducationDataList extends SectionList<EducationData> {

    private static final EducationDataList INSTANCE = new EducationDataList();

    private EducationDataList() {
        super("education.json");
    }

    public static EducationDataList getInstance(Context context) {
        return withContext(INSTANCE, context);
    }
}
