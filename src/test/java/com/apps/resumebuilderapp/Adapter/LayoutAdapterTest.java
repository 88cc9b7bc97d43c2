/*
 * Drives LayoutChooserActivity under Robolectric. It checks that tapping a layout's card or its
 * title ticks only that row and finishes the screen, and that the choice survives reopening.
 * openChooser builds a new activity each time and takes the RecyclerView from the content frame,
 * because the activity sets it directly as its content view.
 */
package com.apps.resumebuilderapp.Adapter;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.main.LayoutChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LayoutAdapterTest {

    private LayoutChooserActivity chooser;

    private RecyclerView openChooser() {
        chooser = Robolectric.buildActivity(LayoutChooserActivity.class).setup().get();
        return (RecyclerView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The chosen row's tick must be VISIBLE and every other row's INVISIBLE, not GONE.
     */
    private static void assertOnlyTicked(RecyclerView list, int row) {
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(i == row ? View.VISIBLE : View.INVISIBLE,
                    list.getChildAt(i).findViewById(R.id.tickSign).getVisibility());
        }
    }

    @Test
    public void choosingByCardOrTitleTicksThatLayoutAndGoesBack() throws InterruptedException {
        RecyclerView list = openChooser();
        assertEquals(3, list.getChildCount());
        assertEquals("Modern", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        ImageView thumbnail = list.getChildAt(1).findViewById(R.id.thumbnail);
        // Polls every 50 ms for up to 5 s, idling the main looper each round so any posted work
        // runs, until the thumbnail has a drawable.
        for (int waited = 0; thumbnail.getDrawable() == null && waited < 5000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(thumbnail.getDrawable());

        list.getChildAt(1).findViewById(R.id.cardViewParent).performClick();
        assertOnlyTicked(list, 1);
        assertTrue(chooser.isFinishing());

        // Reopening shows that the choice outlives the finished activity, since the new chooser
        // reads it back through the adapter.
        list = openChooser();
        assertOnlyTicked(list, 1);
        list.getChildAt(2).findViewById(R.id.title).performClick();
        assertOnlyTicked(list, 2);
        assertTrue(chooser.isFinishing());
        assertOnlyTicked(openChooser(), 2);
    }
}
