/*
 * A ViewPager that ignores all touch input, so pages change only when code calls setCurrentItem.
 */
package com.example.miaowenzhao.notes;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止手指滑动的 ViewPager，只能通过 setCurrentItem 切换页面
 */
public class BanScrollViewPager extends ViewPager {

    public BanScrollViewPager(Context context) {
        super(context);
    }

    public BanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false here and in onInterceptTouchEvent means swipes are neither consumed nor
     * intercepted, so touches go on to the child pages.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
