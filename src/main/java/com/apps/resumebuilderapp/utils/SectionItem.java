package com.apps.resumebuilderapp.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An entry of a resume section, kept as the JSON object that its SectionList saves.
 */
public abstract class SectionItem {

    final JSONObject mFields = new JSONObject();

    protected void put(String name, Object value) throws JSONException {
        mFields.put(name, value);
    }
}
