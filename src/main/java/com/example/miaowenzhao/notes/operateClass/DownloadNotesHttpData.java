/*
 * Downloads the current user's notes from Bmob and rebuilds the local SqilteNotes table from them.
 * start queries Notes_db rows by user and, only on success, deletes all local notes. It then turns
 * each cloud note back into a local one. In the cloud, each image in a note's post array is stored
 * as the placeholder "图片", with the real links in a separate array. The placeholders are filled
 * back in, in order, before the post is joined and saved.
 */
package com.example.miaowenzhao.notes.operateClass;

import android.content.Context;
import android.util.Log;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.entity.Notes_db;
import com.example.miaowenzhao.notes.entity.SqilteNotes;
import com.example.miaowenzhao.notes.uitls.Uitls;

import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

//将云端上的笔记下载下来
public class DownloadNotesHttpData {
    private Context context;
    private static final String TAG="DownloadNotesHttpData";
    //当前的用户
    private MyUser user=BmobUser.getCurrentUser(MyUser.class);
    DownloadNotesHttpData(Context context){
        this.context=context;
    }

    //外界调用的开始方法
    public void start(){
        //将云端存储的笔记下载
        Uitls.showToast(context,"请稍后...");
        BmobQuery<Notes_db> bmobQuery = new BmobQuery<>();
        bmobQuery.addWhereEqualTo("user",user);
        bmobQuery.findObjects(new FindListener<Notes_db>() {
            @Override
            public void done(List<Notes_db> list, BmobException e) {
                 // Local notes are deleted only once the download has arrived; a failed query
                 // keeps them.
                 if (e!=null){
                     Uitls.showToast(context,e.getMessage());
                     return;
                 }
                 clearNotes();
                 Log.d(TAG, list.toString());
                 //遍历笔记，挨个存储到本地数据库
                 for (int i=0;i<list.size();i++){
                     Notes_db notes=list.get(i);
                     String []post=notes.getPostArray();//存储的字符串
                     String []path=notes.getImgPathArray();//存储的图片链接数组
                     // Index into the link array; it advances only on placeholders. For post
                     // ["a","图片","b","图片"] and links [u1,u2], the result is ["a",u1,"b",u2].
                     int index=0;//用来遍历imgpath数组，
                     //将所有"图片"的字符串用网络链接取代
                     for (int j=0;j<post.length;j++){
                         if (post[j].equals("图片")){
                             post[j]=path[index++];
                         }
                     }
                     //将数据存储到本地
                     SqilteNotes notes1=new SqilteNotes();
                     notes1.setPost(Uitls.togetherString(Arrays.asList(post)));
                     notes1.setTitle(notes.getTitle());
                     // The post length is stored as text in the cloud and parsed back to an int
                     // here.
                     notes1.setPostLength(Integer.valueOf(notes.getPostLength()));
                     notes1.save();
                 }
                Uitls.showToast(context,"已完成，请刷新");
            }
        });
    }

    //每次要将本地的数据数据删除,
    private void clearNotes(){
        List<SqilteNotes> notes= DataSupport.findAll(SqilteNotes.class);
        for (SqilteNotes content:notes){
            // Deletes by title, so notes sharing a title are all removed by the first matching
            // pass.
            DataSupport.deleteAll(SqilteNotes.class,"title==?",content.getTitle());
        }
    }

}
