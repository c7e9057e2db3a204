/*
 * Drives UserLoginActivity's buttons and its Back key handling. The logged-in user is read from
 * BmobUser and the cached name from Sp.
 */
package com.example.miaowenzhao.notes;

import android.view.KeyEvent;
import android.widget.EditText;

import com.example.miaowenzhao.notes.activity.UserLoginActivity;
import com.example.miaowenzhao.notes.activity.UserRegisterActivity;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.uitls.Sp;

import org.junit.Test;

import cn.bmob.v3.BmobUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UserLoginActivityTest extends AppTest {

    /** A malformed e-mail is refused without logging in; a good one logs in, caches the account and closes. */
    @Test
    public void logsInOnlyWithMailAccount() {
        UserLoginActivity login = start(UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_password)).setText("secret");
        ((EditText) login.findViewById(R.id.edit_username)).setText("tom.example.com");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("您输入的邮箱格式有误", toast());
        assertNull(BmobUser.getCurrentUser(MyUser.class));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.edit_username)).setText("tom@example.com");
        // Same password with a valid address: the assertions right after the click show that the
        // login has completed by then.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("tom@example.com", BmobUser.getCurrentUser(MyUser.class).getUsername());
        // The account name is cached under saveNikename, the same key that UserInfoActivity's save
        // writes.
        assertEquals("tom@example.com", Sp.readString(login, "saveNikename", null));
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
    }

    /**
     * Register opens the register screen and keeps the login screen open. Back starts MainActivity
     * and finishes.
     */
    @Test
    public void registerOpensRegisterAndBackOpensMain() {
        UserLoginActivity login = start(UserLoginActivity.class);
        login.findViewById(R.id.btn_register).performClick();
        assertEquals(UserRegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertFalse(login.isFinishing());

        // The Back handling is reached by calling onKeyDown with a Back down event.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
