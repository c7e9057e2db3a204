/*
 * Small view animations built on ViewPropertyAnimator: a bounce-in, a slide off the bottom of the
 * parent, and the slide back.
 */
package com.example.miaowenzhao.notes.uitls;

import android.view.View;
import android.view.animation.BounceInterpolator;

/**
 * 控件动画
 */
public class AnimUtils {

    /**
     * 弹跳一下
     */
    public static void weatherAnim(View view) {
        // Starts at 60% size and bounces back to full size over 500 ms.
        view.setScaleX(0.6f);
        view.setScaleY(0.6f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(500)
                .setInterpolator(new BounceInterpolator()).start();
    }

    /**
     * 向下滑出屏幕
     */
    public static void translationAnim(View view) {
        View parent = (View) view.getParent();
        // Shifting by the parent height minus the view's top moves its top edge to the parent's
        // bottom edge: a parent 800 px tall with top 600 gives 200.
        view.animate().translationY(parent.getHeight() - view.getTop()).setDuration(300).start();
    }

    /**
     * 滑回原位
     */
    public static void onTranslationAnim(View view) {
        view.animate().translationY(0).setDuration(300).start();
    }
}
