/*
 * Lists diary entries stored with LitePal and opens them. The rows are read from the database when
 * the fragment is built, again in onStart, and again on each pull-to-refresh. Each time they are
 * handed to the adapter, and concealImage shows or hides the placeholder. Tapping a row opens the
 * detail screen with a shared-element image transition; isItemClicked blocks further taps until
 * onStart clears it on return. The floating button opens the create screen, and the scroll
 * listener animates it once the last row becomes visible.
 */
package com.example.miaowenzhao.notes.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.activity.CreateDiaryActivity;
import com.example.miaowenzhao.notes.activity.ParticularsDiaryActivity;
import com.example.miaowenzhao.notes.adapter.DiaryAdapter;
import com.example.miaowenzhao.notes.entity.SqliteDiary;
import com.example.miaowenzhao.notes.uitls.AnimUtils;
import com.example.miaowenzhao.notes.uitls.Uitls;
import com.example.miaowenzhao.notes.view.MyListView;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 日记
 */

public class DiaryFragment extends Fragment {
    private static final String TAG = "DiaryFragment";
    private DiaryAdapter adapter;
    private MyListView listView;
    private LinearLayout placeholder;
    private FloatingActionButton fab_btn;
    private SwipeRefreshLayout swipe_list;
    /**
     * Loaded when the fragment is built, so initView has rows before onStart runs. onStart and
     * refresh replace this reference with fresh query results.
     */
    private List<SqliteDiary> list = DataSupport.findAll(SqliteDiary.class); //所有数据
    /**
     * Set after a tap launches the detail screen and cleared in onStart, so any taps in between
     * are ignored.
     */
    private Boolean isItemClicked = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary, container, false);
        init(view);//视图初始化
        initView(); //初始化数据
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The rows are reloaded on every start, so entries saved while another screen was open
        // show up when the user returns.
        list = DataSupport.findAll(SqliteDiary.class);
        Uitls.concealImage(list.size(), placeholder);
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        isItemClicked = false;
    }

    private void init(View view) {
        listView = view.findViewById(R.id.list_view);
        swipe_list = view.findViewById(R.id.swipe_list);
        placeholder = view.findViewById(R.id.placeholder);
        fab_btn = view.findViewById(R.id.fab_btn);
    }

    private void initView() {
        Uitls.concealImage(list.size(), placeholder);
        AnimUtils.weatherAnim(fab_btn); //fab_btn动画
        adapter = new DiaryAdapter(getActivity());
        adapter.setList(list);
        listView.setAdapter(adapter);
        if (listView.getChildCount() == 0) {
            placeholder.setVisibility(View.GONE);
        } else {
            placeholder.setVisibility(View.VISIBLE);
        }
        //刷新控件
        swipe_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The query runs synchronously, so the spinner can be stopped right after the
                // adapter is updated.
                list = DataSupport.findAll(SqliteDiary.class);
                adapter.setList(list);
                adapter.notifyDataSetChanged();
                swipe_list.setRefreshing(false);
                Uitls.concealImage(list.size(), placeholder);
            }
        });
        //listView item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //防止连续点击
                if (!isItemClicked) {
                    // getChildAt takes an index among the visible children, so the adapter
                    // position is shifted by the first visible position. For example, position 7
                    // with first visible position 5 gives child 2.
                    final ImageView imageView = listView.getChildAt(position - listView.getFirstVisiblePosition()).findViewById(R.id.img);
                    //取得Item的ImageView
                    Intent intent = new Intent(getContext(), ParticularsDiaryActivity.class);
                    // The row object travels through the Intent as a Serializable extra under the
                    // key diary.
                    intent.putExtra("diary", list.get(position));
                    //ImageView传值 并设置动画
                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), imageView, "img");
                    startActivity(intent, activityOptions.toBundle());
                    isItemClicked = true;
                }
            }
        });
        //fab_btn button点击事件
        fab_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到CreateDiaryActivity
                Uitls.startAct(getContext(), CreateDiaryActivity.class);
            }
        });
        //ListView滚动监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                //判断是否滚到顶部
                if (firstVisibleItem == 0) {
                    // Reaching the top only writes a log line; the floating button animations run
                    // only in the bottom branch.
                    View temView = listView.getChildAt(0);
                    if (null != temView && temView.getTop() == 0) {
                        Log.d("ListView", "##### 滚动到顶部 #####");
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {//判断是否滚到底部
                    //最后一项已可见
                    View temView = listView.getChildAt(listView.getChildCount() - 1);
                    // When the last child's bottom equals the list height, the list is fully
                    // scrolled down and the button plays translationAnim. When the last item is
                    // only partly visible, onTranslationAnim runs instead.
                    if (null != temView && temView.getBottom() == listView.getHeight()) {
                        Log.d("ListView", "##### 滚动到底部 ######");
                        //fab_btn动画
                        AnimUtils.translationAnim(fab_btn);
                    } else {
                        AnimUtils.onTranslationAnim(fab_btn);
                    }
                }
            }
        });
    }

    private void initData() {
    }
}
