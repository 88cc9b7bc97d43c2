package com.apps.resumebuilderapp.personalInfo;

/**
 * The personal info section: the fields of the personal form, in the form's order.
 */
public class PersonalInfo {

    String[] mFields = new String[0];

    public void SavePersonalInfo(String... fields) {
        mFields = fields;
    }
}
