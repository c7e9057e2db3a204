/*
 * Drives MyReceiver.onReceive with one intent per action string and checks the lines logged under
 * the JIGUANG-Example tag. Each case pairs an action with a text that only its own branch logs.
 */
package com.example.miaowenzhao.notes;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

public class MyReceiverTest extends AppTest {

    /** Every JPush action is logged with its own line and the expanded EXTRA JSON. */
    @Test
    public void logsEachPushAction() {
        // Shared prefix for the action names. The last case uses an action outside it so that the
        // fallback branch runs.
        String p = "cn.jpush.android.intent.";
        String[][] cases = {
                {p + "REGISTRATION", "接收Registration Id : id1"},
                {p + "MESSAGE_RECEIVED", "接收到推送下来的自定义消息: hello"},
                {p + "NOTIFICATION_RECEIVED", "接收到推送下来的通知的ID: 7"},
                {p + "NOTIFICATION_OPENED", "用户点击打开了通知"},
                {p + "ACTION_RICHPUSH_CALLBACK", "RICH PUSH CALLBACK: {\"k\":\"v\"}"},
                {p + "CONNECTION", "connected state change to true"},
                {"other.ACTION", "Unhandled intent - other.ACTION"}};
        for (String[] c : cases) {
            // Clearing the log before each case keeps an earlier action's lines from satisfying
            // this case's contains checks.
            ShadowLog.clear();
            // Every intent carries all the extras, so whichever branch runs finds its value. The
            // same EXTRA JSON must also produce the key and value line in every case, the
            // unhandled one included.
            Intent intent = new Intent(c[0]).putExtra("cn.jpush.android.EXTRA", "{\"k\":\"v\"}")
                    .putExtra("cn.jpush.android.REGISTRATION_ID", "id1").putExtra("cn.jpush.android.MESSAGE", "hello")
                    .putExtra("cn.jpush.android.NOTIFICATION_ID", 7).putExtra("cn.jpush.android.CONNECTION_CHANGE", true);
            new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
            StringBuilder logged = new StringBuilder();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JIGUANG-Example")) logged.append(item.msg).append('\n');
            assertTrue(logged.toString(), logged.toString().contains("value: [k - v]"));
            assertTrue(logged.toString(), logged.toString().contains(c[1]));
        }
    }
}
