package com.example.miaowenzhao.notes;

import android.widget.ListView;

import com.example.miaowenzhao.notes.activity.ThemeActivity;
import com.example.miaowenzhao.notes.uitls.Sp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ThemeActivityTest extends AppTest {

    /** Choosing a theme saves it and reopens MainActivity; Back reopens MainActivity too. */
    @Test
    public void choosesThemeAndBackReopensMain() {
        ThemeActivity activity = start(ThemeActivity.class);
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(R.style.MyTheme_2, Sp.readInt(activity, "img", 0));
        assertEquals(2, Sp.readInt(activity, "position", 0));
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ThemeActivity back = start(ThemeActivity.class);
        back.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(back).getComponent().getClassName());
        assertTrue(back.isFinishing());
    }
}
