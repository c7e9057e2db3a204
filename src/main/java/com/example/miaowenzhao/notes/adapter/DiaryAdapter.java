/*
 * ListView adapter over a diary list supplied through setList; each row shows the diary's image,
 * loaded with Glide from its stored path, along with its title and time. Rows are recycled through
 * a ViewHolder kept in the view tag, so findViewById runs only when a row is first inflated.
 */
package com.example.miaowenzhao.notes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.entity.SqliteDiary;

import java.util.List;

/**
 * @描述: 日记列表的适配器，每行显示图片、标题和时间
 */
public class DiaryAdapter extends BaseAdapter {

    /**
     * Replaced wholesale by setList; positions index it directly.
     */
    private List<SqliteDiary> list;

    private Context context;

    public DiaryAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据，之后调用 notifyDataSetChanged 刷新
     */
    public void setList(List<SqliteDiary> list) {
        this.list = list;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SqliteDiary diary = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with the parent but attachToRoot false keeps the item's layout params
            // without adding the row to the list here.
            convertView = LayoutInflater.from(context).inflate(R.layout.diary_item, parent, false);
            holder.img = convertView.findViewById(R.id.img);
            holder.text_title = convertView.findViewById(R.id.text_title);
            holder.text_time = convertView.findViewById(R.id.text_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text_title.setText(diary.getText_title());
        holder.text_time.setText(diary.getText_time());
        // Loading on every bind lets Glide replace the image in a recycled row.
        Glide.with(context).load(diary.getImgPath()).into(holder.img);
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView text_title, text_time;
    }
}
