/*
 * Checks ReturnUtil's JSON helpers and its badge counter in one test, with the badge kept against
 * the application context.
 */
package com.example.miaowenzhao.notes;

import android.content.Context;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class ReturnUtilTest extends AppTest {

    /** The JSON helpers parse or give null/"", and the badge count adds up, clears and reads back. */
    @Test
    public void parsesJsonAndCountsBadge() throws Exception {
        String json = "{\"success\":\"1\",\"url\":\"http://localhost/a\"}";
        assertEquals("http://localhost/a", ReturnUtil.gsonFromJson(json, ResultBean.class).getUrl());
        // Both parse helpers read the same object here. A null input gives null instead of an
        // exception.
        assertEquals("1", ReturnUtil.gsonFromJsonList(json, ResultBean.class).getSuccess());
        assertNull(ReturnUtil.gsonFromJson(null, ResultBean.class));
        assertNull(ReturnUtil.gsonFromJsonList(null, ResultBean.class));
        assertEquals("ok", ReturnUtil.gsonString("{\"result\":\"ok\"}"));
        // gsonString reads the result field. An empty input returns an empty string, while JSON
        // without that field throws JSONException.
        assertEquals("", ReturnUtil.gsonString(""));
        try {
            ReturnUtil.gsonString(json);
            fail();
        } catch (JSONException expected) {
        }
        Context context = RuntimeEnvironment.getApplication();
        ReturnUtil.setBadge(context, 3);
        // setBadge adds to the stored count rather than replacing it: 3 then 2 gives 5, and adding
        // -4 then brings it down to 1.
        ReturnUtil.setBadge(context, 2);
        assertEquals(5, ReturnUtil.getBadge(context));
        ReturnUtil.setBadge(context, -4);
        assertEquals(1, ReturnUtil.getBadge(context));
        ReturnUtil.clearBadge(context);
        assertEquals(0, ReturnUtil.getBadge(context));
    }
}
