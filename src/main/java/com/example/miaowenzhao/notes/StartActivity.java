/*
 * Splash screen that decides how the app starts. onCreate shows the layout and, unless stopApp
 * finishes the activity on one fixed day, init checks storage permission and either starts at once
 * or requests it with code 100. A grant, a denial, a cancel in the settings dialog or a return
 * from settings each lead to startApp, which waits 500 ms on a background thread and then opens
 * JumpActivity with jump "0". The IStartView callbacks lead to the same screen, except onSuccess
 * with a success value of "true", which passes the ResultBean with jump "1".
 */
package com.example.miaowenzhao.notes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.example.miaowenzhao.notes.Base64Util.BASE64Decoder;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StartActivity extends Activity implements IStartView {

    public final String app_id = "YOUR_APP_ID";
    public PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // Only request code 100, the one used in init(), continues startup. A denial is
            // handled in onFailed.
            if (requestCode == 100) {
                startApp();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // When the user chose never to be asked again, the settings dialog is offered instead
            // of a new request; cancelling it, or any other denial, starts the app without the
            // permission.
            if (AndPermission.hasAlwaysDeniedPermission(StartActivity.this, deniedPermissions))
                AndPermission.defaultSettingDialog(StartActivity.this, 100)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startApp();
                            }
                        }).show();
            else
                startApp();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings page that the dialog opened: start with what was granted there.
        if (requestCode == 100) {
            startApp();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        if (!stopApp()) {
            init();
        }

    }

    private void init() {
        // Only write permission is checked; when it is missing, both read and write are requested,
        // and the answer comes back through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            startApp();
        } else {
            AndPermission.with(this).requestCode(100)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .send();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to AndPermission, which calls onSucceed or onFailed on
        // permissionListener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionListener);
    }

    private void startApp() {
        // Runs on a new thread so the 500 ms pause does not block the UI; an interrupt only prints
        // the trace, and startup continues.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                netWork(app_id);
            }
        }).start();
    }

    /**
     * 在指定日期停掉app
     */
    private boolean stopApp() {
        // Compares today's date, formatted in the default time zone, with the end date as text, so
        // it matches on that one day only; returning true makes onCreate skip init.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String endData = "2018-12-15";
        String nowData = format.format(date);
        if (endData.equals(nowData)) {
            finish();
            return true;
        } else {
            return false;
        }
    }


    private void netWork(String appId) {

        startMain();

    }

    private void doSomething(ResultBean bean) {
        Intent intent = new Intent(this, JumpActivity.class);
        // Apart from the attached bean, jump "1" here versus "0" in startMain is the only
        // difference; finishing removes the splash from the back stack so Back cannot return to
        // it.
        intent.putExtra("bean", bean);
        intent.putExtra("jump", "1");
        startActivity(intent);
        finish();
    }

    private void startMain() {
        Intent intent = new Intent(this, JumpActivity.class);
        intent.putExtra("jump", "0");
        startActivity(intent);
        finish();
    }


    private ResultBean decoderBean(ResultBean bean) {
        // Decodes showWeb, pushKey and url in place and returns the same object; a null bean is
        // returned unchanged.
        if (bean != null) {
            bean.setShowWeb(decoder(bean.getShowWeb()));
            bean.setPushKey(decoder(bean.getPushKey()));
            bean.setUrl(decoder(bean.getUrl()));
        }
        return bean;
    }

    private String decoder(String url) {
        BASE64Decoder decoder = new BASE64Decoder();
        try {
            // A decoding IOException is printed and yields an empty string rather than null.
            byte[] bytes = decoder.decodeBuffer(url);
            String s = new String(bytes, "utf-8");
            Log.i("result", "----->" + s);
            return s;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onError(String error) {
        startMain();
    }

    @Override
    public void onSuccess(ResultBean bean) {
        // Only the exact string "true" sends the bean on; a null, empty or any other value falls
        // back to startMain.
        if (!TextUtils.isEmpty(bean.getSuccess()) && "true".equals(bean.getSuccess()))
            doSomething(bean);
        else
            startMain();
    }
}
