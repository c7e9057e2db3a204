/*
 * Follows the launch chain from StartActivity through JumpActivity and WelcomeActivity to
 * MainActivity, and covers StartActivity's permission outcomes. Robolectric records started
 * intents instead of launching them, so each screen is started from the intent the one before it
 * recorded. StartActivity may record its next intent only after a delay, so waitForStarted polls
 * for it. The denial test covers a denial with a rationale, one that brings up the settings
 * dialog, and both of that dialog's buttons.
 */
package com.example.miaowenzhao.notes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.miaowenzhao.notes.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {
    /**
     * Raw permission names, matched against what StartActivity requested and used to grant or deny
     * in the result callback.
     */
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";

    /** The app's start, as the README's start command runs it: prints what MainActivity shows. */
    @Test
    public void startsMainScreen() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // setup alone must already have requested the write storage permission.
        assertTrue(Arrays.asList(shadowOf(start).getLastRequestedPermission().requestedPermissions).contains(WRITE));

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(WRITE, READ);
        // Calls the result callback by hand with request code 100 and both results 0, which is
        // PackageManager.PERMISSION_GRANTED. The shadow application grants the permissions first,
        // so a check of them agrees.
        start.onRequestPermissionsResult(100, new String[]{WRITE, READ}, new int[]{0, 0});
        Intent jump = waitForStarted(start);
        assertEquals(JumpActivity.class.getName(), jump.getComponent().getClassName());
        // On this path the jump extra is the string "0".
        assertEquals("0", jump.getStringExtra("jump"));

        Intent welcome = nextStarted(start(JumpActivity.class, jump));
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        WelcomeActivity welcomeActivity = start(WelcomeActivity.class, welcome);
        // Advances the looper clock 2.5 s so that any delayed start from the welcome screen has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent main = nextStarted(welcomeActivity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = start(MainActivity.class, main);
        StringBuilder shown = new StringBuilder("MainActivity shows:");
        // Walks the whole decor view rather than only the content, so toolbar and drawer texts are
        // printed too.
        describe(mainActivity.getWindow().getDecorView(), shown);
        System.out.println(shown);
        assertTrue(shown.toString().contains("日记"));
    }

    /** A denial starts the app anyway; when always denied, the settings dialog comes first and cancel or return starts it. */
    @Test
    public void deniedPermissionStillStartsApp() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(start).clearNextStartedActivities();
        // A result of -1 is PackageManager.PERMISSION_DENIED. With a rationale to show, the denial
        // must start the app without any dialog.
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        start.onRequestPermissionsResult(100, new String[]{WRITE}, new int[]{-1});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(JumpActivity.class.getName(), waitForStarted(start).getComponent().getClassName());

        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(start).clearNextStartedActivities();
        // Without a rationale the denial is handled as permanent, and StartActivity shows a dialog
        // before it starts anything.
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        start.onRequestPermissionsResult(100, new String[]{WRITE}, new int[]{-1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Waits 700 ms of real time while the dialog is open. A start made during that wait would
        // show up in the check below.
        Thread.sleep(700);
        assertNull(nextStarted(start));
        // The negative button dismisses the dialog and still starts the app.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JumpActivity.class.getName(), waitForStarted(start).getComponent().getClassName());

        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(start).clearNextStartedActivities();
        // This is the same denial, without setting a rationale, and the dialog is expected again.
        start.onRequestPermissionsResult(100, new String[]{WRITE}, new int[]{-1});
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button leads to the app details settings screen, an intent with an action
        // and no component.
        Intent settings = nextStarted(start);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Returning from settings with RESULT_CANCELED still starts JumpActivity.
        shadowOf(start).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(JumpActivity.class.getName(), waitForStarted(start).getComponent().getClassName());
    }

    /**
     * Polls up to 50 times and sleeps 100 ms after each empty read, so it waits about 5 s of real
     * time at most. An intent with no component, such as the settings action, is skipped at once
     * without a sleep, so the first explicit intent is returned. If none arrives, an
     * AssertionError is raised.
     */
    private static Intent waitForStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Intent intent = nextStarted(activity);
            if (intent != null && intent.getComponent() != null) return intent;
            if (intent != null) continue;
            Thread.sleep(100);
        }
        throw new AssertionError("nothing was started");
    }

    /**
     * Appends one line for each visible TextView with text, depth first: its class, its resource
     * entry name (empty when it has no id) and its text. A view that is not visible returns before
     * its children are visited, so nothing under a hidden parent is listed.
     */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            out.append("\n  ").append(view.getClass().getSimpleName()).append(' ').append(id).append(": ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
