package com.example.miaowenzhao.notes;

import android.app.Activity;
import android.content.Intent;

import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.entity.SqilteNotes;
import com.example.miaowenzhao.notes.entity.SqliteDiary;
import com.example.miaowenzhao.notes.uitls.Uitls;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: clears what outlives one test in this JVM (the cloud, the login, singletons). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void clearProcessState() throws Exception {
        setStatic(BmobObject.class, "cloud", new LinkedHashMap<>());
        setStatic(BmobUser.class, "currentUser", null);
        setStatic(Class.forName("com.example.miaowenzhao.notes.operateClass.DiaryHttpData"), "data", null);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static MyUser login(String account) {
        final MyUser[] user = new MyUser[1];
        BmobUser.loginByAccount(account, "secret", new LogInListener<MyUser>() {
            @Override
            public void done(MyUser myUser, BmobException e) {
                user[0] = myUser;
            }
        });
        return user[0];
    }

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

    static SqilteNotes saveNote(String title, String... pieces) {
        SqilteNotes notes = new SqilteNotes();
        notes.setTitle(title);
        notes.setPost(Uitls.togetherString(Arrays.asList(pieces)));
        notes.setPostLength(pieces.length);
        notes.save();
        return notes;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
