/*
 * Checks ThemeActivity's list of four themes, the check mark on reused rows, the saving of a
 * choice, and both ways of leaving the screen.
 */
package com.example.miaowenzhao.notes;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.miaowenzhao.notes.activity.ThemeActivity;
import com.example.miaowenzhao.notes.uitls.Sp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ThemeActivityTest extends AppTest {

    /** Choosing a theme saves it and reopens MainActivity; Back reopens MainActivity too. */
    @Test
    public void choosesThemeAndBackReopensMain() {
        ThemeActivity activity = start(ThemeActivity.class);
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals(4, list.getAdapter().getCount());
        // Only the saved theme's row is checked, also when a row is reused for another position.
        View first = list.getChildAt(0);
        assertTrue(((CheckBox) first.findViewById(R.id.check_box)).isChecked());
        // getView gets the first row as convertView, so the same view now shows position 1 and its
        // check box has to be reset.
        View reused = list.getAdapter().getView(1, first, list);
        assertEquals("青绿", ((TextView) reused.findViewById(R.id.img_title)).getText().toString());
        assertFalse(((CheckBox) reused.findViewById(R.id.check_box)).isChecked());
        // Clicking position 2 stores the style resource under img and the index under position.
        // Both are read back with 0 as the default.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(R.style.MyTheme_2, Sp.readInt(activity, "img", 0));
        assertEquals(2, Sp.readInt(activity, "position", 0));
        // The choice ends this screen by starting MainActivity and finishing.
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ThemeActivity back = start(ThemeActivity.class);
        // Back takes the same exit as a choice, so nothing is saved and MainActivity is started.
        back.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(back).getComponent().getClassName());
        assertTrue(back.isFinishing());
    }
}
