/*
 * Saves two cloud video rows by one logged-in user, attaches the community fragment to a plain
 * host activity and checks the resulting list. Each row shows its duration as minutes and seconds,
 * plus the author's nickname.
 */
package com.example.miaowenzhao.notes;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.miaowenzhao.notes.entity.Community_db;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.fragment.CommunityFragment;

import org.junit.Test;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CommunityFragmentTest extends AppTest {

    /** A host showing the community list gets one row per cloud video, its duration and the user's nickname. */
    @Test
    public void listsCloudVideos() {
        MyUser user = login("ann");
        MyUser change = new MyUser();
        change.setNikeName("Ann");
        // Stores the nickname on the logged-in user's cloud record; the row's nickname view must
        // show it.
        change.update(user.getObjectId(), new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        for (int i = 0; i < 2; i++) {
            Community_db row = new Community_db();
            row.setAuthor(user);
            row.setPath("http://localhost/v" + i + "/v.mp4");
            row.setFramePath("http://localhost/f" + i + "/f.jpg");
            // Duration in milliseconds: 65000 ms is 65 s, shown below as 01:05.
            row.setVideoDuration("65000");
            row.save(new SaveListener<String>() {
                @Override
                public void done(String id, BmobException e) {
                }
            });
        }
        AppCompatActivity host = start(AppCompatActivity.class);
        // commitNow attaches the fragment synchronously, so its view exists before the looper is
        // idled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommunityFragment()).commitNow();
        // Lets queued work, such as handing the query results to the list, run.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = host.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // Both rows fit on screen, so both are laid out as children.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("01:05", ((TextView) row.findViewById(R.id.duration_view)).getText().toString());
        assertEquals("Ann", ((TextView) row.findViewById(R.id.nickname_view)).getText().toString());
    }
}
