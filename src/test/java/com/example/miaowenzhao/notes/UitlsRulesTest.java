/*
 * Unit checks of Uitls: how note pieces are joined and split, and its text, link and mail tests.
 */
package com.example.miaowenzhao.notes;

import com.example.miaowenzhao.notes.uitls.Uitls;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UitlsRulesTest extends AppTest {

    /** Note pieces survive the join and split whatever they hold, and the split list can be edited. */
    @Test
    public void notePiecesRoundTrip() {
        // The pieces hold empty strings at both ends, a line break, colons, a path and Chinese
        // text, so the join's separator is tested against content that could look like it.
        List<String> pieces = Arrays.asList("", "line1\nline2", "12:3:", "/sdcard/a.jpg", "中文:日记", "");
        // stringToList takes the joined text in a StringBuffer together with the expected piece
        // count.
        List<String> back = Uitls.stringToList(new StringBuffer(Uitls.togetherString(pieces)), pieces.size());
        assertEquals(pieces, back);
        // set succeeds, so the split result is not an unmodifiable list.
        back.set(0, "x");
        assertEquals("x", back.get(0));
    }

    /** Text, link and mail checks accept and reject the right inputs. */
    @Test
    public void textLinkAndMailChecks() {
        assertTrue(Uitls.isChineses("abc 日记\n1"));
        // A file path, a link and an empty string do not count as text. Letters, spaces, digits, a
        // line break and Chinese mixed together do.
        assertFalse(Uitls.isChineses("/sdcard/a.jpg"));
        assertFalse(Uitls.isChineses("http://localhost/a/b.jpg"));
        assertFalse(Uitls.isChineses(""));
        assertTrue(Uitls.judgeHttp("http://localhost/a.jpg"));
        assertTrue(Uitls.judgeHttp("https://localhost/a.jpg"));
        // Only an http or https scheme at the start counts. The same scheme later in the string,
        // or a different scheme, does not.
        assertFalse(Uitls.judgeHttp("/sdcard/http://a.jpg"));
        assertFalse(Uitls.judgeHttp("ftp://localhost/a"));
        assertTrue(Uitls.checkMail("a@b.com"));
        // An address needs an at sign, a dotted domain after it and no spaces.
        assertFalse(Uitls.checkMail("ab.com"));
        assertFalse(Uitls.checkMail("a@b"));
        assertFalse(Uitls.checkMail("a b@c.com"));
    }
}
