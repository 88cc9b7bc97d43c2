/*
 * Records one job in the JSON object of its section item, under fixed keys: company, designation,
 * description, a current flag, and start and end dates as epoch milliseconds.
 */
package com.apps.resumebuilderapp.exeperience.model;

import com.apps.resumebuilderapp.utils.SectionItem;

import org.json.JSONException;

import java.util.Date;

/**
 * One entry of the resume's experience; dates are kept as milliseconds.
 */
public class ExperienceData extends SectionItem {

    public void setmCompanyName(String companyName) throws JSONException {
        put("companyName", companyName);
    }

    public void setmDesignation(String designation) throws JSONException {
        put("designation", designation);
    }

    public void setmWhatDidYouOverThere(String whatDidYouOverThere) throws JSONException {
        put("whatDidYouOverThere", whatDidYouOverThere);
    }

    /**
     * Calling a setter again replaces the earlier value, because put on the shared JSON object
     * overwrites the key.
     */
    public void setmStartDate(Date startDate) throws JSONException {
        put("startDate", startDate.getTime());
    }

    public void setmEndDate(Date endDate) throws JSONException {
        put("endDate", endDate.getTime());
    }

    public void setmIsCurrent(boolean isCurrent) throws JSONException {
        put("isCurrent", isCurrent);
    }
}
