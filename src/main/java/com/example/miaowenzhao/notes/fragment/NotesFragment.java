/*
 * Lists local LitePal notes in a swipe-menu list and can publish a note to Bmob. Rows of view type
 * 0 get delete and upload buttons on one side; rows of type 1 get delete and an edit button on the
 * opposite side. Delete plays the list's animation, then removes the matching database rows and
 * reloads. Upload splits the body into parts, batch-uploads the images, saves a Notes_db record on
 * the server, and rewrites the local note to use the returned URLs. notesList supplies the
 * positions used in every callback and is replaced on each reload.
 */
package com.example.miaowenzhao.notes.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadBatchListener;

import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.activity.CreateNotesActivity;
import com.example.miaowenzhao.notes.activity.ParticularsNotesActivity;
import com.example.miaowenzhao.notes.adapter.NotesAdapter;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.entity.Notes_db;
import com.example.miaowenzhao.notes.entity.SqilteNotes;
import com.example.miaowenzhao.notes.uitls.AnimUtils;
import com.example.miaowenzhao.notes.uitls.Uitls;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 笔记
 */

public class NotesFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "NotesFragment";
    private SlideAndDragListView listView;
    private LinearLayout linear;
    /**
     * Filled when the fragment is built and replaced on each reload. Every callback indexes it by
     * list position, so it must match what the adapter shows.
     */
    private List<SqilteNotes> notesList = DataSupport.findAll(SqilteNotes.class);
    private NotesAdapter adapter;
    private FloatingActionButton fab_btn;
    /**
     * Read when the fragment object is built, and set as the owner of each uploaded note.
     */
    private MyUser user = BmobUser.getCurrentUser(MyUser.class);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_notes, null);
        init(inflate); //初始化视图
        initView();  //初始化数据
        return inflate;
    }

    private void init(View view) {
        listView = view.findViewById(R.id.listview);
        linear = view.findViewById(R.id.linear);
        fab_btn = view.findViewById(R.id.fab_btn);
        //fab_btn button监听
        fab_btn.setOnClickListener(NotesFragment.this);
    }

    private void initView() {
        //判断是否为空 设置占位符
        Uitls.concealImage(notesList.size(), linear);
        //fab_btn动画
        AnimUtils.weatherAnim(fab_btn);
        //ListView 滑动菜单
        List<Menu> menus = new ArrayList<>();
        //ViewType 0 的菜单
        Menu menu0 = new Menu(true, 0);
        // Both type 0 buttons open from direction -1. Their width of 60dp is converted to pixels
        // for the screen's density.
        menu0.addItem(new MenuItem.Builder().setWidth(Uitls.dip2px(getContext(), 60))
                .setDirection(-1)
                .setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_delete))
                .setBackground(ContextCompat.getDrawable(getContext(), R.color.gary))
                .build());
        //上传按钮
        menu0.addItem(new MenuItem.Builder().setWidth(Uitls.dip2px(getContext(), 60))
                .setDirection(-1)
                .setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_share))
                .setBackground(ContextCompat.getDrawable(getContext(), R.color.blue))
                .build());

        //ViewType 1 的菜单
        Menu menu1 = new Menu(true, 1);
        menu1.addItem(new MenuItem.Builder().setWidth(Uitls.dip2px(getContext(), 60))
                .setDirection(-1)
                .setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_delete))
                .setBackground(ContextCompat.getDrawable(getContext(), R.color.gary))
                .build());
        // The edit button uses direction 1, so it opens from the side opposite the delete button.
        menu1.addItem(new MenuItem.Builder().setText("修改")
                .setBackground(ContextCompat.getDrawable(getContext(), R.color.blue))
                .setWidth(Uitls.dip2px(getContext(), 60))
                .setDirection(1)
                .build());
        menus.add(menu0);
        menus.add(menu1);
        //设置菜单
        listView.setMenu(menus);
        // The returned int tells the list what to do after the click. 2 is returned only for the
        // delete button, and the delete listener below then removes the row once its animation
        // ends. Every other button returns 0.
        listView.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View view, int position, int buttonPosition, int direction) {
                switch (direction) {
                    case -1:
                        switch (buttonPosition) {
                            case 0:
                                //删除
                                return 2;
                            // Any type 0 button other than the first starts the upload of this
                            // row's note.
                            default: //上传
                                Uitls.showToast(getContext(), "请稍后...");
                                UpNoteData(position);
                                break;
                        }
                        break;
                    // Only type 1 rows have a direction 1 button. Its single button opens the
                    // editor and passes the note as an extra.
                    case 1:
                        switch (buttonPosition) {
                            case 0:
                                //跳转到页面
                                Intent intent = new Intent(getContext(), CreateNotesActivity.class);
                                intent.putExtra("Notes", notesList.get(position));
                                startActivity(intent);
                                break;
                        }
                        break;
                }
                //设置占位符
                Uitls.concealImage(notesList.size(), linear);
                return 0;
            }
        });
        adapter = new NotesAdapter(getContext(), notesList);
        listView.setAdapter(adapter);
        // Runs after the delete animation. It removes every database row whose title equals the
        // deleted note's title, then reloads notesList so positions match the list again.
        listView.setOnItemDeleteListener(new SlideAndDragListView.OnItemDeleteListener() {
            @Override
            public void onItemDeleteAnimationFinished(View view, int position) {
                //删除数据库数据
                DataSupport.deleteAll(SqilteNotes.class, "title==?", notesList.get(position).getTitle());
                //ListView 刷新数据
                renovateListView();
                //设置占位符
                Uitls.concealImage(notesList.size(), linear);
            }
        });
        //点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen and passes the tapped note as a Serializable extra under
                // the key Notes.
                Intent intent = new Intent(getContext(), ParticularsNotesActivity.class);
                intent.putExtra("Notes", notesList.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Splits the note body into parts. Parts that isChineses accepts become text; every other part
     * is treated as a local image path. The images are uploaded in one batch, and once every URL
     * has come back a Notes_db is saved with those URLs, the part list and the title. titleArray
     * keeps one entry per part, with a fixed placeholder word wherever an image was, so the server
     * copy records where each image goes. For example, parts [t1, a.jpg] give imgPathArray [a.jpg]
     * and titleArray [t1, placeholder].
     */
    private void UpNoteData(final int position) {
        final ArrayList<String> imgPathArray = new ArrayList<>();// 存放所有的本地图片路径
        final ArrayList<String> titleArray = new ArrayList<>(); //存放所有的文字
        final SqilteNotes notes = notesList.get(position); //取得数据
        // The application context outlives this fragment, so the callbacks can still tell the
        // user after the screen is left.
        final Context context = getContext().getApplicationContext();
        // stringToList needs both the body and its stored length. setImageHttpPath repeats the
        // same split, so the two must agree part for part.
        List<String> list = Uitls.stringToList(new StringBuffer(notes.getPost()), notes.getPostLength());
        for (String url : list) {
            if (Uitls.isChineses(url)) { //判断是否为文字
                titleArray.add(url);
            } else { //图片
                imgPathArray.add(url);
                titleArray.add("图片"); //添加占位符
            }
        }
        //把本地存在的照片上传了
        BmobFile.uploadBatch(imgPathArray.toArray(new String[imgPathArray.size()]), new UploadBatchListener() {
            @Override
            public void onSuccess(List<BmobFile> list, List<String> urls) {
                //1、urls-上传文件的完整url地址
                //2、list-上传文件的BmobFile集合，为BmobFile封装url地址
                if (urls.size() == imgPathArray.size()) {//全部上传完表示上传结束
                    final Notes_db notes_db = new Notes_db(); //新建数据库对象
                    Log.d(TAG,urls.toString());
                    // The owner is the user read when the fragment was created; it is not read
                    // again at upload time.
                    notes_db.setUser(user);
                    notes_db.setImgPathArray(urls.toArray(new String[urls.size()])); //存放网络地址
                    notes_db.setPostArray(titleArray.toArray(new String[titleArray.size()])); //存放 文字图片
                    notes_db.setTitle(notes.getTitle());
                    // Notes_db takes the length as a String, so the number is converted here.
                    notes_db.setPostLength(notes.getPostLength() + "");
                    //数据上传
                    notes_db.save(new SaveListener<String>() {
                        @Override
                        public void done(String objectId, BmobException e) {
                            if (e != null) {
                                Uitls.showToast(context, e.getMessage());
                                return;
                            }
                            // The local note is rewritten to point at the server URLs and then
                            // saved; the list is reloaded only while the fragment is attached.
                            notes.setPost(setImageHttpPath(notes_db, notes));
                            notes.save();
                            //本地数据更新
                            if (isAdded()) renovateListView();
                            Uitls.showToast(context, "保存成功");
                        }
                    });
                }
            }

            @Override
            public void onProgress(int curIndex, int curPercent, int total, int totalPercent) {

            }

            @Override
            public void onError(int code, String message) {
                // When the batch fails, only the error is shown; nothing is saved on the server or
                // changed locally.
                Uitls.showToast(context, message);
            }
        });
    }

    /**
     * 把网络地址给与本地相对应的地方
     */
    private String setImageHttpPath(Notes_db notes_db, SqilteNotes notes) {
        // Replaces each local image part of the uploaded note, in order, with the next uploaded
        // URL. HTTP parts and text parts are skipped. For example, [t1, a.jpg, b.jpg] with URLs
        // [u1, u2] becomes [t1, u1, u2].
        String[] imgPathArray = notes_db.getImgPathArray();
        // The body is split again, so the order of parts must match the split in UpNoteData, which
        // produced the URL order.
        List<String> list = Uitls.stringToList(new StringBuffer(notes.getPost()), notes.getPostLength());
        int i = 0;
        for (String url : list) {
            if (Uitls.judgeHttp(url) || Uitls.isChineses(url)) {
                continue;
            }
            int index = list.indexOf(url);
            list.set(index, imgPathArray[i]);
            i++;
        }
        // The parts are joined back into one body string, which becomes the note's new post.
        return Uitls.togetherString(list);
    }

    @Override
    public void onClick(View v) {
        // Only the floating button is registered with this listener, in init.
        switch (v.getId()) {
            case R.id.fab_btn:
                //跳转到新建页面
                Uitls.startAct(getContext(), CreateNotesActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        // The notes are reloaded on every resume, so notes saved in the editor appear when the
        // user returns.
        super.onResume();
        //ListView 刷新数据
        renovateListView();
        //判断是否为空 设置占位符
        Uitls.concealImage(notesList.size(), linear);
    }

    /**
     * A new adapter is built each time rather than notifying the old one, so the list and the
     * adapter always share the newly loaded notesList.
     */
    public void renovateListView() {
        notesList = DataSupport.findAll(SqilteNotes.class);
        adapter = new NotesAdapter(getContext(), notesList);
        listView.setAdapter(adapter);
    }
}
