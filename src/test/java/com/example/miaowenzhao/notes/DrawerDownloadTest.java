/*
 * Checks the drawer's two download buttons in the main activity. When logged in, each button
 * replaces every local row of its kind with the current user's cloud rows, turning cloud strings
 * into local fields. When logged out, each shows a toast and leaves the local rows as they are.
 */
package com.example.miaowenzhao.notes;

import android.view.View;

import com.example.miaowenzhao.notes.entity.Diary_db;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.entity.Notes_db;
import com.example.miaowenzhao.notes.entity.SqilteNotes;
import com.example.miaowenzhao.notes.entity.SqliteDiary;

import org.junit.Test;
import org.litepal.crud.DataSupport;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class DrawerDownloadTest extends AppTest {

    /** Drawer downloads replace local diaries and notes with the logged-in user's cloud copies ("图片" → links in order). */
    @Test
    public void downloadsReplaceLocalRows() {
        // A diary owned by another user; it must not be downloaded while tc is logged in.
        cloud(diary(login("other"), "别人的"));
        MyUser user = login("tc");
        cloud(diary(user, "云日记"));
        Notes_db notes = new Notes_db();
        notes.setUser(user);
        notes.setTitle("云笔记");
        // Two texts and two pictures; each 图片 placeholder takes the next link from imgPathArray.
        notes.setPostArray(new String[]{"文字", "图片", "文字", "图片"});
        notes.setImgPathArray(new String[]{"http://localhost/1/u1.jpg", "http://localhost/2/u2.jpg"});
        notes.setPostLength("4");
        cloud(notes);
        // Local rows that the download must remove.
        saveDiary("本地日记", "内容", "2020年01月01日", 0);
        saveNote("本地笔记", "文字");

        View drawer = start(MainActivity.class).findViewById(R.id.drawer_left);
        drawer.findViewById(R.id.btn_download_diary).performClick();
        drawer.findViewById(R.id.btn_notes).performClick();
        SqliteDiary diary = only(DataSupport.findAll(SqliteDiary.class));
        assertEquals("云日记", diary.getText_title());
        // The cloud weather "2" arrives as the int 2.
        assertEquals(2, diary.getWeather_id());
        SqilteNotes note = only(DataSupport.findAll(SqilteNotes.class));
        assertEquals("云笔记", note.getTitle());
        // Placeholders are replaced by links in order: the first 图片 gets u1 and the second gets
        // u2.
        assertEquals(Arrays.asList("文字", "http://localhost/1/u1.jpg", "文字", "http://localhost/2/u2.jpg"), pieces(note));

        // After another login the download is that user's.
        login("other");
        // The same drawer now downloads the other user's diary, replacing tc's.
        drawer.findViewById(R.id.btn_download_diary).performClick();
        assertEquals("别人的", only(DataSupport.findAll(SqliteDiary.class)).getText_title());
    }

    /** Logged out, both buttons ask to log in and keep the local rows. */
    @Test
    public void loggedOutAsksToLogIn() {
        // A cloud diary with no owner exists, but without a login nothing may be downloaded.
        cloud(diary(null, "云日记"));
        saveDiary("本地日记", "内容", "2020年01月01日", 0);
        saveNote("本地笔记", "文字");
        View drawer = start(MainActivity.class).findViewById(R.id.drawer_left);
        drawer.findViewById(R.id.btn_download_diary).performClick();
        assertEquals("请先登录", toast());
        drawer.findViewById(R.id.btn_notes).performClick();
        assertEquals("请先登录", toast());
        assertEquals("本地日记", only(DataSupport.findAll(SqliteDiary.class)).getText_title());
        assertEquals("本地笔记", only(DataSupport.findAll(SqilteNotes.class)).getTitle());
    }

    /**
     * Builds an unsaved cloud diary; its weather is stored as a string.
     */
    private static Diary_db diary(MyUser user, String title) {
        Diary_db diary = new Diary_db();
        diary.setUser(user);
        diary.setTitle(title);
        diary.setBody("正文");
        diary.setTime("2020年02月02日");
        diary.setImgPath("/sdcard/c.jpg");
        diary.setWeather_id("2");
        return diary;
    }
}
