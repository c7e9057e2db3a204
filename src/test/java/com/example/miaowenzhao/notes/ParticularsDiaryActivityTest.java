/*
 * Opens ParticularsDiaryActivity with a saved diary passed as the serializable extra "diary", then
 * checks each view the activity fills from that diary.
 */
package com.example.miaowenzhao.notes;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.miaowenzhao.notes.activity.ParticularsDiaryActivity;
import com.example.miaowenzhao.notes.entity.SqliteDiary;
import com.example.miaowenzhao.notes.uitls.Uitls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ParticularsDiaryActivityTest extends AppTest {

    /** Shows the diary's picture on the first open, title, body, count without spaces, time as toolbar title and weather icon. */
    @Test
    public void showsDiary() throws Exception {
        SqliteDiary diary = saveDiary("Title", "a b  c", "2024年02月03日", 2);
        // The picture path is set on the object placed in the intent, so the screen reads it from
        // the extra.
        diary.setImgPath(png("d.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParticularsDiaryActivity.class)
                .putExtra("diary", diary);
        ParticularsDiaryActivity activity = start(ParticularsDiaryActivity.class, intent);
        waitForPicture((ImageView) activity.findViewById(R.id.img));
        assertEquals("Title", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        assertEquals("a b  c", ((TextView) activity.findViewById(R.id.text_body)).getText().toString());
        // Three of the body's six characters are spaces, so the count of the remaining characters
        // is 3.
        assertEquals("3", ((TextView) activity.findViewById(R.id.text_number)).getText().toString());
        // The diary's time string becomes the toolbar title unchanged.
        assertEquals("2024年02月03日", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        FloatingActionButton fab = activity.findViewById(R.id.fab_btn);
        // Weather code 2 must give the same drawable resource that Uitls.lookUpWeather returns for
        // it, compared through the resource id the shadow records.
        assertEquals(Uitls.lookUpWeather(2), shadowOf(fab.getDrawable()).getCreatedFromResId());
    }
}
