/*
 * Lets the signed-in user change nickname, introduction and avatar. The fields start from the
 * current Bmob user. Tapping the avatar calls Uitls.skipPhoto, and a result with request code 1000
 * stores the picked image path and previews it. Save uploads that image first when one was picked;
 * uploadInfo then copies both text fields into the user and updates it on the server. Only after a
 * successful update are the values handed to saveData and the screen closed.
 */
package com.example.miaowenzhao.notes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.bumptech.glide.Glide;
import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.uitls.Sp;
import com.example.miaowenzhao.notes.uitls.Uitls;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * 用户信息更改
 */
public class UserInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "UserInfoActivity";

    private Button btn_save;
    private Toolbar toolbar;
    private EditText editIntro,
                     editNikename;

    private CircleImageView user_img;
    /**
     * Local path of the image picked in onActivityResult. It stays null until a pick succeeds, and
     * null makes save skip the upload.
     */
    private String photoPath;
    /**
     * Read once when the activity object is built; the upload and update callbacks change and save
     * this same instance.
     */
    private MyUser user = BmobUser.getCurrentUser(MyUser.class);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme has to be set before setContentView, because views inflated afterwards take
        // the theme in force at that moment.
        setTheme(Sp.readInt(this, "img", R.style.MyTheme_0));
        setContentView(R.layout.activity_user_info);

        init();
        initView();
    }

    private void init() {
        editIntro = findViewById(R.id.edit_intro);
        editNikename = findViewById(R.id.edit_nikename);
        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        user_img = findViewById(R.id.user_img);
        user_img.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
    }

    private void initView() {
        // Without an icon, the image view keeps whatever the layout gives it.
        if(user.getIcon() != null){
            Glide.with(this).load(user.getIcon().getFileUrl()).into(user_img);
        }
        editNikename.setText(user.getNikeName());
        editIntro.setText(user.getInfro());
        // The toolbar's navigation button closes the screen with finishAfterTransition, so a
        // return transition can play if one was set up.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAfterTransition();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save:
                if(photoPath != null){
                    final BmobFile file = new BmobFile(new File(photoPath));
                    // The profile update runs from the upload callback, so the new file's URL is
                    // available when the user is saved. A failed upload saves nothing and shows
                    // the error.
                    file.uploadblock(new UploadFileListener() {
                        @Override
                        public void done(BmobException e) {
                            if (e != null) {
                                Uitls.showToast(UserInfoActivity.this, e.getMessage());
                                return;
                            }
                            user.setIcon(file);
                            user.setIconPath(file.getFileUrl());
                            uploadInfo();
                        }
                    });
                }else {
                    uploadInfo();
                }

                break;
            case R.id.user_img:
                Uitls.skipPhoto(this);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so an earlier photoPath survives;
        // data.getData() is the picked image's Uri.
        if(resultCode == RESULT_OK){
            if(requestCode == 1000){
                photoPath = Uitls.getImagePath(this, data.getData());
                Glide.with(this).load(photoPath).into(user_img);
            }
        }
    }

    /**
     * Text fields are read at save time, and an empty field is saved as an empty string. The
     * update targets the user's objectId. On failure the screen stays open and the error shows in
     * a toast, so the user can retry.
     */
    private void uploadInfo(){
        user.setNikeName(editNikename.getText().toString());
        user.setInfro(editIntro.getText().toString());
        user.update(user.getObjectId(), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if(e == null){
                    Uitls.showToast(UserInfoActivity.this, "更改成功");
                    saveData();
                    finish();
                }else {
                    Uitls.showToast(UserInfoActivity.this, e.getMessage());
                }
            }
        });
    }

    /**
     * Passes the avatar URL, nickname and introduction to Sp.saveString under the same keys the
     * login and welcome screens use. The avatar key is not written when the user has no icon.
     */
    private void saveData(){
        if(user.getIcon() != null){
            Sp.saveString(this, "saveUserHead", user.getIcon().getFileUrl());
        }
        Sp.saveString(this, "saveNikename", user.getNikeName());
        Sp.saveString(this, "saveSignature", user.getInfro());
    }
}
