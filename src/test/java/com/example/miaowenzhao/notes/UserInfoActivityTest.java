/*
 * Checks the user screens reached from MainActivity's drawer, and the save paths of
 * UserInfoActivity. Login state comes from the inherited login helper. Results are read back from
 * BmobUser's current user and from the Sp preferences.
 */
package com.example.miaowenzhao.notes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.example.miaowenzhao.notes.activity.UserInfoActivity;
import com.example.miaowenzhao.notes.activity.UserLoginActivity;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.uitls.Sp;

import org.junit.Test;

import java.io.File;

import cn.bmob.v3.BmobUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoActivityTest extends AppTest {

    /** The drawer's head opens login when logged out, the info screen when logged in (nickname then opens nothing). */
    @Test
    public void drawerHeadOpensInfoOnlyWhenLoggedIn() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.drawer_left).findViewById(R.id.user_img).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // After login the main screen is started again, so its drawer reads the logged-in state.
        login("a@b.cn");
        main = start(MainActivity.class);
        main.findViewById(R.id.drawer_left).findViewById(R.id.user_img).performClick();
        assertEquals(UserInfoActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The nickname view sits in the same drawer, and clicking it records no start.
        main.findViewById(R.id.text_nikename).performClick();
        assertNull(nextStarted(main));
    }

    /**
     * Saving writes the nickname and intro to the current user and to preferences under
     * saveNikename and saveSignature, and then finishes the screen.
     */
    @Test
    public void saveStoresNicknameAndIntro() {
        login("a@b.cn");
        UserInfoActivity info = start(UserInfoActivity.class);
        ((EditText) info.findViewById(R.id.edit_nikename)).setText("小明");
        ((EditText) info.findViewById(R.id.edit_intro)).setText("你好");
        info.findViewById(R.id.btn_save).performClick();

        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        assertEquals("小明", user.getNikeName());
        assertEquals("你好", user.getInfro());
        assertEquals("小明", Sp.readString(info, "saveNikename", null));
        assertEquals("你好", Sp.readString(info, "saveSignature", null));
        assertTrue(info.isFinishing());
    }

    /** A picked photo that fails to upload saves nothing, shows the error and keeps the screen open. */
    @Test
    public void failedIconUploadSavesNothing() {
        login("a@b.cn");
        UserInfoActivity info = start(UserInfoActivity.class);
        // Tapping the head image starts a picker. The test answers that recorded intent with
        // RESULT_OK and a file URI that does not exist.
        info.findViewById(R.id.user_img).performClick();
        shadowOf(info).receiveResult(nextStarted(info), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/gone/head.jpg"))));
        ((EditText) info.findViewById(R.id.edit_nikename)).setText("小明");
        // Save tries the upload first. Reading the file fails, so the nickname typed above must
        // not be stored either.
        info.findViewById(R.id.btn_save).performClick();

        // The toast carries the read error, which begins with "cannot read".
        assertTrue(toast(), toast().startsWith("cannot read"));
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        assertNull(user.getIcon());
        assertNull(user.getNikeName());
        // After the failure the screen stays open.
        assertFalse(info.isFinishing());
    }
}
