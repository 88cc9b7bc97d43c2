/*
 * Checks a DBHelper round trip on the Robolectric application: two inserts, an update of row 1, a
 * read by id, the flattened list of every text column, the photo lookup, and deleting everything.
 */
package com.apps.resumebuilderapp.Database;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void storesUpdatesReadsAndDeletesBackups() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertContact("p1", new byte[]{1}, "o1", "s1", "e1", "x1", "r1", "k1", "a1");
        db.insertContact("p2", new byte[]{2}, "o2", "s2", "e2", "x2", "r2", "k2", "a2");
        // Row id 1 is the first insert; the update must change that row without adding one, so the
        // count stays 2.
        db.updateContact(1, "p1*", new byte[]{3}, "o1", "s1", "e1", "x1", "r1", "k1", "a1");
        assertEquals(2, db.numberOfRows());

        Cursor first = db.getData(1);
        first.moveToFirst();
        assertEquals("p1*", first.getString(first.getColumnIndex(DBHelper.CONTACTS_COLUMN_PERSONAL_INFO)));
        assertArrayEquals(new byte[]{3}, first.getBlob(first.getColumnIndex(DBHelper.CONTACTS_COLUMN_PHOTO)));
        first.close();

        assertEquals(Arrays.asList("p1*", "o1", "s1", "e1", "x1", "r1", "k1", "a1",
                "p2", "o2", "s2", "e2", "x2", "r2", "k2", "a2"), db.getAllContacts());
        // getPhotoData is expected to give the second row's photo, {2}, not the updated {3} of the
        // first.
        assertArrayEquals(new byte[]{2}, db.getPhotoData());

        db.deleteContact();
        assertEquals(0, db.numberOfRows());
        // After deleteContact the photo lookup gives an empty array rather than null.
        assertArrayEquals(new byte[0], db.getPhotoData());
    }
}
