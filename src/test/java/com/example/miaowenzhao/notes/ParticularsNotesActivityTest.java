/*
 * Shows a note with one text piece and one image path in ParticularsNotesActivity, then follows
 * the image into LargerImageActivity. Each piece becomes one child of the linear layout, in order,
 * so two pieces give two children.
 */
package com.example.miaowenzhao.notes;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.miaowenzhao.notes.activity.LargerImageActivity;
import com.example.miaowenzhao.notes.activity.ParticularsNotesActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ParticularsNotesActivityTest extends AppTest {

    /** Text piece shown as text, image piece opens LargerImageActivity, which closes on a tap. */
    @Test
    public void showsNoteAndOpensLargeImage() {
        Intent intent = new Intent().putExtra("Notes", saveNote("详情", "中文内容", "/sdcard/p.jpg"));
        ParticularsNotesActivity activity = start(ParticularsNotesActivity.class, intent);
        LinearLayout linear = activity.findViewById(R.id.linear);
        assertEquals(2, linear.getChildCount());
        assertEquals("中文内容", ((TextView) linear.getChildAt(0)).getText().toString());
        assertTrue(linear.getChildAt(1) instanceof ImageView);

        linear.getChildAt(1).performClick();
        // The click only records the intent. The next screen is then started from that intent, so
        // it reads exactly the extra that was passed.
        Intent large = nextStarted(activity);
        assertEquals(LargerImageActivity.class.getName(), large.getComponent().getClassName());
        // The image path is handed over unchanged under the imgPath extra.
        assertEquals("/sdcard/p.jpg", large.getStringExtra("imgPath"));
        LargerImageActivity image = start(LargerImageActivity.class, large);
        // A tap on the large picture finishes that screen.
        image.findViewById(R.id.pic_img).performClick();
        assertTrue(image.isFinishing());
    }
}
