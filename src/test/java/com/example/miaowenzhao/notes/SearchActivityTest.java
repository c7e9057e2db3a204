/*
 * Saves three diaries and types into SearchActivity's field. After each change the test checks the
 * list adapter's contents, and it checks that a tap passes the matching diary on in the "diary"
 * extra.
 */
package com.example.miaowenzhao.notes;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.example.miaowenzhao.notes.activity.ParticularsDiaryActivity;
import com.example.miaowenzhao.notes.activity.SearchActivity;
import com.example.miaowenzhao.notes.entity.SqliteDiary;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTest {

    /** Lists diaries whose title or body holds the text, none for an empty field; a tap opens the diary. */
    @Test
    public void searchesTitleAndBody() {
        saveDiary("apple pie", "sweet", "2024年01月01日", 0);
        saveDiary("rain", "wet", "2024年01月02日", 2);
        // This diary matches only by its body and the first matches only by its title, so one
        // query covers both fields.
        saveDiary("walk", "saw an apple tree", "2024年01月03日", 1);
        SearchActivity activity = start(SearchActivity.class);
        EditText edit = activity.findViewById(R.id.edit_search);
        ListView list = activity.findViewById(R.id.list_view);

        edit.setText("apple");
        // Results keep saving order, so the title match comes before the body match.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("apple pie", ((SqliteDiary) list.getAdapter().getItem(0)).getText_title());
        assertEquals("walk", ((SqliteDiary) list.getAdapter().getItem(1)).getText_title());
        edit.setText("");
        // Clearing the field empties the list instead of listing every diary.
        assertEquals(0, list.getAdapter().getCount());

        edit.setText("wet");
        // Idles the looper so the list lays out its row before getChildAt(0) is read for the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = nextStarted(activity);
        assertEquals(ParticularsDiaryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("rain", ((SqliteDiary) intent.getSerializableExtra("diary")).getText_title());
    }
}
