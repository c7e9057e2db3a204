/*
 * Abstract PopupWindow base whose constructors store the context (and optionally a list), then
 * build the window. The build inflates the layout from getRecLayoutId, hands the view to
 * initView(View), and sets content, size, focus and an outside-touch dismiss listener. This runs
 * inside the constructor, so subclass overrides execute before subclass field initializers have
 * run.
 */
package com.example.miaowenzhao.notes.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.List;

/**
 * PopupWindow的基类
 */
public abstract class BasePopuwindow extends PopupWindow {

    public Context mContext;
    public List mDatas;

    public BasePopuwindow(Context context) {
        this.mContext = context;
        initView();
    }

    public BasePopuwindow(Context context, List datas) {
        this.mContext = context;
        this.mDatas = datas;
        initView();
    }

    int recLayoutId;

    protected abstract int getRecLayoutId();

    /**
     * The layout id must be read before inflation; inflating with a null root drops the layout
     * root's own size params, so size comes from getWidth and getHeight.
     */
    private void initView() {
        recLayoutId = getRecLayoutId();
        View view = LayoutInflater.from(mContext).inflate(recLayoutId, null);
        initView(view);
        setPopupWindowInfo(view);
    }

    public void setPopupWindowInfo(final View view) {
        this.setContentView(view);
        this.setWidth(getWidth());
        this.setHeight(getHeight());
        // Focus and the dismiss listener both follow isSupportTouchOutside, so a subclass
        // returning false gets neither.
        this.setFocusable(isSupportTouchOutside());

        if (isSupportTouchOutside()) {
            // Dismiss when a touch is released outside the content view's bounds
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int top = view.getTop();
                    int bottom = view.getBottom();
                    int y = (int) event.getY();
                    int x = (int) event.getX();
                    int left = view.getLeft();
                    int right = view.getRight();

                    // Only the release counts: with left 0 and right 300, an ACTION_UP at x = 320
                    // dismisses, while one at x = 150 does not.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < top || y > bottom || x < left || x > right) {
                            dismiss();
                        }
                    }
                    // Every touch reaching this listener is reported as handled, inside the bounds
                    // or not.
                    return true;
                }
            });
        }
    }

    protected boolean isSupportTouchOutside() {
        return true;
    }

    protected abstract void initView(View view);

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
