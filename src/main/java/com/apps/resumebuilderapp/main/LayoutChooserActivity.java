/*
 * Shows the three resume layouts in a vertical RecyclerView and marks as chosen the one whose
 * title matches the card tapped last. The choice is read only from LayoutAdapter's static view, so
 * it lasts as long as the process does. Each open rebuilds the items from the two parallel arrays.
 */
package com.apps.resumebuilderapp.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.apps.resumebuilderapp.Adapter.LayoutAdapter;
import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.model.LayoutItems;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the resume layouts as cards; the one chosen last is ticked.
 */
public class LayoutChooserActivity extends AppCompatActivity {

    /**
     * Parallel to LAYOUT_THUMBNAILS: entry i of one pairs with entry i of the other, so both
     * arrays need the same length and order.
     */
    private static final String[] LAYOUT_NAMES = {"Classic", "Modern", "Simple"};
    private static final int[] LAYOUT_THUMBNAILS = {
            R.drawable.layout_classic, R.drawable.layout_modern, R.drawable.layout_simple};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter keeps the view tapped last; the title in its card names the chosen layout.
        String chosen = null;
        if (LayoutAdapter.viewLayout != null) {
            View card = (View) LayoutAdapter.viewLayout.getParent();
            chosen = ((TextView) card.findViewById(R.id.title)).getText().toString();
        }

        List<LayoutItems> items = new ArrayList<>();
        for (int i = 0; i < LAYOUT_NAMES.length; i++) {
            // The flag is 1 only for the name equal to chosen. Before any tap, chosen is null, so
            // equals returns false and every item gets 0.
            items.add(new LayoutItems(LAYOUT_NAMES[i], LAYOUT_THUMBNAILS[i], LAYOUT_NAMES[i].equals(chosen) ? 1 : 0));
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LayoutAdapter(this, items));
        setContentView(recyclerView);
    }
}
