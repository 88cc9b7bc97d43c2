package com.apps.resumebuilderapp.exeperience.model;

import android.content.Context;

import com.apps.resumebuilderapp.utils.SectionList;

/**
 * The experience entries of the resume, saved in the app's private files.
 */
public class ExperienceDataList extends SectionList<ExperienceData> {

    private static final ExperienceDataList INSTANCE = new ExperienceDataList();

    private ExperienceDataList() {
        super("exeperience.json");
    }

    public static ExperienceDataList getInstance(Context context) {
        return withContext(INSTANCE, context);
    }
}
