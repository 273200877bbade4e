package com.dratevik.swipe.adapters;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A swipe adapter over a cursor: its subclass is made with its context, and shows its rows. */
@RunWith(RobolectricTestRunner.class)
public class SimpleCursorSwipeAdapterTest {

    @Test
    public void subclassShowsItsRowsTaggedWithTheirPositions() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "name"});
        cursor.addRow(new Object[] {1, "a"});
        cursor.addRow(new Object[] {2, "b"});
        SimpleCursorSwipeAdapter adapter = new SimpleCursorSwipeAdapter(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, cursor, new String[] {"name"}, new int[] {android.R.id.text1}) {
        };
        View row = adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals(1, row.getTag());
    }
}
