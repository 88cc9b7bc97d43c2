/*
 * Keeps one skill in the JSON object of its section item, under the skill key.
 */
package com.apps.resumebuilderapp.skills.model;

import com.apps.resumebuilderapp.utils.SectionItem;

import org.json.JSONException;

/**
 * One entry of the resume's skills.
 */
public class SkillsData extends SectionItem {

    public void setmPersonalSummary(String skill) throws JSONException {
        put("skill", skill);
    }
}
