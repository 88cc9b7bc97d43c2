package com.apps.resumebuilderapp.personalInfo;

import android.content.Context;

import com.apps.resumebuilderapp.utils.SectionList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Saves the personal info section as JSON in the app's private files, under the given name.
 */
public class dao {

    private final File mFile;

    public dao(Context context, String name) {
        mFile = new File(context.getFilesDir(), name + ".json");
    }

    public void saveData(PersonalInfo personalInfo) throws JSONException, IOException {
        JSONObject json = new JSONObject().put("fields", new JSONArray(Arrays.asList(personalInfo.mFields)));
        SectionList.writeFile(mFile, json.toString());
    }
}
