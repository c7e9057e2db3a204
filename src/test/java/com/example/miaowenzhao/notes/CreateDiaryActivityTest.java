/*
 * Drives the new-diary screen by typing a title and body, tapping the weather button and tapping
 * save. The save is checked in the local database and, through a cloud query filtered by user, in
 * the cloud, where the weather is stored as a string. The second test checks the order of the
 * weather icons and that nothing reaches the cloud when no one is logged in.
 */
package com.example.miaowenzhao.notes;

import android.widget.EditText;
import android.widget.ImageView;

import com.example.miaowenzhao.notes.activity.CreateDiaryActivity;
import com.example.miaowenzhao.notes.entity.Diary_db;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.entity.SqliteDiary;
import com.example.miaowenzhao.notes.uitls.Uitls;

import org.junit.Test;
import org.litepal.crud.DataSupport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateDiaryActivityTest extends AppTest {

    /** Save stores today's diary locally and, when logged in, in the cloud for that user, then closes. */
    @Test
    public void savesLocallyAndToCloud() {
        MyUser user = login("amy");
        CreateDiaryActivity activity = start(CreateDiaryActivity.class);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("Title");
        ((EditText) activity.findViewById(R.id.edit_body)).setText("Body text");
        // One tap moves the weather from 0 to 1, as the local and cloud checks below expect.
        activity.findViewById(R.id.img_weather).performClick();
        activity.findViewById(R.id.img_save).performClick();

        // The same date format used for a diary's time, so the saved time must be today's.
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        SqliteDiary diary = DataSupport.findAll(SqliteDiary.class).get(0);
        assertEquals(today, diary.getText_time());
        assertEquals("Title", diary.getText_title());
        assertEquals("Body text", diary.getText_body());
        assertEquals(1, diary.getWeather_id());
        BmobQuery<Diary_db> query = new BmobQuery<>();
        // Filters by the logged-in user, so the saved row must carry that user.
        query.addWhereEqualTo("user", user);
        List<Diary_db> cloud = find(query);
        assertEquals(1, cloud.size());
        assertEquals("Title", cloud.get(0).getTitle());
        assertEquals("Body text", cloud.get(0).getBody());
        assertEquals(today, cloud.get(0).getTime());
        // The cloud row holds the weather id as the string "1", where the local row holds the int
        // 1.
        assertEquals("1", cloud.get(0).getWeather_id());
        assertTrue(activity.isFinishing());
    }

    /** The weather button cycles through the four weathers; logged out, nothing goes to the cloud. */
    @Test
    public void weatherCyclesAndLoggedOutSavesOnlyLocally() {
        CreateDiaryActivity activity = start(CreateDiaryActivity.class);
        ImageView weather = activity.findViewById(R.id.img_weather);
        // Starting from 0, each tap moves to the next id and wraps after 3; six taps end on 2, the
        // value checked after saving.
        for (int id : new int[]{1, 2, 3, 0, 1, 2}) {
            weather.performClick();
            // Uitls.lookUpWeather maps an id to the drawable resource the view must have been set
            // from.
            assertEquals(Uitls.lookUpWeather(id), shadowOf(weather.getDrawable()).getCreatedFromResId());
        }
        activity.findViewById(R.id.img_save).performClick();
        assertEquals(2, DataSupport.findAll(SqliteDiary.class).get(0).getWeather_id());
        // The query is unfiltered, so any cloud diary at all would fail this check.
        assertEquals(0, find(new BmobQuery<Diary_db>()).size());
    }

    /**
     * Collects whatever the listener receives; it returns an empty list if the listener has not
     * run by the time findObjects returns.
     */
    private static List<Diary_db> find(BmobQuery<Diary_db> query) {
        final List<Diary_db> found = new ArrayList<>();
        query.findObjects(new FindListener<Diary_db>() {
            @Override
            public void done(List<Diary_db> list, BmobException e) {
                found.addAll(list);
            }
        });
        return found;
    }
}
