/*
 * Stores one reference in the JSON object of its section item, with each detail under a fixed key:
 * name, email, contact, company, designation, and how they worked together. SectionList writes
 * these keys out unchanged.
 */
package com.apps.resumebuilderapp.references.model;

import com.apps.resumebuilderapp.utils.SectionItem;

import org.json.JSONException;

/**
 * One entry of the resume's references.
 */
public class ReferencesData extends SectionItem {

    public void setmNameOfCoWorker(String nameOfCoWorker) throws JSONException {
        put("nameOfCoWorker", nameOfCoWorker);
    }

    public void setmEmailOfCoWorker(String emailOfCoWorker) throws JSONException {
        put("emailOfCoWorker", emailOfCoWorker);
    }

    public void setmContactOfCoWorker(String contactOfCoWorker) throws JSONException {
        put("contactOfCoWorker", contactOfCoWorker);
    }

    public void setmCompanyName(String companyName) throws JSONException {
        put("companyName", companyName);
    }

    /**
     * Stored under designationOfCoWorker, which is the key that readers of the saved JSON must
     * use.
     */
    public void setmDasignationofCoWorker(String designationOfCoWorker) throws JSONException {
        put("designationOfCoWorker", designationOfCoWorker);
    }

    public void setmHowDidYouWorkWithHim(String howDidYouWorkWithHim) throws JSONException {
        put("howDidYouWorkWithHim", howDidYouWorkWithHim);
    }
}
