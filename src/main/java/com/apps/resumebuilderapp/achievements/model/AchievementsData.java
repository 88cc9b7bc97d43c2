/*
 * Stores one achievement in the JSON object of its section item, under fixed keys, with the award
 * date as epoch milliseconds.
 */
package com.apps.resumebuilderapp.achievements.model;

import com.apps.resumebuilderapp.utils.SectionItem;

import org.json.JSONException;

import java.util.Date;

/**
 * One entry of the resume's achievements; dates are kept as milliseconds.
 */
public class AchievementsData extends SectionItem {

    public void setmNameOfAward(String nameOfAward) throws JSONException {
        put("nameOfAward", nameOfAward);
    }

    public void setmDateOfAward(Date dateOfAward) throws JSONException {
        // getTime is evaluated before put, so a null date throws NullPointerException and leaves
        // the key unset.
        put("dateOfAward", dateOfAward.getTime());
    }

    public void setmWhatDidYouDoToAchieveIt(String whatDidYouDoToAchieveIt) throws JSONException {
        put("whatDidYouDoToAchieveIt", whatDidYouDoToAchieveIt);
    }
}
