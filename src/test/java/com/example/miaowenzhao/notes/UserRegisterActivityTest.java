/*
 * Checks that UserRegisterActivity loads its bundled register page and exposes a JavaScript
 * interface named androidObject that can toast and close the screen.
 */
package com.example.miaowenzhao.notes;

import android.webkit.WebView;

import com.example.miaowenzhao.notes.activity.UserRegisterActivity;

import org.junit.Test;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserRegisterActivityTest extends AppTest {

    /** The register page loads, and its script can show a toast and close the screen. */
    @Test
    public void pageLoadsAndScriptCanToastAndQuit() throws Exception {
        UserRegisterActivity register = start(UserRegisterActivity.class);
        WebView web = register.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/http/register/index.html", shadowOf(web).getLastLoadedUrl());

        // The interface's methods are found by name through reflection, since the object's class
        // is only known at run time. setAccessible lets them be called even when they or their
        // class are not public.
        Object js = shadowOf(web).getJavascriptInterface("androidObject");
        Method setToast = js.getClass().getDeclaredMethod("setToast", String.class);
        setToast.setAccessible(true);
        setToast.invoke(js, "注册成功");
        assertEquals("注册成功", toast());
        Method quit = js.getClass().getDeclaredMethod("quit");
        quit.setAccessible(true);
        // quit takes no arguments and finishes the activity.
        quit.invoke(js);
        assertTrue(register.isFinishing());
    }
}
