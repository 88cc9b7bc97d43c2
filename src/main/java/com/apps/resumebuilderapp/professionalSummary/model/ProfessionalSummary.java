/*
 * Keeps the user's summary text in the JSON object of its section item, under the personalSummary
 * key.
 */
package com.apps.resumebuilderapp.professionalSummary.model;

import com.apps.resumebuilderapp.utils.SectionItem;

import org.json.JSONException;

/**
 * One entry of the resume's professional summary.
 */
public class ProfessionalSummary extends SectionItem {

    public void setmPersonalSummary(String personalSummary) throws JSONException {
        put("personalSummary", personalSummary);
    }
}
