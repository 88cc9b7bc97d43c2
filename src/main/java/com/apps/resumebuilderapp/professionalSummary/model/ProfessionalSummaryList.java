package com.apps.resumebuilderapp.professionalSummary.model;

import android.content.Context;

import com.apps.resumebuilderapp.utils.SectionList;

/**
 * The professional summary entries of the resume, saved in the app's private files.
 */
public class ProfessionalSummaryList extends SectionList<ProfessionalSummary> {

    private static final ProfessionalSummaryList INSTANCE = new ProfessionalSummaryList();

    private ProfessionalSummaryList() {
        super("professionalSummary.json");
    }

    public static ProfessionalSummaryList getInstance(Context context) {
        return withContext(INSTANCE, context);
    }
}
