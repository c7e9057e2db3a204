/*
 * Checks the main activity's navigation: tab buttons move the view pager, the avatar opens the
 * left drawer, and header and toolbar icons start their screens. Back must be pressed twice within
 * two seconds to exit.
 */
package com.example.miaowenzhao.notes;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;

import com.example.miaowenzhao.notes.activity.CalendarActivity;
import com.example.miaowenzhao.notes.activity.SearchActivity;
import com.example.miaowenzhao.notes.activity.ThemeActivity;
import com.example.miaowenzhao.notes.activity.UserLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void tabButtonsSwitchPages() {
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Pairs of button id and the page it must show; the notes and image-text buttons both lead
        // to page 1.
        int[][] steps = {{R.id.btn_notes, 1}, {R.id.btn_img_text, 1}, {R.id.btn_post, 2}, {R.id.btn_diary, 0}};
        for (int[] step : steps) {
            main.findViewById(R.id.radio_group).findViewById(step[0]).performClick();
            // Gives a page change 500 ms of main-looper time to finish before the current item is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(step[1], pager.getCurrentItem());
        }
    }

    @Test
    public void avatarNicknameAndToolbarIconsOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.user_img).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        // Lets the drawer's opening run for a second of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        drawer.computeScroll(); // the frame Robolectric does not draw
        // Runs anything the final scroll step posted, so the open state has settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // Drops intents from startup, so each nextStarted below belongs to one click.
        shadowOf(main).clearNextStartedActivities();

        // With no one logged in after the reset, the nickname opens the login screen.
        Class<?>[] opened = {UserLoginActivity.class, CalendarActivity.class, SearchActivity.class, ThemeActivity.class};
        int[] ids = {R.id.text_nikename, R.id.img_calender, R.id.img_search, R.id.img_theme};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(opened[i].getName(), nextStarted(main).getComponent().getClassName());
        }
        // After these clicks the main activity is finishing.
        assertTrue(main.isFinishing());
    }

    /** Back is held once with a toast; a second Back within 2 s exits; after 2 s it is held again. */
    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = start(MainActivity.class);
        // The first Back is consumed and shows a warning toast.
        assertTrue(back(main));
        assertEquals("再按一次退出程序", toast());
        // Two seconds pass, so the next Back counts as a first press again and shows a second
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(back(main));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // Pressed right after, this Back exits without another toast.
        back(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(main.isFinishing());
    }

    /**
     * Sends a full press, down then up, and returns whether the down event was consumed.
     */
    private static boolean back(MainActivity main) {
        boolean held = main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return held;
    }
}
