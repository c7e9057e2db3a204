/*
 * Downloads the logged-in user's diaries from Bmob and replaces the local LitePal diary table with
 * them. startDownload shows the shared progress dialog and queries Diary_db rows for the current
 * user. In the callback it deletes every local diary by title, then saves one SqliteDiary per
 * cloud record. The dialog's cancel button sets a flag, which makes a late callback return without
 * touching the database. One instance is shared through getInstance, so the flag and the cached
 * list carry over between downloads.
 */
package com.example.miaowenzhao.notes.operateClass;

import android.content.Context;
import android.util.Log;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.miaowenzhao.notes.entity.Diary_db;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.entity.SqliteDiary;
import com.example.miaowenzhao.notes.uitls.Uitls;

import java.util.List;

import org.litepal.crud.DataSupport;

//将日记本信息从Bmob中下载
public class DiaryHttpData {
   private static final String TAG="DiaryHttpData";
    private MyUser user;
    //本地的日记集合
    private List<SqliteDiary> list;
    /**
     * Only instance, created lazily by getInstance and kept for the life of the process.
     */
    private static DiaryHttpData data;
    //下载中按了取消
    private boolean cancelled;
    private DiaryHttpData(){
        // Snapshot taken once; startDownload reloads it before clearing, since diaries may have
        // changed since construction.
        list = DataSupport.findAll(SqliteDiary.class);
        user = BmobUser.getCurrentUser(MyUser.class);
    }

    //使用单例模式
    static DiaryHttpData getInstance(){
         if (data==null){
            data=new DiaryHttpData();
        }
        return data;
    }

    //清空本地数据库，用来存储云端下载的日记数据
    private void clearDiary(){
        for (int i=0;i<list.size();i++){
            // Deletes by title, so every local row sharing that title goes at once; later
            // duplicates in the loop then delete nothing.
            DataSupport.deleteAll(SqliteDiary.class,"text_title==?",list.get(i).getText_title());
        }

    }

    //外界调用的开始下载方法
     void startDownload(Context context){
         final MyProgressDialog dialog=MyProgressDialog.getInstance().showProgressDialog(context);
         cancelled=false;
         // The user is read on every download, so a later login downloads that user's diaries.
         user = BmobUser.getCurrentUser(MyUser.class);
        BmobQuery<Diary_db> bmobQuery = new BmobQuery<>();
        bmobQuery.addWhereEqualTo("user",user);
        bmobQuery.findObjects(new FindListener<Diary_db>() {
            @Override
            public void done(List<Diary_db> list, BmobException e) {
                // A cancelled download changes nothing; a failed one keeps the local diaries.
                if (cancelled) return;
                if (e!=null){
                    Uitls.showToast(context,e.getMessage());
                    dialog.dismiss();
                    return;
                }
                // Reloads the local rows here, on the callback, so clearDiary sees every diary
                // present at download time.
                DiaryHttpData.this.list= DataSupport.findAll(SqliteDiary.class);
                Log.d(TAG, ""+DiaryHttpData.this.list.size());
                //每次要将本地的数据数据删除,
                clearDiary();
                for(int i=0;i<list.size();i++){
                    SqliteDiary diary=new SqliteDiary();
                    Diary_db db=list.get(i);
                    diary.setImgPath(db.getImgPath());
                    diary.setText_title(db.getTitle());
                    diary.setText_body(db.getBody());
                    diary.setText_time(db.getTime());
                    // The weather id is stored as a string in the cloud and parsed to an int
                    // locally.
                    diary.setWeather_id(Integer.valueOf(db.getWeather_id()));
                    diary.save();
                }
                //下载完成显示toast
                Uitls.showToast(context,"下载完成,请刷新");
                dialog.dismiss();
            }
        });

        // The listener is set after the dialog is shown; the cancel button only becomes visible
        // three seconds later.
        dialog.setOnClickCancelbtnListener(new MyProgressDialog.OnClickCancelbtnListener() {
            @Override
            public void onClick() {
                cancelled=true;
                Uitls.showToast(context,"已取消");
            }
        });
    }

}
