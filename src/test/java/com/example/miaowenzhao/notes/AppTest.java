/*
 * Shared base for the app's Robolectric tests: a @Before reset of process-wide static state, plus
 * helpers that build local rows, cloud rows, files and activities. The reset runs before each
 * subclass test, so every test starts with an empty cloud map, no logged-in user and no cached
 * DiaryHttpData instance. The login, save and cloud-query helpers read their results straight
 * after the call, so they rely on the Bmob listeners running before that call returns. Local rows
 * are stored with their own save(), while cloud rows go through BmobObject.save with a listener.
 */
package com.example.miaowenzhao.notes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.entity.Notes_db;
import com.example.miaowenzhao.notes.entity.SqilteNotes;
import com.example.miaowenzhao.notes.entity.SqliteDiary;
import com.example.miaowenzhao.notes.uitls.Uitls;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: clears what outlives one test in this JVM (the cloud, the login, singletons). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void clearProcessState() throws Exception {
        // Swaps in a fresh empty cloud map, so rows saved by one test never show up in the next
        // test's queries.
        setStatic(BmobObject.class, "cloud", new LinkedHashMap<>());
        // Clears the logged-in user; tests that need one call login first.
        setStatic(BmobUser.class, "currentUser", null);
        // The class is looked up by name and its static data cleared, so it is built again for
        // this test instead of carrying a previous test's content.
        setStatic(Class.forName("com.example.miaowenzhao.notes.operateClass.DiaryHttpData"), "data", null);
    }

    /**
     * Writes a static field through reflection, private ones included; the null receiver passed to
     * field.set only works for static fields.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Logs in with a fixed password and returns the user handed to the listener; the result is
     * null if the listener has not run by the time loginByAccount returns.
     */
    static MyUser login(String account) {
        // A one-slot array lets the anonymous listener write a result that the enclosing method
        // can read.
        final MyUser[] user = new MyUser[1];
        BmobUser.loginByAccount(account, "secret", new LogInListener<MyUser>() {
            @Override
            public void done(MyUser myUser, BmobException e) {
                user[0] = myUser;
            }
        });
        return user[0];
    }

    /**
     * Saves a local diary with a fixed image path; time is expected in the yyyy年MM月dd日 form the
     * tests compare against.
     */
    static SqliteDiary saveDiary(String title, String body, String time, int weather) {
        SqliteDiary diary = new SqliteDiary();
        diary.setText_title(title);
        diary.setText_body(body);
        diary.setText_time(time);
        diary.setWeather_id(weather);
        diary.setImgPath("/sdcard/d.jpg");
        diary.save();
        return diary;
    }

    /**
     * Stores the pieces joined into one string, with their count in postLength; pieces() needs
     * both to split them back, so saveNote("t", "a", "b") keeps length 2.
     */
    static SqilteNotes saveNote(String title, String... pieces) {
        SqilteNotes notes = new SqilteNotes();
        notes.setTitle(title);
        notes.setPost(Uitls.togetherString(Arrays.asList(pieces)));
        notes.setPostLength(pieces.length);
        notes.save();
        return notes;
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and are laid
     * out before the test touches them.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Returns the next intent the activity started, or null if none is pending; each call consumes
     * one.
     */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Text of the most recent toast, or null if none was shown.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A small real file in the cache dir (for uploads and gallery results); returns its path. */
    static String file(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f.getPath();
    }

    /** A real 4x4 PNG in the cache dir, which Glide can decode; returns its path. */
    static String png(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Waits up to 5 s for Glide's background load to reach the view. */
    static void waitForPicture(ImageView img) throws InterruptedException {
        // Fifty rounds of 100 ms give the 5 s limit; idling the main looper each round delivers
        // results posted from the background.
        for (int i = 0; i < 50 && img.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the picture never arrived within the limit.
        assertNotNull(img.getDrawable());
    }

    /**
     * Reverses saveNote's joining: splits post back into postLength pieces.
     */
    static List<String> pieces(SqilteNotes notes) {
        return Uitls.stringToList(new StringBuffer(notes.getPost()), notes.getPostLength());
    }

    /**
     * Asserts exactly one element before returning it, so a duplicate or missing row fails here.
     */
    static <T> T only(List<T> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }

    /**
     * Saves a row to the cloud and ignores the result and any error.
     */
    static void cloud(BmobObject object) {
        object.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
            }
        });
    }

    /**
     * Queries every cloud note with no filter; found.get(0) throws if the listener has not run
     * before findObjects returns.
     */
    static List<Notes_db> cloudNotes() {
        final List<List<Notes_db>> found = new ArrayList<>();
        new BmobQuery<Notes_db>().findObjects(new FindListener<Notes_db>() {
            @Override
            public void done(List<Notes_db> list, BmobException e) {
                found.add(list);
            }
        });
        return found.get(0);
    }
}
