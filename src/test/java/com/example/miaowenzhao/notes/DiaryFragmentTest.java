/*
 * Finds the diary list page inside the main activity and checks its list, placeholder, taps and
 * refresh. The first test lists two saved diaries, opens the second by tap, shows that a further
 * tap starts nothing, then opens the editor from the fab. The second test starts empty, saves a
 * diary afterwards and calls the refresh listener directly, so the list reloads and the
 * placeholder hides.
 */
package com.example.miaowenzhao.notes;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.miaowenzhao.notes.activity.CreateDiaryActivity;
import com.example.miaowenzhao.notes.activity.ParticularsDiaryActivity;
import com.example.miaowenzhao.notes.entity.SqliteDiary;
import com.example.miaowenzhao.notes.fragment.DiaryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DiaryFragmentTest extends AppTest {

    /** Saved diaries are listed; a tap opens that diary once (until the page restarts); the fab opens the editor. */
    @Test
    public void listsDiariesAndOpensThem() {
        saveDiary("first", "b1", "2024年01月01日", 0);
        saveDiary("second", "b2", "2024年01月02日", 1);
        // setup() takes the activity to resumed, so its fragments have views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = diaryPage(main);
        ListView list = page.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // Rows follow the order in which the diaries were saved.
        assertEquals("second", ((TextView) list.getChildAt(1).findViewById(R.id.text_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.placeholder).getVisibility());

        // Drops intents started while the activity came up, so nextStarted below sees only the
        // tap's.
        shadowOf(main).clearNextStartedActivities();
        // Position and id are both 1 for the second row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = nextStarted(main);
        assertEquals(ParticularsDiaryActivity.class.getName(), detail.getComponent().getClassName());
        // The chosen diary travels as a serializable extra under the key diary.
        assertEquals("second", ((SqliteDiary) detail.getSerializableExtra("diary")).getText_title());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // A second tap, on a different row, starts nothing while the page stays as it is.
        assertNull(nextStarted(main));

        page.findViewById(R.id.fab_btn).performClick();
        assertEquals(CreateDiaryActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** With no diary the placeholder shows; pull to refresh lists a diary saved later and hides it. */
    @Test
    public void refreshListsNewDiary() throws Exception {
        View page = diaryPage(Robolectric.buildActivity(MainActivity.class).setup().get());
        ListView list = page.findViewById(R.id.list_view);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.placeholder).getVisibility());

        saveDiary("later", "b", "2024年01月03日", 2);
        // The refresh listener sits in a private field of SwipeRefreshLayout; calling it directly
        // does what a pull gesture would trigger.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.swipe_list))).onRefresh();
        // The adapter now holds the diary saved after the page first loaded.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("later", ((SqliteDiary) list.getAdapter().getItem(0)).getText_title());
        assertEquals(View.GONE, page.findViewById(R.id.placeholder).getVisibility());
    }

    /**
     * Idles the main looper so the pager's fragments are attached, then returns the
     * DiaryFragment's root view; fails if there is none.
     */
    private static View diaryPage(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiaryFragment) return f.getView();
        }
        throw new AssertionError("no DiaryFragment");
    }
}
