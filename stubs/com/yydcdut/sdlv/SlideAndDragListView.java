/*
 * Stand-in for SlideAndDragListView (com.yydcdut.sdlv): the library is not served by any registry, so
 * this small working ListView is written from the app's callers (swipe menus only, no dragging).
 *
 * How a swipe is recognised: ACTION_DOWN on a row, then an ACTION_MOVE or ACTION_UP whose x differs
 * from the down x by more than 50 px (SWIPE_PX) and by more than its y does. A move to the left shows
 * the row's direction -1 buttons at its right end, a move to the right its direction +1 buttons at its
 * left end; a swipe towards the closed position of an open row closes it, and opening a row closes the
 * row open before. From then on the gesture is no tap (the ListView gets ACTION_CANCEL).
 *
 * Each row is a Row view with three children: [0] the +1 buttons (LinearLayout), [1] the adapter's view,
 * [2] the -1 buttons (LinearLayout). A side's buttons are VISIBLE only while that side is open (else
 * INVISIBLE), in the Menu's order (buttonPosition counts within one side); each is an ImageView with the
 * MenuItem's icon, or a TextView with its text, over its background. A button click calls the
 * OnMenuItemClickListener: 0 keeps the buttons shown, 1 hides them, 2 fades the row out (300 ms) and
 * then calls onItemDeleteAnimationFinished(adapter's view, position).
 */
package com.yydcdut.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SlideAndDragListView extends ListView {

    private static final int SWIPE_PX = 50;

    private List<Menu> menus = new ArrayList<>();
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnItemDeleteListener onItemDeleteListener;

    private float downX;
    private float downY;
    private Row touchedRow;
    private boolean swiping;
    private Row openRow;

    public SlideAndDragListView(Context context) {
        super(context);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenu(List<Menu> menus) {
        this.menus = menus;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        onItemDeleteListener = listener;
    }

    /** The user's adapter is wrapped so that each row gets its menu buttons. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            touchedRow = position == INVALID_POSITION ? null : (Row) getChildAt(position - getFirstVisiblePosition());
        } else if (swiping) {
            return true;
        } else if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) && touchedRow != null) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > SWIPE_PX && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                swipe(touchedRow, dx < 0 ? -1 : 1);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void swipe(Row row, int direction) {
        if (row.shown == -direction) {
            row.show(0);
            return;
        }
        if (openRow != null && openRow != row) {
            openRow.show(0);
        }
        row.show(direction);
        openRow = row;
    }

    private void onButtonClick(Row row, View button, int buttonPosition, int direction) {
        final int position = getPositionForView(row);
        if (onMenuItemClickListener == null || position == INVALID_POSITION) {
            return;
        }
        int result = onMenuItemClickListener.onMenuItemClick(button, position, buttonPosition, direction);
        if (result == 1) {
            row.show(0);
        } else if (result == 2) {
            final Row deleted = row;
            row.animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    deleted.setAlpha(1);
                    deleted.show(0);
                    if (onItemDeleteListener != null) {
                        onItemDeleteListener.onItemDeleteAnimationFinished(deleted.content, position);
                    }
                }
            });
        }
    }

    private Menu menuFor(int viewType) {
        for (Menu menu : menus) {
            if (menu.viewType == viewType) {
                return menu;
            }
        }
        return null;
    }

    private static Drawable copy(Drawable d) {
        return d == null ? null : d.getConstantState().newDrawable().mutate();
    }

    public interface OnMenuItemClickListener {
        /** Returns 0 to keep the buttons shown, 1 to hide them, 2 to delete the row. */
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnItemDeleteListener {
        void onItemDeleteAnimationFinished(View view, int position);
    }

    /** One row: [+1 buttons | adapter's view | -1 buttons]; opening a side scrolls it into view. */
    private class Row extends ViewGroup {
        final View content;
        final LinearLayout left;
        final LinearLayout right;
        final int leftWidth;
        final int rightWidth;
        int shown;

        Row(Menu menu, View content) {
            super(SlideAndDragListView.this.getContext());
            this.content = content;
            left = buttons(menu, 1);
            right = buttons(menu, -1);
            leftWidth = width(menu, 1);
            rightWidth = width(menu, -1);
            addView(left);
            addView(content);
            addView(right);
            show(0);
        }

        private LinearLayout buttons(Menu menu, final int direction) {
            LinearLayout bar = new LinearLayout(getContext());
            int index = 0;
            for (MenuItem item : menu == null ? new ArrayList<MenuItem>() : menu.items) {
                if (item.direction != direction) {
                    continue;
                }
                View button;
                if (item.text != null) {
                    TextView text = new TextView(getContext());
                    text.setText(item.text);
                    text.setGravity(Gravity.CENTER);
                    button = text;
                } else {
                    ImageView image = new ImageView(getContext());
                    image.setImageDrawable(copy(item.icon));
                    image.setScaleType(ImageView.ScaleType.CENTER);
                    button = image;
                }
                button.setBackground(copy(item.background));
                final int buttonPosition = index++;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClick(Row.this, v, buttonPosition, direction);
                    }
                });
                bar.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            return bar;
        }

        private int width(Menu menu, int direction) {
            int width = 0;
            if (menu != null) {
                for (MenuItem item : menu.items) {
                    width += item.direction == direction ? item.width : 0;
                }
            }
            return width;
        }

        /** Shows the buttons of one side (1 or -1), or none (0). */
        void show(int direction) {
            shown = direction;
            left.setVisibility(direction == 1 ? VISIBLE : INVISIBLE);
            right.setVisibility(direction == -1 ? VISIBLE : INVISIBLE);
            scrollTo(direction == 1 ? -leftWidth : direction == -1 ? rightWidth : 0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            LayoutParams lp = content.getLayoutParams();
            content.measure(widthMeasureSpec, lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : heightMeasureSpec);
            int height = MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY);
            left.measure(MeasureSpec.makeMeasureSpec(leftWidth, MeasureSpec.EXACTLY), height);
            right.measure(MeasureSpec.makeMeasureSpec(rightWidth, MeasureSpec.EXACTLY), height);
            setMeasuredDimension(content.getMeasuredWidth(), content.getMeasuredHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l;
            int h = b - t;
            left.layout(-leftWidth, 0, 0, h);
            content.layout(0, 0, w, h);
            right.layout(w, 0, w + rightWidth, h);
        }
    }

    /** The user's adapter, with each of its views put into a Row with the menu of its view type. */
    private class RowAdapter implements ListAdapter {
        private final ListAdapter adapter;

        RowAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = (Row) convertView;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != content) {
                row = new Row(menuFor(adapter.getItemViewType(position)), content);
            }
            row.show(0);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
