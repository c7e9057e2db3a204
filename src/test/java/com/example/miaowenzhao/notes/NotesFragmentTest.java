/*
 * Exercises the notes list in MainActivity and NotesAdapter: the empty-list placeholder, the swipe
 * menu's delete, upload and edit buttons, item taps, and reuse of rows. Notes are saved through
 * inherited helpers, and the activity is then paused and resumed so the list shows them. A swipe
 * is built as down, move and up touch events on one row, and then a button in the revealed menu is
 * clicked directly. Uploads are checked twice: the cloud copy, and the local LitePal row, whose
 * image pieces must now hold the returned links.
 */
package com.example.miaowenzhao.notes;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.miaowenzhao.notes.activity.CreateNotesActivity;
import com.example.miaowenzhao.notes.activity.ParticularsNotesActivity;
import com.example.miaowenzhao.notes.adapter.NotesAdapter;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.entity.Notes_db;
import com.example.miaowenzhao.notes.entity.SqilteNotes;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotesFragmentTest extends AppTest {

    /** Lists notes (placeholder only while empty); swipe menu deletes, uploads (cloud copy + local links) and opens 修改; a tap opens the note. */
    @Test
    public void notesListSwipeMenuAndTap() throws Exception {
        String a = file("a.jpg");
        MyUser user = login("tc");
        // setup() takes the activity through create, start and resume, so the placeholder check
        // sees a list built while no note exists.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View placeholder = main.findViewById(R.id.linear);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        saveNote("删我", "文字");
        saveNote("上传", "开头", a, "结尾");
        // The test relies on this pause and resume to make the list pick up the two notes saved
        // after setup.
        controller.pause().resume();
        assertEquals(View.GONE, placeholder.getVisibility());
        ListView lv = main.findViewById(R.id.listview);
        // Position 0 holds the first saved note, which the delete below removes. The upload note
        // is left.
        assertEquals(2, lv.getCount());

        // A right-to-left swipe from x 250 to x 50 reveals the right-side menu, whose button 0
        // deletes the note.
        swipeAndClick(lv, 0, 250, 50, 0);
        // Advances the main looper 400 ms so that any delayed work from the delete has run before
        // the store is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("上传", only(DataSupport.findAll(SqilteNotes.class)).getTitle());

        // The same swipe, with button 1, uploads the remaining note, which is now at position 0.
        swipeAndClick(lv, 0, 250, 50, 1);
        Notes_db cloud = only(cloudNotes());
        assertEquals("上传", cloud.getTitle());
        assertEquals(user.getObjectId(), cloud.getUser().getObjectId());
        // In the cloud copy, text pieces are kept and the image piece becomes a marker piece in
        // the post array. The uploaded link goes into the image path array.
        assertArrayEquals(new String[]{"开头", "图片", "结尾"}, cloud.getPostArray());
        String url = cloud.getImgPathArray()[0];
        assertTrue(url, url.startsWith("http://localhost/") && url.endsWith("/a.jpg"));
        // The local row is rewritten too: the link replaces the path in the same position between
        // the text pieces.
        assertEquals(Arrays.asList("开头", url, "结尾"), pieces(only(DataSupport.findAll(SqilteNotes.class))));
        assertEquals("保存成功", toast());

        // A left-to-right swipe from x 50 to x 250 reveals the left-side menu. Its button 0 opens
        // the edit screen with the note as a serializable extra.
        swipeAndClick(lv, 0, 50, 250, 0);
        Intent edit = nextStarted(main);
        assertEquals(CreateNotesActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("上传", ((SqilteNotes) edit.getSerializableExtra("Notes")).getTitle());

        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent open = nextStarted(main);
        assertEquals(ParticularsNotesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("上传", ((SqilteNotes) open.getSerializableExtra("Notes")).getTitle());
    }

    /** A path used twice gets the two uploaded links in order. */
    @Test
    public void repeatedImagePathGetsLinksInOrder() throws Exception {
        String a = file("a.jpg");
        // The same file appears twice. The upload must produce two different links and put them
        // back in the order the pieces appear, rather than give both pieces one link.
        saveNote("重复", "一", a, "二", a);
        ListView lv = start(MainActivity.class).findViewById(R.id.listview);
        swipeAndClick(lv, 0, 250, 50, 1);
        String[] urls = only(cloudNotes()).getImgPathArray();
        assertNotEquals(urls[0], urls[1]);
        assertEquals(Arrays.asList("一", urls[0], "二", urls[1]), pieces(only(DataSupport.findAll(SqilteNotes.class))));
    }

    /** A row reused for a note of text only drops the picture of the note it showed before. */
    @Test
    public void reusedRowDropsEarlierPicture() throws Exception {
        // The note with a picture comes first and the text-only note second, so position 1 is
        // drawn into the row that already shows a picture.
        List<SqilteNotes> notes = Arrays.asList(saveNote("图", "文字", png("n.png")), saveNote("字", "只有文字"));
        NotesAdapter adapter = new NotesAdapter(start(AppCompatActivity.class), notes);
        View row = adapter.getView(0, null, null);
        ImageView img = row.findViewById(R.id.img);
        waitForPicture(img);
        // Passing the row as convertView must return that same view. The picture from position 0
        // then has to be cleared rather than kept.
        assertSame(row, adapter.getView(1, row, null));
        assertNull(img.getDrawable());
    }

    /**
     * Swipes the row at an adapter position and clicks one menu button. getChildAt counts only
     * visible children, so the first visible position is subtracted. All three events share one
     * timestamp and the row's middle y, and the move lands halfway: a swipe from 250 to 50 passes
     * through 150. The direction picks the row's child, 2 for right-to-left and 0 for
     * left-to-right, and button indexes a child inside it.
     */
    private static void swipeAndClick(ListView lv, int position, int fromX, int toX, int button) {
        // Idles the looper first so the list has laid out its rows before getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) lv.getChildAt(position - lv.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] xs = {fromX, (fromX + toX) / 2, toX};
        for (int i = 0; i < 3; i++) {
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], xs[i], y, 0));
        }
        View buttons = row.getChildAt(fromX > toX ? 2 : 0);
        ((ViewGroup) buttons).getChildAt(button).performClick();
    }
}
