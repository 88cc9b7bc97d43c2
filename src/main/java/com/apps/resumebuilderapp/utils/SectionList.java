package com.apps.resumebuilderapp.utils;

import android.content.Context;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * What the lists of the resume sections share: the entries added since the last delete, saved
 * together as a JSON array in a file of the app's private files.
 */
public abstract class SectionList<T extends SectionItem> {

    private final String mFileName;
    private final List<T> mItems = new ArrayList<>();
    private File mFile;

    protected SectionList(String fileName) {
        mFileName = fileName;
    }

    // Each section has one list in the process; the context given last names the files folder.
    protected static <L extends SectionList<?>> L withContext(L list, Context context) {
        SectionList<?> section = list;
        section.mFile = new File(context.getFilesDir(), section.mFileName);
        return list;
    }

    public void addPendingJob(T item) {
        mItems.add(item);
    }

    public void saveData() throws IOException {
        JSONArray array = new JSONArray();
        for (T item : mItems) {
            array.put(item.mFields);
        }
        writeFile(mFile, array.toString());
    }

    public void DeleteData() {
        mItems.clear();
        mFile.delete();
    }

    public static void writeFile(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
