/*
 * Signs a user in with an email-shaped account name and a password through
 * BmobUser.loginByAccount. A progress dialog covers the network call and is dismissed in the
 * callback on either outcome. Success hands the returned user to saveData and closes the screen;
 * failure shows the exception text. The register button opens UserRegisterActivity on top, and the
 * back key starts MainActivity before closing.
 */
package com.example.miaowenzhao.notes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.example.miaowenzhao.notes.MainActivity;
import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.operateClass.MyProgressDialog;
import com.example.miaowenzhao.notes.uitls.Sp;
import com.example.miaowenzhao.notes.uitls.Uitls;

/**
 * 用户登录界面
 *      按返回按钮回主界面
 *      登录
 *      跳转注册界面
 */
public class UserLoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText editUsername,
                     editPassword;

    private MyProgressDialog dialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView so the inflated layout uses the chosen theme.
        setTheme(Sp.readInt(this, "img", R.style.MyTheme_0));
        setContentView(R.layout.activity_user);

        init();
        initView();
    }

    private void init() {
        editUsername = findViewById(R.id.edit_username);
        editPassword = findViewById(R.id.edit_password);
        Button btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        Button btn_register = findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
    }

    private void initView() {
    }

    /*
    * 返回键回到主界面
    */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The check reads the key code from the event rather than the keyCode argument, and the
        // event is still passed to super afterwards.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            Uitls.startAct(this, MainActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_register:
                // This screen is not finished here, so leaving the register page returns to the
                // login form.
                startActivity(new Intent(this, UserRegisterActivity.class));
                break;
        }
    }

    private void login(){
        // The format check runs before any network call; a bad address only shows a toast and
        // leaves the fields as typed.
        if(!Uitls.checkMail(editUsername.getText().toString())){
            Uitls.showToast(this, "您输入的邮箱格式有误");
        }else {
            // Kept in a field so the login callback can dismiss it.
            dialog = MyProgressDialog.getInstance().showProgressDialog(this);
            BmobUser.loginByAccount(editUsername.getText().toString(),
                    editPassword.getText().toString(),
                    new LogInListener<MyUser>() {
                        @Override
                        public void done(MyUser myUser, BmobException e) {
                            dialog.dismiss();
                            if(e == null){
                                Toast.makeText(UserLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                // Values are cached before the screen closes; finish then returns
                                // to whatever activity lies below in the stack.
                                saveData(myUser);
                                finish();
                            }else{
                                Toast.makeText(UserLoginActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * Nothing is written when no user is returned. The nickname is stored under "saveNikename",
     * as on the info screen; the account name stands in until one is set.
     */
    private void saveData(MyUser user){
        if(user == null)return;
        if(user.getIcon() != null){
            Sp.saveString(this, "saveUserHead", user.getIcon().getFileUrl());
        }
        Sp.saveString(this, "saveNikename", user.getNikeName() != null ? user.getNikeName() : user.getUsername());
        // The introduction is passed on as returned, even when it is null.
        Sp.saveString(this, "saveSignature", user.getInfro());
    }
}
