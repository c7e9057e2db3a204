/*
 * Covers the note editor in four cases: building a new note from text lines, a gallery image and a
 * camera photo; editing a note that already has a cloud copy; failing edits; and deleting pieces
 * by long press. A note's content is the row of children under R.id.linear, saved locally as
 * ordered pieces, with text lines kept as text and images as paths. In the cloud copy, each image
 * is the placeholder "图片" in postArray, with its URL at the matching place in imgPathArray.
 * Gallery and camera results are fed back by answering the intent the activity just started.
 */
package com.example.miaowenzhao.notes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.miaowenzhao.notes.activity.CreateNotesActivity;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.entity.Notes_db;
import com.example.miaowenzhao.notes.entity.SqilteNotes;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateNotesActivityTest extends AppTest {

    /** A new note: text line, empty line, gallery image and camera photo saved as pieces in order. */
    @Test
    public void savesNewNoteWithTextGalleryAndCamera() throws Exception {
        // A real file, so the gallery path points at something readable.
        String a = file("a.jpg");
        CreateNotesActivity activity = start(CreateNotesActivity.class);
        LinearLayout linear = activity.findViewById(R.id.linear);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("标题");
        ((EditText) linear.getChildAt(0)).setText("第一行");
        // Adds an empty text line, which is saved as the empty piece.
        activity.findViewById(R.id.img_literals).performClick();
        gallery(activity, a);
        activity.findViewById(R.id.img_camera).performClick();
        // The camera result carries no data; the photo's path is the fixed child_image.jpg in the
        // external cache dir, checked below.
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, null);
        // One child each for the typed line, the empty line, the gallery image and the photo.
        assertEquals(4, linear.getChildCount());
        Button save = activity.findViewById(R.id.btn_save);
        // A new note's button reads 保存, while an opened note's button reads 修改.
        assertEquals("保存", save.getText().toString());
        save.performClick();
        SqilteNotes notes = only(DataSupport.findAll(SqilteNotes.class));
        assertEquals("标题", notes.getTitle());
        String camera = new File(activity.getExternalCacheDir(), "child_image.jpg").getPath();
        assertEquals(Arrays.asList("第一行", "", a, camera), pieces(notes));
        assertTrue(activity.isFinishing());
    }

    /** Editing an uploaded note updates the local row and this user's cloud copy (links in place, new uploads after), title included. */
    @Test
    public void editsUploadedNote() throws Exception {
        // Another user's note with the same title; it must stay untouched, so the update has to
        // pick the copy by user.
        Notes_db others = cloudNote(login("other"), "旧题", "http://localhost/x/x.jpg");
        MyUser user = login("tc");
        String link = "http://localhost/old/o.jpg";
        cloudNote(user, "旧题", link);
        String b = file("b.jpg");
        // Passing a saved note in the extra opens the editor on it, which the 修改 label confirms;
        // the note holds a text piece and the already uploaded link.
        Intent intent = new Intent().putExtra("Notes", saveNote("旧题", "正文", link));
        CreateNotesActivity activity = start(CreateNotesActivity.class, intent);
        Button save = activity.findViewById(R.id.btn_save);
        assertEquals("修改", save.getText().toString());
        EditText title = activity.findViewById(R.id.edit_title);
        title.setText("新题");
        // Adds a new local picture, to be uploaded on save.
        gallery(activity, b);
        save.performClick();
        assertEquals("修改成功", toast());
        SqilteNotes notes = only(DataSupport.findAll(SqilteNotes.class));
        assertEquals("新题", notes.getTitle());
        // Locally the link stays as it was and the new picture keeps its local path, both after
        // the text.
        assertEquals(Arrays.asList("正文", link, b), pieces(notes));
        Notes_db updated = null;
        for (Notes_db db : cloudNotes()) {
            // Each cloud row that isn't this user's must keep its original links.
            if (db.getUser().getObjectId().equals(user.getObjectId())) updated = db;
            else assertArrayEquals(others.getImgPathArray(), db.getImgPathArray());
        }
        assertEquals("新题", updated.getTitle());
        // One placeholder for the old link and one for the new upload, after the text.
        assertArrayEquals(new String[]{"正文", "图片", "图片"}, updated.getPostArray());
        String[] urls = updated.getImgPathArray();
        assertEquals(2, urls.length);
        assertEquals(link, urls[0]);
        assertTrue(urls[1], urls[1].startsWith("http://localhost/") && urls[1].endsWith("/b.jpg"));

        // A second save of the same edit must update the same rows rather than add new ones: one
        // local row and still two cloud rows.
        title.setText("三题");
        save.performClick();
        assertEquals("三题", only(DataSupport.findAll(SqilteNotes.class)).getTitle());
        assertEquals(2, cloudNotes().size());
        assertTrue(Arrays.asList(cloudNotes().get(0).getTitle(), cloudNotes().get(1).getTitle()).contains("三题"));
    }

    /** With no cloud copy, or a picture that can't be uploaded, the error shows and save can be tapped again. */
    @Test
    public void failedEditShowsErrorAndFreesSave() throws Exception {
        // Logged in, but this user has no cloud note.
        login("tc");
        Intent intent = new Intent().putExtra("Notes", saveNote("旧题", "正文", "http://localhost/old/o.jpg"));
        CreateNotesActivity activity = start(CreateNotesActivity.class, intent);
        Button save = activity.findViewById(R.id.btn_save);
        save.performClick();
        // With nothing in the cloud to match, the save reports it and the button is enabled again
        // for another try.
        assertEquals("云端没有这条笔记", toast());
        assertTrue(save.isEnabled());

        // A path to a file that doesn't exist, so reading it for upload fails.
        gallery(activity, "/gone/b.jpg");
        save.performClick();
        // The toast is passed as the assertion message, so a failure shows what it said.
        assertTrue(toast(), toast().startsWith("cannot read"));
        assertTrue(save.isEnabled());
    }

    /**
     * Saves a cloud note with one text piece and one picture placeholder backed by link;
     * postLength is the number of postArray entries, as a string.
     */
    private static Notes_db cloudNote(MyUser user, String title, String link) {
        Notes_db db = new Notes_db();
        db.setUser(user);
        db.setTitle(title);
        db.setPostArray(new String[]{"正文", "图片"});
        db.setImgPathArray(new String[]{link});
        db.setPostLength("2");
        cloud(db);
        return db;
    }

    /** Long-press + 删除 removes an image (and its path) or a text line. */
    @Test
    public void longPressDeletesPiece() throws Exception {
        // Kept as a controller so the activity can be sent to the background and brought back.
        ActivityController<CreateNotesActivity> controller = Robolectric.buildActivity(CreateNotesActivity.class).setup();
        CreateNotesActivity activity = controller.get();
        gallery(activity, file("a.jpg"));
        gallery(activity, file("b.jpg"));
        // Stops and restarts the activity; the added pictures must still be there afterwards.
        controller.pause().stop().restart().start().resume();
        LinearLayout linear = activity.findViewById(R.id.linear);
        // Children are [text, a, b]: removing index 1 drops a, then index 0 drops the text line,
        // leaving b alone.
        delete(linear, 1);
        delete(linear, 0);
        assertEquals(1, linear.getChildCount());
        activity.findViewById(R.id.btn_save).performClick();
        // file() rewrites the same file and returns the same path, so calling it again gives b's
        // path.
        assertEquals(Arrays.asList(file("b.jpg")), pieces(only(DataSupport.findAll(SqilteNotes.class))));
    }

    /**
     * Long-pressing a piece opens a dialog whose delete button removes that piece.
     */
    private static void delete(LinearLayout linear, int index) {
        linear.getChildAt(index).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_delete).performClick();
    }

    /**
     * Clicking the image button starts a picker intent; answering it with RESULT_OK and a file Uri
     * is how a chosen picture arrives.
     */
    private static void gallery(Activity activity, String path) {
        activity.findViewById(R.id.img_img).performClick();
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(path))));
    }
}
