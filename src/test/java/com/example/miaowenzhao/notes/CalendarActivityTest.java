/*
 * Checks the calendar screen for the current month: the toolbar title shows the year and month,
 * each grid cell shows its day number, and only the day with a diary is drawn filled, with white
 * text, and enabled. A second part rebinds a cell through the adapter to show that a recycled view
 * is restyled for its new day.
 */
package com.example.miaowenzhao.notes;

import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.GridView;

import com.example.miaowenzhao.notes.activity.CalendarActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CalendarActivityTest extends AppTest {

    /** The grid shows this month's days; the day with a diary is filled with white text, another is not. */
    @Test
    public void marksDaysWithDiary() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String today = format.format(new Date());
        // Today's diary, dated in the same format the grid's days are compared against.
        saveDiary("t", "b", today, 0);
        CalendarActivity activity = start(CalendarActivity.class);
        // Runs tasks posted to the main thread, so work queued during start has finished before
        // the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()),
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        GridView grid = activity.findViewById(R.id.grid_view);
        Calendar now = Calendar.getInstance();
        int days = 0;
        CheckBox marked = null, plain = null;
        // The grid also shows days from neighbouring months; their text is checked, but they are
        // skipped when counting.
        for (int i = 0; i < grid.getChildCount(); i++) {
            Calendar day = (Calendar) grid.getItemAtPosition(i);
            CheckBox cell = (CheckBox) grid.getChildAt(i);
            assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cell.getText().toString());
            if (day.get(Calendar.MONTH) != now.get(Calendar.MONTH)) continue;
            // This month's days must appear in order 1, 2, 3 and so on, with none missing.
            assertEquals(++days, day.get(Calendar.DAY_OF_MONTH));
            // marked is today's cell; every other day of this month overwrites plain, so it ends
            // as the last such day, e.g. day 31 of a 31-day month unless that is today.
            if (format.format(day.getTime()).equals(today)) marked = cell;
            else plain = cell;
        }
        // For example 28, 29, 30 or 31, depending on the month.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), days);
        assertEquals(R.drawable.shape_oval_fill, shadowOf(marked.getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, marked.getCurrentTextColor());
        assertNull(plain.getBackground());
        assertEquals(Color.BLACK, plain.getCurrentTextColor());
        assertTrue(marked.isEnabled());
        assertFalse(plain.isEnabled());

        // A reused cell is bound again: the marked cell, handed back for the plain day, shows that day only.
        int plainPosition = grid.indexOfChild(plain);
        // Hands the marked cell back as the convertView for the plain day's position, as a
        // recycling grid would.
        CheckBox reused = (CheckBox) grid.getAdapter().getView(plainPosition, marked, grid);
        assertEquals(plain.getText(), reused.getText());
        assertNull(reused.getBackground());
        assertEquals(Color.BLACK, reused.getCurrentTextColor());
        assertFalse(reused.isEnabled());
    }
}
