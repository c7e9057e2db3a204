package com.example.miaowenzhao.notes.operateClass;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadBatchListener;

import com.example.miaowenzhao.notes.R;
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
        progressBar=(ProgressBar)activity.findViewById(R.id.progress_bar);
        btn_save=(Button)activity.findViewById(R.id.btn_save);
        // Save stays disabled until the cloud update succeeds in amend(); that is the only place
        // it is enabled again.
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
         notes.setTitle(title);
         notes.setPost(Uitls.togetherString(postList));
         notes.setPostLength(postList.size());
         // Rows are matched by the old title, and the title is written back unchanged; only the
         // cloud copy takes amendTitle.
         notes.updateAll("title=?",title);
     }
    //将修改后的笔记上传到云端
    private void amendHttp(){
        //如果集合中全是网络地址，则跳过上传图片
        ArrayList<String> temImgList=new ArrayList<>();
        // Entries that are not http links are queued for upload; imgList keeps only the links that
        // already exist.
        for (String s:imgList){
            if (!Uitls.judgeHttp(s)){//对所有链接做判断
                temImgList.add(s);
            }
        }
        // Uploaded URLs are appended after the existing links, e.g. [httpA, localB, httpC] becomes
        // [httpA, httpC, urlB].
        imgList.removeAll(temImgList);
        if (temImgList.size()!=0){
            //能够触发该方法，说明此时至少有一张图片未上传,图片

            //上传图片
            BmobFile.uploadBatch(temImgList.toArray(new String[temImgList.size()]), new UploadBatchListener() {
                @Override
                public void onSuccess(List<BmobFile> list, List<String> list1) {
                    //上传结束后，给imgList中的本地地址全部换成网络地址
                    //为了避免每张图片每上传成功一张都触发的情形
                    if (list1.size()==temImgList.size()){
                        imgList.addAll(list1);
                        amend();
                    }
                }

                @Override
                public void onProgress(int i, int i1, int i2, int i3) {
                    progressBar.setVisibility(View.VISIBLE);
                    Log.d(TAG, i1+"+"+i3);
                    progressBar.setProgress(i3);
                }

                @Override
                public void onError(int i, String s) {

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
        bmobQuery.findObjects(new FindListener<Notes_db>() {
            @Override
            public void done(List<Notes_db> list, BmobException e) {
                Notes_db notes_db=new Notes_db();
                notes_db.setTitle(amendTitle);
                notes_db.setPostArray(httpPostList.toArray(new String[httpPostList.size()]));
                notes_db.setImgPathArray(imgList.toArray(new String[imgList.size()]));
                notes_db.setPostLength(""+postList.size());
                // Updates the first cloud note whose title equals the old title; at least one
                // match is expected.
                notes_db.update(list.get(0).getObjectId(), new UpdateListener() {
                    @Override
                    public void done(BmobException e) {
                        if (e==null){
                            Uitls.showToast(activity,"修改成功");
                            btn_save.setEnabled(true);
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        });
    }

}
