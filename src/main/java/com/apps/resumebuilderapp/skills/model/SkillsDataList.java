package com.apps.resumebuilderapp.skills.model;

import android.content.Context;

import com.apps.resumebuilderapp.utils.SectionList;

/**
 * The skills entries of the resume, saved in the app's private files.
 */
public class SkillsDataList extends SectionList<SkillsData> {

    private static final SkillsDataList INSTANCE = new SkillsDataList();

    private SkillsDataList() {
        super("skills.json");
    }

    public static SkillsDataList getInstance(Context context) {
        return withContext(INSTANCE, context);
    }
}
