/*
 * Fills in the main screen's left drawer from the current Bmob user and saved preferences.
 * setDrawer finds the drawer views and loads the cached head image and nickname. It wires the
 * buttons: the head image opens user info or login, the two download buttons start diary or note
 * downloads, and the remaining button opens login. The head-image and download handlers check the
 * user captured when this object was built. The shared nickname listener reads the current user on
 * each click.
 */
package com.example.miaowenzhao.notes.operateClass;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;

import com.bumptech.glide.Glide;
import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.activity.UserInfoActivity;
import com.example.miaowenzhao.notes.activity.UserLoginActivity;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.uitls.Sp;
import com.example.miaowenzhao.notes.uitls.Uitls;

import de.hdodenhof.circleimageview.CircleImageView;

//将mainactivity中有关侧滑菜单的方法抽取出来，剥离mainactivity

public class SetLeftDrawer {

    //当前的用户
    private MyUser user= BmobUser.getCurrentUser(MyUser.class);
    /**
     * Kept as a field because the head-image click uses it as the shared element of the
     * transition.
     */
    private CircleImageView user_img;
    private Activity activity;

    public SetLeftDrawer(Activity activity) {
        this.activity=activity;
    }

    public void setDrawer(){
        View view=activity.findViewById(R.id.drawer_left);
        //上传的图片
        user_img=view.findViewById(R.id.user_img);
        //上传的姓名
        final TextView nikename=view.findViewById(R.id.text_nikename);
        user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (user!=null){
                    intent=new Intent(activity, UserInfoActivity.class);
                    //设置过渡动画
                    ActivityOptions options= ActivityOptions.makeSceneTransitionAnimation(activity, user_img,"icon");
                    activity.startActivity(intent,options.toBundle());
                }else {
                    Uitls.startAct(activity,UserLoginActivity.class);
                }
            }
        });


        // An empty default means no saved head; Glide then shows ic_username through the error
        // fallback.
        String img = Sp.readString(activity,"saveUserHead","");//从SP中读取头像地址

        Glide.with(activity).load(img).error(R.drawable.ic_username).into(user_img);

        //拿到信息之前先预设置
        nikename.setText(Sp.readString(activity,"saveNikename",Uitls.getResourcesString(activity,R.string.nickname)));
        // The nickname uses the shared listener, which opens login only when nobody is logged in;
        // the head image keeps its own listener above.
        nikename.setOnClickListener(listener);

        //设置下载日记的按钮
        view.findViewById(R.id.btn_download_diary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user!=null){
                    // Uses the shared DiaryHttpData instance, so its cancel flag is reset for this
                    // new download.
                    DiaryHttpData.getInstance().startDownload(activity);
                }else {
                    Uitls.showToast(activity,"请先登录");
                }

            }
        });
        //设置下载笔记的按钮
        view.findViewById(R.id.btn_notes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user!=null){
                    // A fresh downloader per click; it reads the current user when constructed.
                    new DownloadNotesHttpData(activity).start();
                }else {
                    Uitls.showToast(activity,"请先登录");
                }

            }
        });
        // Always opens login, with no check on whether a user is already logged in.
        view.findViewById(R.id.btn_noload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
    }

    /**
     * Reads the current user on every click rather than the cached field, so the check reflects a
     * login or logout made since the drawer was set up.
     */
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //当用户点击登录时，进入登录页面
            MyUser muser=BmobUser.getCurrentUser(MyUser.class);
            //当此时没有用户登录时
             if (muser==null){
                 Intent intent=new Intent(activity, UserLoginActivity.class);
                 activity.startActivity(intent);
             }
        }
    };

}
