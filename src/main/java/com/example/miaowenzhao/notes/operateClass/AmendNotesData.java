package com.example.miaowenzhao.notes.operateClass;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadBatchListener;

import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.entity.Notes_db;
import com.example.miaowenzhao.notes.entity.SqilteNotes;
import com.example.miaowenzhao.notes.uitls.Uitls;

import java.util.ArrayList;
import java.util.List;

//当修改了笔记时，将其上传
public class AmendNotesData {

    private ArrayList<String>  postList;
    //存放图片地址的集合
    private ArrayList<String>  imgList;
    private String title;
    private String amendTitle;
    private Activity activity;
    //上传图片时显示进度
    private ProgressBar progressBar;
    //上传时无法再按保存按钮
    private Button btn_save;
    private static String TAG="AmendNotesData";

    public AmendNotesData(Activity activity, String title, String amendTitle, ArrayList<String> postList, ArrayList<String> imgList){
        this.postList=postList;
        this.imgList=imgList;
        this.title=title;
        this.activity=activity;
        this.amendTitle=amendTitle;
        progressBar=activity.findViewById(R.id.progress_bar);
        btn_save=activity.findViewById(R.id.btn_save);
        // Save stays disabled until the cloud update ends in amend(), or until failed() reports
        // an error.
        btn_save.setEnabled(false);
    }

    //外界调用的开始方法
    public void start(){
        // The local row is updated first and synchronously; the cloud update runs asynchronously
        // afterwards.
        amendLocal();
        amendHttp();
    }

    //更新本地的笔记数据
     private void amendLocal(){
         SqilteNotes notes=new SqilteNotes();
         notes.setTitle(amendTitle);
         notes.setPost(Uitls.togetherString(postList));
         notes.setPostLength(postList.size());
         // Rows are matched by the old title and take the edited one, as the cloud copy does.
         notes.updateAll("title=?",title);
     }
    //将修改后的笔记上传到云端
    private void amendHttp(){
        //如果集合中全是网络地址，则跳过上传图片
        ArrayList<String> temImgList=new ArrayList<>();
        // Entries that are not http links are queued for upload.
        for (String s:imgList){
            if (!Uitls.judgeHttp(s)){//对所有链接做判断
                temImgList.add(s);
            }
        }
        if (temImgList.size()!=0){
            //能够触发该方法，说明此时至少有一张图片未上传,图片

            //上传图片
            BmobFile.uploadBatch(temImgList.toArray(new String[temImgList.size()]), new UploadBatchListener() {
                @Override
                public void onSuccess(List<BmobFile> files, List<String> urls) {
                    //上传结束后，给imgList中的本地地址全部换成网络地址
                    //为了避免每张图片每上传成功一张都触发的情形
                    if (urls.size()==temImgList.size()){
                        // Each uploaded URL takes its local path's place, e.g. [httpA, localB,
                        // httpC] becomes [httpA, urlB, httpC]; a repeated path takes the URLs in
                        // order, since indexOf finds the first copy not yet replaced.
                        for (int i=0;i<urls.size();i++){
                            imgList.set(imgList.indexOf(temImgList.get(i)),urls.get(i));
                        }
                        amend();
                    }
                }

                @Override
                public void onProgress(int curIndex, int curPercent, int total, int totalPercent) {
                    progressBar.setVisibility(View.VISIBLE);
                    Log.d(TAG, curPercent+"+"+totalPercent);
                    progressBar.setProgress(totalPercent);
                }

                @Override
                public void onError(int code, String message) {
                    failed(message);
                }
            });
        }else {
            amend();
        }
    }

    private void amend(){
        final ArrayList<String> httpPostList=new ArrayList<>();
        for(String s:postList){
            if(Uitls.isChineses(s)){
                httpPostList.add(s);
            }else{
                // Non-text entries become this placeholder, which DownloadNotesHttpData swaps for
                // image links in order.
                httpPostList.add("图片");//如果是图片转换成字符串
            }
        }
        //查找云端的是那条笔记，将水据更新,并设置按钮可以保存
        BmobQuery<Notes_db> bmobQuery = new BmobQuery<>();
        bmobQuery.addWhereEqualTo("title",title);
        // Only the current user's notes are searched, so another user's note with this title is
        // left alone.
        bmobQuery.addWhereEqualTo("user",BmobUser.getCurrentUser(MyUser.class));
        bmobQuery.findObjects(new FindListener<Notes_db>() {
            @Override
            public void done(List<Notes_db> list, BmobException e) {
                if (e!=null){
                    failed(e.getMessage());
                    return;
                }
                if (list.isEmpty()){
                    failed("云端没有这条笔记");
                    return;
                }
                Notes_db notes_db=new Notes_db();
                notes_db.setTitle(amendTitle);
                notes_db.setPostArray(httpPostList.toArray(new String[httpPostList.size()]));
                notes_db.setImgPathArray(imgList.toArray(new String[imgList.size()]));
                notes_db.setPostLength(""+postList.size());
                // Updates the first of this user's cloud notes whose title equals the old title.
                notes_db.update(list.get(0).getObjectId(), new UpdateListener() {
                    @Override
                    public void done(BmobException e) {
                        if (e==null){
                            Uitls.showToast(activity,"修改成功");
                            btn_save.setEnabled(true);
                            progressBar.setVisibility(View.INVISIBLE);
                        }else {
                            failed(e.getMessage());
                        }
                    }
                });
            }
        });
    }

    //修改失败：提示错误，恢复保存按钮，隐藏进度条
    private void failed(String message){
        Uitls.showToast(activity,message);
        btn_save.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }

}
