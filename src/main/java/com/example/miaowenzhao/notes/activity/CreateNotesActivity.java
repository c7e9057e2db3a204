/*
 * Lets the user compose a note as a vertical list of text boxes and images, either starting blank
 * or rebuilt from a SqilteNotes passed in the "Notes" extra, and then saves it locally or hands it
 * to AmendNotesData. The LinearLayout `linear` holds the order: each child is an EditText or an
 * ImageView, and imgPathList holds one path per ImageView in the same order. Images arrive through
 * onActivityResult from the gallery or the camera, and long-pressing a child opens MyDialog to
 * delete it. On save, assemblePostList walks the children and flattens them into postList.
 */
package com.example.miaowenzhao.notes.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.entity.SqilteNotes;
import com.example.miaowenzhao.notes.operateClass.AmendNotesData;
import com.example.miaowenzhao.notes.uitls.Sp;
import com.example.miaowenzhao.notes.uitls.Uitls;
import com.example.miaowenzhao.notes.view.MyDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreateNotesActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "CreateNotesActivity";
    private LinearLayout linear;
    private Uri cameraUri;
    private ImageView img_camera;
    private Button btn_save;
    private EditText edit_title;
    /**
     * Rebuilt from the layout's children by assemblePostList on each save, holding text segments
     * and image paths in display order.
     */
    private ArrayList<String> postList = new ArrayList<>();
    /**
     * Paths of the shown images, in the same order as the ImageView children of linear.
     * assemblePostList and the delete handler both index it by counting ImageViews, so each added
     * or removed image view must be matched here.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();
    /**
     * Title of the note as loaded, passed to AmendNotesData as the note to look up. It stays null
     * for a new note.
     */
    private String title;
    /**
     * Child picked by the last long press, used by the dialog's cancel and delete buttons.
     */
    private View selectedView;
    private MyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved style id, or MyTheme_0 by default, is applied before setContentView inflates
        // the layout.
        setTheme(Sp.readInt(this, "img", R.style.MyTheme_0));
        setContentView(R.layout.activity_notes);
        init();
        initView();
    }

    private void init() {
        edit_title = findViewById(R.id.edit_title);
        ImageView img_literals = findViewById(R.id.img_literals);
        ImageView img_img = findViewById(R.id.img_img);
        btn_save = findViewById(R.id.btn_save);
        linear = findViewById(R.id.linear);
        img_camera = findViewById(R.id.img_camera);

        img_literals.setOnClickListener(this);
        img_img.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        img_camera.setOnClickListener(this);
    }

    private void initView() {
        Intent intent = getIntent();
        SqilteNotes notes = (SqilteNotes) intent.getSerializableExtra("Notes");
        // A missing extra means a new note that starts with one empty text box. Otherwise the
        // layout is rebuilt from the stored note.
        if (notes == null) {
            linear.addView(addEditText());
        } else {
            createLinear();
        }
        // The dialog is built here during onCreate, so it exists by the time onStart wires its
        // buttons in setViewLongClick.
        dialog = new MyDialog(this, LayoutInflater.from(this).inflate(R.layout.selete_dialog, null));
    }

    /**
     * Runs on every onStart: it attaches the long-press handler to the children present at that
     * moment and rewires the dialog's two buttons. A child added while the activity stays started
     * gets its handler only at the next start.
     */
    private void setViewLongClick() {
        for (int i = 0; i < linear.getChildCount(); i++) {
            View v = linear.getChildAt(i);
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    selectedView = v;
                    // The red border marks the target. Cancel clears it, and delete removes the
                    // view instead.
                    selectedView.setBackgroundResource(R.drawable.shape_red_border);
                    dialog.show();
                    return true;
                }
            });
        }

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                selectedView.setBackgroundResource(0);
            }
        });
        dialog.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the selected image's index among ImageView children only, so it lines up
                // with imgPathList. For children [EditText, ImageView, EditText, ImageView] with
                // the last one selected, the count goes to 0 and then 1, so imgPathList[1] is
                // removed. For a text box it stays -1 and no path is removed.
                int imagePosition = -1;
                if (selectedView.getClass() == ImageView.class) {

                    for (int i = 0; i < linear.getChildCount(); i++) {
                        View child = linear.getChildAt(i);
                        if (child.getClass().equals(ImageView.class)) {
                            imagePosition++;
                        }
                        if (child.equals(selectedView)) {
                            break;
                        }
                    }

                }
                if (imagePosition > -1) {
                    imgPathList.remove(imagePosition);
                }
                linear.removeView(selectedView);
                dialog.dismiss();

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setViewLongClick();
    }

    /**
     * 创建线性布局和里面的空间
     */
    private void createLinear() {
        // The stored post is split back into postLength segments by Uitls.stringToList, and the
        // changed button label routes a later save to the amend branch of onClick.
        SqilteNotes notes = (SqilteNotes) getIntent().getSerializableExtra("Notes");
        title = notes.getTitle();
        edit_title.setText(notes.getTitle());
        btn_save.setText("修改");
        List<String> texts = Uitls.stringToList(new StringBuffer(notes.getPost()), notes.getPostLength());
        for (String string : texts) {
            // Segments for which Uitls.isChineses returns true become text boxes. Any other
            // segment is taken as an image path, loaded with Glide and added to imgPathList in the
            // same order.
            if (Uitls.isChineses(string)) {
                EditText edit_notes = addEditText();
                edit_notes.setText(string);
                linear.addView(edit_notes);
            } else {
                ImageView img_notes = addImageView();
                Glide.with(this).load(string).into(img_notes);
                linear.addView(img_notes, addLayoutParams());
                imgPathList.add(string);
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_literals:
                linear.addView(addEditText());
                Uitls.showToast(this, "已添加一个空行");
                break;
            case R.id.img_img:
                Uitls.skipPhoto(this);
                break;
            case R.id.img_camera:
                // The camera writes into one fixed file in the external cache, which is deleted
                // and recreated so each capture starts from an empty file. An IOException is only
                // printed.
                File file = new File(getExternalCacheDir(), "child_image.jpg");
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // FileProvider turns the file into a content Uri under this authority for the
                // camera app to write to. cameraUri is kept for the 1001 branch of
                // onActivityResult.
                cameraUri = FileProvider.getUriForFile(this, "com.example.miaowenzhao.notes", file);
                Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(takePhoto, 1001);
                break;
            case R.id.btn_save:
                // postList is rebuilt first so both branches see the current layout.
                assemblePostList();
                // The label is what createLinear changes for an existing note, so it decides
                // between inserting a new row and amending the stored one.
                if (btn_save.getText().toString().equals("保存")) {
                    SqilteNotes notes = new SqilteNotes();
                    notes.setPost(Uitls.togetherString(postList));
                    notes.setTitle(edit_title.getText().toString());
                    // The segment count is stored because stringToList needs it to split post
                    // again.
                    notes.setPostLength(postList.size());
                    notes.save();
                    finish();
                } else {
                    // Amending needs a network connection. Without one, only a toast is shown.
                    if (Uitls.phoneInternet(this)) {
                        // Passes both the title of the stored note and the edited title.
                        AmendNotesData amendNotesData = new AmendNotesData(this, title, edit_title.getText().toString(), postList, imgPathList);
                        amendNotesData.start();
                        // The local row now has the edited title, so a later save looks for that one.
                        title = edit_title.getText().toString();
                    } else {
                        Uitls.showToast(this, "您的手机没有联网");
                    }
                }

                break;

        }
    }

    /**
     * 组合成 获取图片名和文本的List
     */
    private void assemblePostList() {
        // Children are read in layout order. Any child that is not exactly an ImageView is cast to
        // EditText, and each ImageView takes the next path from imgPathList, so the two must stay
        // in step.
        postList.clear();
        int imagePosition = 0;
        for (int i = 0; i < linear.getChildCount(); i++) {
            View child = linear.getChildAt(i);
            if (child.getClass() != ImageView.class) {
                postList.add(((EditText) child).getText().toString());
            } else {
                postList.add(imgPathList.get(imagePosition++));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Code 1000 is handled as a gallery pick whose Uri
        // Uitls.getImagePath turns into a path, and 1001 is the camera request started in onClick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                String imagePath = Uitls.getImagePath(this, data.getData());
                ImageView imageView = addImageView();
                linear.addView(imageView, addLayoutParams());
                Glide.with(this).load(imagePath).into(imageView);
                imgPathList.add(imagePath);
            } else if (requestCode == 1001) {
                ImageView imageView = addImageView();
                linear.addView(imageView, addLayoutParams());
                // The view loads from the content Uri, while the stored entry is the plain file
                // path of the same cache file.
                Glide.with(this).load(cameraUri).into(imageView);
                imgPathList.add(new File(getExternalCacheDir(), "child_image.jpg").getPath());
            }
        }
    }

    /**
     * 添加一个EditText
     */
    private EditText addEditText() {
        EditText edit_notes = new EditText(this);
        edit_notes.setText("");
        // Fully transparent, so the box draws no background of its own.
        edit_notes.setBackgroundColor(Color.parseColor("#00ffffff"));
        // Line spacing is 1.2 times the line height plus 10 extra pixels.
        edit_notes.setLineSpacing(10F, 1.2F);
        return edit_notes;
    }

    /**
     * 创建一个布局里面控件的布局参数
     */
    private LinearLayout.LayoutParams addLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts a 10 px gap under each image.
        params.setMargins(0, 0, 0, 10);
        return params;
    }

    private ImageView addImageView() {
        return new ImageView(this);
    }

}
