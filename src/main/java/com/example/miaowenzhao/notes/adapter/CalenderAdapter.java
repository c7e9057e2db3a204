/*
 * Supplies one day cell for each Calendar in the grid list. Each cell shows its day number, is
 * grey outside the reference month, and is enabled only when its formatted date equals the string
 * from setGenuineDate. Cells with a saved diary get a filled oval. The shared SimpleDateFormat
 * string is the key for both the selection and the diary match, so callers and stored diaries must
 * use the same pattern.
 */
package com.example.miaowenzhao.notes.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.entity.SqliteDiary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 *  @描述: 日历的适配器
 */

public class CalenderAdapter extends BaseAdapter {

    private ArrayList<Calendar> list;

    /**
     * Gives a zero-padded year, month and day with Chinese unit characters; its output is matched
     * by exact string equality, so a date stored in another pattern never matches.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Reference date whose month decides which cells count as the current month; getView shadows
     * it with a local, so the field is read through this.
     */
    private Calendar calendar;

    /**
     * Selected date in the formatter's pattern; while it is null, equals returns false and no cell
     * is enabled.
     */
    private String dateString;

    /**
     * Loaded once when the adapter is built, so diaries saved afterwards are not painted until a
     * new adapter is made.
     */
    private List<SqliteDiary> sqlList = DataSupport.findAll(SqliteDiary.class);

    private static final String TAG = "CalenderAdapter";

    public CalenderAdapter(ArrayList<Calendar> list,Calendar calendar) {
        this.list = list;
        this.calendar = calendar;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 设置被选择的日期
     * @param setGenuineDate 真实时间（负责取出被选择的日期）
     */
    public void setGenuineDate(String setGenuineDate) {
        this.dateString = setGenuineDate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Calendar calendar = list.get(position);

        CheckBox textDay = null;

        // Formatted once here and reused as the key for the diary match below.
        String date = simpleDateFormat.format(calendar.getTime());

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calender_item,parent,false);
        }
        // A reused cell is bound again, so it shows this position's day and no stale state.
        textDay = convertView.findViewById(R.id.text_day);

        if (textDay != null) {

            Log.d(TAG, "" + calendar.getTime());

            Log.d(TAG, "" + this.calendar.getTime());

            // Only the month field is compared below, not the year.
            textDay.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");

            //如果本月
            if (calendar.get(Calendar.MONTH) == this.calendar.get(Calendar.MONTH)) {
                //设置字体颜色
                textDay.setTextColor(Color.parseColor("#000000"));
            } else {
                //设置字体颜色
                textDay.setTextColor(Color.parseColor("#cccccc"));
            }

            // Only the selected date's cell is enabled.
            textDay.setEnabled(simpleDateFormat.format(calendar.getTime()).equals(dateString));

            // Every diary is scanned for every cell. A match paints a filled oval with white text,
            // which overrides the month colour set above; other cells have no background.
            textDay.setBackgroundResource(0);
            for (int j = 0; j < sqlList.size(); j++) {
                // getText_time must hold the formatter's exact pattern; the loop does not stop at
                // the first hit, and later hits repaint the same state.
                if (sqlList.get(j).getText_time().equals(date)) {
                    textDay.setBackgroundResource(R.drawable.shape_oval_fill);
                    textDay.setTextColor(Color.parseColor("#ffffff"));
                }
            }

        }

        return convertView;
    }
}
