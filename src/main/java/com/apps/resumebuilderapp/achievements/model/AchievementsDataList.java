package com.apps.resumebuilderapp.achievements.model;

import android.content.Context;

import com.apps.resumebuilderapp.utils.SectionList;

/**
 * The achievements entries of the resume, saved in the app's private files.
 */
public class AchievementsDataList extends SectionList<AchievementsData> {

    private static final AchievementsDataList INSTANCE = new AchievementsDataList();

    private AchievementsDataList() {
        super("achievements.json");
    }

    public static AchievementsDataList getInstance(Context context) {
        return withContext(INSTANCE, context);
    }
}
