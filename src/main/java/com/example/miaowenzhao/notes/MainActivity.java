/*
 * Hosts the main screen: a three-page ViewPager switched by a bottom RadioGroup, a rail image that
 * slides under the checked tab, a left drawer opened from the avatar, and toolbar icons that open
 * the calendar, search and theme screens. onCreate applies the stored theme before inflating, then
 * init wires views and pages, and setTabLayout links tab changes to addRailAnim and the pager.
 * addRailAnim shares the cached rail bounds and radioNumber with initRailProperty across its
 * animator callbacks. Back works as press-twice-to-exit, with the Handler clearing the flag after
 * two seconds, and onResume reloads the avatar, the nickname and the drawer.
 */
package com.example.miaowenzhao.notes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;

import com.bumptech.glide.Glide;
import com.example.miaowenzhao.notes.activity.CalendarActivity;
import com.example.miaowenzhao.notes.activity.SearchActivity;
import com.example.miaowenzhao.notes.activity.ThemeActivity;
import com.example.miaowenzhao.notes.activity.UserLoginActivity;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.fragment.CommunityFragment;
import com.example.miaowenzhao.notes.fragment.DiaryFragment;
import com.example.miaowenzhao.notes.fragment.DiscoverFragment;
import com.example.miaowenzhao.notes.fragment.NotesFragment;
import com.example.miaowenzhao.notes.operateClass.SetLeftDrawer;
import com.example.miaowenzhao.notes.uitls.AnimUtils;
import com.example.miaowenzhao.notes.uitls.Sp;
import com.example.miaowenzhao.notes.uitls.Uitls;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * True during the two seconds after a first Back press; onKeyDown reads it and the handler's
     * message 1 resets it.
     */
    private Boolean isKeyDown = false;
    private CircleImageView user_img;
    private DrawerLayout drawer;
    private ImageView img_rail;
    private DiaryFragment diaryFragment;
    private NotesFragment notesFragment;
    private DiscoverFragment discoverFragment;
    private CommunityFragment communityFragment;
    private FragmentManager fragmentManager;
    /**
     * Built during construction on the UI thread, so it posts to the main looper; message 1, sent
     * 2000 ms after a first Back press, closes the exit window.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1){
                isKeyDown = false;
            }
            return false;
        }
    });
    /**
     * Pages in order 0 diary, 1 notes, 2 discover; the setCurrentItem indexes in setTabLayout
     * refer to this order.
     */
    List<Fragment> fragments;
    BanScrollViewPager viewPager;
    /**
     * Position 0 to 3 of the tab the rail currently sits under; it starts at 0 and changes only
     * when a rail animation set ends.
     */
    private int radioNumber;

    /**
     * Cached layout bounds of img_rail, refreshed by initRailProperty and read by the animator
     * listeners in addRailAnim.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;
    MainPageViewPagerAdapter adapter;
    private TextView textNikename;

    private static final String TAG = "TAG";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, pops every back-stack entry the FragmentManager restored, so the activity
        // starts with an empty back stack.
        if (savedInstanceState != null){
            fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStackImmediate(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // The theme must be set before setContentView for the inflated views to pick it up; with
        // nothing stored, the style falls back to MyTheme_0.
        setTheme(Sp.readInt(this,"img",R.style.MyTheme_0));//设置主题

        setContentView(R.layout.activity_main);

        init();
        initView();
    }

    private void init() {

        findViewById(R.id.img_search).setOnClickListener(this);
        findViewById(R.id.img_theme).setOnClickListener(this);
        findViewById(R.id.img_calender).setOnClickListener(this);
        user_img = findViewById(R.id.user_img);
        user_img.setOnClickListener(this);
        drawer = findViewById(R.id.drawer);
        textNikename = findViewById(R.id.text_nikename);
        img_rail = findViewById(R.id.img_rail);
        viewPager = findViewById(R.id.view_pager);

        diaryFragment = new DiaryFragment();
        notesFragment = new NotesFragment();
        discoverFragment = new DiscoverFragment();
        communityFragment = new CommunityFragment();

        fragments = new ArrayList<>();
        fragments.add(diaryFragment);
        fragments.add(notesFragment);
        fragments.add(discoverFragment);

        adapter = new MainPageViewPagerAdapter(getSupportFragmentManager(),fragments);
        // If getCount matches the number of pages, a limit equal to the page count keeps every
        // page alive on both sides of the current one, so switching tabs never recreates a
        // fragment.
        viewPager.setOffscreenPageLimit(adapter.getCount());//设置缓存页面的个数
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);


        // Opens the login screen only when Bmob has no logged-in user; with a user, tapping the
        // nickname does nothing.
        textNikename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
                if (myUser == null){
                    Intent intent = new Intent(MainActivity.this,UserLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    private void initView() {
        setTabLayout();
    }

    private void setTabLayout() {
        RadioGroup radioGroup = findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The buttons map to rail positions 0 to 3, but only three pages exist:
                // btn_img_text moves the rail without changing the page, and btn_post shows page
                // 2.
                switch (checkedId) {
                    case R.id.btn_diary:

                        addRailAnim(R.id.btn_diary, 0);
                        AnimUtils.weatherAnim(radioGroup.findViewById(R.id.btn_diary));
                        viewPager.setCurrentItem(0);
                        break;

                    case R.id.btn_notes:
                        addRailAnim(R.id.btn_notes, 1);
                        AnimUtils.weatherAnim(radioGroup.findViewById(R.id.btn_notes));
                        viewPager.setCurrentItem(1);
                        break;

                    case R.id.btn_img_text:
                        addRailAnim(R.id.btn_img_text,2);
                        AnimUtils.weatherAnim(radioGroup.findViewById(R.id.btn_img_text));
                        break;

                    case R.id.btn_post:
                        addRailAnim(R.id.btn_post,3);
                        AnimUtils.weatherAnim(radioGroup.findViewById(R.id.btn_post));
                        viewPager.setCurrentItem(2);
                        break;
                }
            }
        });
    }

    // 设置底部标签下方的阴影图片的
    private void addRailAnim(int buttonId,final int number) {

        // Moves the rail under the chosen button in two steps: the edge on the side of travel
        // stretches to the button first, then the trailing edge catches up. Example moving right
        // with the rail at 0 to 100 and the button at 200 to 300: the first step takes right from
        // 100 to 300 (rail 0 to 300), and the second takes left from 0 to 200 (rail 200 to 300).
        RadioButton radioButton = findViewById(buttonId);

        // Caches the rail's bounds now so both animators start from where it currently sits.
        initRailProperty();

        ValueAnimator first;
        ValueAnimator second;

        AnimatorSet animatorSet = new AnimatorSet();

        // Direction is chosen against radioNumber, the last tab an animation finished on; a move
        // to a higher index extends the right edge first.
        if (this.radioNumber < number) {

            first = ValueAnimator.ofInt(this.right, radioButton.getRight());

            first.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    img_rail.layout(left, top, (int) valueAnimator.getAnimatedValue(), bottom);
                    // Re-caching on every frame carries the new right edge into the second
                    // animator's listener, which holds it fixed while the left edge moves.
                    initRailProperty();
                }
            });
            // Its start value is read now, before the first animator runs, so it is the rail's
            // original left edge.
            second = ValueAnimator.ofInt(this.left, radioButton.getLeft());

            second.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    img_rail.layout((int) valueAnimator.getAnimatedValue(), top, right, bottom);
                }
            });
        } else {
            first = ValueAnimator.ofInt(this.left, radioButton.getLeft());

            first.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    img_rail.layout((int) valueAnimator.getAnimatedValue(), top, right, bottom);
                    // Same re-caching as above, here carrying the new left edge into the second
                    // step.
                    initRailProperty();
                }
            });
            second = ValueAnimator.ofInt(this.right, radioButton.getRight());
            second.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    img_rail.layout(left, top, (int) valueAnimator.getAnimatedValue(), bottom);
                }
            });
        }
        // The steps run one after the other, and AnimatorSet.setDuration gives each child 200 ms,
        // so the whole slide takes 400 ms.
        animatorSet.play(first).before(second);
        animatorSet.setDuration(200);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Records the tab only after both steps end, then refreshes the cached bounds for
                // the next slide.
                radioNumber = number;
                initRailProperty();
            }
        });
    }
    private void initRailProperty() {
        // Reads the rail's current layout position; the layout() calls in the listeners change it,
        // so callers re-read it after each move.
        left = img_rail.getLeft();
        top = img_rail.getTop();
        right = img_rail.getRight();
        bottom = img_rail.getBottom();
    }

    private void replaceFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the replace go through after the activity's state has been
        // saved, where commit would throw; the change can then be lost on restore.
        transaction.replace(R.id.frame, fragment).commitAllowingStateLoss();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_calender:
                Uitls.startAct(this,CalendarActivity.class);
                break;
            case R.id.img_search:
                Uitls.startAct(this, SearchActivity.class);
                break;
            case R.id.img_theme:
                Uitls.startAct(this, ThemeActivity.class);
                // The theme is read only in onCreate, so this instance is finished and a new one
                // must be started to show a different theme.
                finish();
                break;
            case R.id.user_img:
                drawer.openDrawer(Gravity.START);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            // A first Back press is consumed, shows a warning and opens a two-second window; a
            // second press inside that window goes to super and normal Back handling proceeds.
            if (!isKeyDown) {
                isKeyDown = true;
                Uitls.showToast(this, "再按一次退出程序");
                handler.sendEmptyMessageDelayed(1, 2000);
                return true;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume so avatar and nickname changes made in other screens show on
        // return. With no head stored, the ic_username drawable is loaded by its resource Uri.
        Glide.with(this).load(Sp.readString(this,"saveUserHead","android.resource://" + getPackageName() + "/" + R.drawable.ic_username)).into(user_img);
        // The nickname falls back to the nickname string resource when none is stored.
        textNikename.setText(Sp.readString(this,"saveNikename",Uitls.getResourcesString(this,R.string.nickname)));

        // Rebuilt on every resume, together with the avatar and the nickname.
        new SetLeftDrawer(this).setDrawer();//设置drawer布局
    }
}
