/*
 * Stores backed-up resume sections in one SQLite table, backupInformation in MyDBName.db, with one
 * text column per section and the photo as a BLOB. insertContact adds a row and updateContact
 * rewrites the row with a given id. getData reads one row by id, getAllContacts flattens the text
 * columns of every row into one list, and getPhotoData returns the last row's photo. deleteContact
 * clears the whole table. SQLiteOpenHelper runs onCreate the first time any method opens the
 * database.
 */
package com.apps.resumebuilderapp.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "MyDBName.db";
    public static final String CONTACTS_TABLE_NAME = "backupInformation";
    /**
     * Column names must stay equal to the ones spelled out literally in onCreate's SQL.
     */
    public static final String CONTACTS_COLUMN_ID = "id";
    public static final String CONTACTS_COLUMN_PERSONAL_INFO = "personalInfo";
    public static final String CONTACTS_COLUMN_PHOTO = "photo";
    public static final String CONTACTS_COLUMN_OBJECTIVE = "objective";
    public static final String CONTACTS_COLUMN_PROFESSIONAL_SUMMARY = "professionalSummary";
    public static final String CONTACTS_COLUMN_EDUCATION = "education";
    public static final String CONTACTS_COLUMN_EXPERIENCE = "experience";
    public static final String CONTACTS_COLUMN_REFERENCES = "myReferences";
    public static final String CONTACTS_COLUMN_SKILLS = "skills";
    public static final String CONTACTS_COLUMN_ACHIEVEMENTS = "achievements";
    private HashMap hp;

    public DBHelper(Context context) {
        // Database version 1; raising it runs onUpgrade.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite fills it as the rowid when an insert gives none,
        // typically one more than the largest id.
        db.execSQL(
                "create table backupInformation " +
                        "(id integer primary key, personalInfo text,photo BLOB,objective text, professionalSummary text,education text,experience text,myReferences text,skills text,achievements text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading keeps no data: the table and every saved backup are dropped, then recreated
        // empty.
        db.execSQL("DROP TABLE IF EXISTS backupInformation");
        onCreate(db);
    }

    public boolean insertContact (String personalInformation,
                                  byte[] image, String objective,
                                  String professionalSummary, String education,
                                  String experience, String myReferences,
                                  String skills, String achievements) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(CONTACTS_COLUMN_PERSONAL_INFO, personalInformation);
        contentValues.put(CONTACTS_COLUMN_PHOTO, image);
        contentValues.put(CONTACTS_COLUMN_OBJECTIVE, objective);
        contentValues.put(CONTACTS_COLUMN_PROFESSIONAL_SUMMARY, professionalSummary);
        contentValues.put(CONTACTS_COLUMN_EDUCATION, education);
        contentValues.put(CONTACTS_COLUMN_EXPERIENCE, experience);
        contentValues.put(CONTACTS_COLUMN_REFERENCES, myReferences);
        contentValues.put(CONTACTS_COLUMN_SKILLS, skills);
        contentValues.put(CONTACTS_COLUMN_ACHIEVEMENTS, achievements);
        // A null argument is stored as SQL NULL in its column; id is left for SQLite to assign.
        db.insert(CONTACTS_TABLE_NAME, null, contentValues);
        return true;
    }

    public Cursor getData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The Cursor comes back positioned before its first row; the caller must move it and close
        // it.
        return db.rawQuery( "select * from "+CONTACTS_TABLE_NAME+" where id="+id+"", null );
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long, narrowed here to int.
        return (int) DatabaseUtils.queryNumEntries(db, CONTACTS_TABLE_NAME);
    }

    public boolean updateContact (Integer id, String personalInformation,
                                  byte[] image, String objective,
                                  String professionalSummary, String education,
                                  String experience, String myReferences,
                                  String skills, String achievements) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(CONTACTS_COLUMN_PERSONAL_INFO, personalInformation);
        contentValues.put(CONTACTS_COLUMN_PHOTO, image);
        contentValues.put(CONTACTS_COLUMN_OBJECTIVE, objective);
        contentValues.put(CONTACTS_COLUMN_PROFESSIONAL_SUMMARY, professionalSummary);
        contentValues.put(CONTACTS_COLUMN_EDUCATION, education);
        contentValues.put(CONTACTS_COLUMN_EXPERIENCE, experience);
        contentValues.put(CONTACTS_COLUMN_REFERENCES, myReferences);
        contentValues.put(CONTACTS_COLUMN_SKILLS, skills);
        contentValues.put(CONTACTS_COLUMN_ACHIEVEMENTS, achievements);

        // Matches through a bound argument; when no row has that id, nothing is written and no row
        // is added.
        db.update(CONTACTS_TABLE_NAME, contentValues, "id = ? ", new String[] { Integer.toString(id) } );
        return true;
    }

    public Boolean deleteContact() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row, not a single contact.
        db.delete(CONTACTS_TABLE_NAME,
                null,
                null);

        return true;
    }

    public ArrayList<String> getAllContacts() {
        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from backupInformation", null );
        // On an empty table moveToFirst fails, isAfterLast is already true, and the empty list is
        // returned.
        res.moveToFirst();

        while(res.isAfterLast() == false){
            // Eight strings per row in this order, with the photo skipped. With two rows the list
            // holds 16 entries, and the second row's personal info is at index 8.
            array_list.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_PERSONAL_INFO)));
            array_list.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_OBJECTIVE)));
            array_list.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_PROFESSIONAL_SUMMARY)));
            array_list.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_EDUCATION)));
            array_list.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_EXPERIENCE)));
            array_list.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_REFERENCES)));
            array_list.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_SKILLS)));
            array_list.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_ACHIEVEMENTS)));

            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public byte[] getPhotoData(){
        // Stays zero-length when the table is empty; otherwise each row overwrites it, so the last
        // row's photo is returned.
        byte[] imageByteArray = new byte[0];

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from backupInformation", null );
        res.moveToFirst();

        while(res.isAfterLast() == false){
            imageByteArray = res.getBlob(res.getColumnIndex(CONTACTS_COLUMN_PHOTO));
            res.moveToNext();
        }
        res.close();

        return imageByteArray;
    }

}
