/*
 * Writes one education entry into the JSON object of its section item, under fixed keys. Both
 * dates are stored as epoch milliseconds and isCurrent as a JSON boolean.
 */
package com.apps.resumebuilderapp.education.model;

import com.apps.resumebuilderapp.utils.SectionItem;

import org.json.JSONException;

import java.util.Date;

/**
 * One entry of the resume's education; dates are kept as milliseconds.
 */
public class EducationData extends SectionItem {

    public void setmIsCurrent(boolean isCurrent) throws JSONException {
        put("isCurrent", isCurrent);
    }

    public void setmSchoolName(String schoolName) throws JSONException {
        put("schoolName", schoolName);
    }

    public void setmDegreeName(String degreeName) throws JSONException {
        put("degreeName", degreeName);
    }

    /**
     * A null date throws NullPointerException from getTime, and nothing is stored under startDate.
     */
    public void setmStartDate(Date startDate) throws JSONException {
        put("startDate", startDate.getTime());
    }

    public void setmEndDate(Date endDate) throws JSONException {
        put("endDate", endDate.getTime());
    }
}
