/*
 * Lists themes from maps whose img key holds a drawable resource id and img_title key holds the
 * title. A row is checked when its position equals the int saved in Sp under position.
 */
package com.example.miaowenzhao.notes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.uitls.Sp;

import java.util.ArrayList;
import java.util.Map;

/**
 * @描述:  主题列表的适配器
 */
public class ThemeAdapter extends BaseAdapter {

    /**
     * Each map must carry an Integer under img and a String under img_title, as the casts in
     * getView require.
     */
    private ArrayList<Map<String, Object>> list;

    public ThemeAdapter(ArrayList<Map<String, Object>> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Map getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String,Object> source = list.get(position);
        ImageView img = null;
        TextView title = null;
        CheckBox checkBox = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params of the row's root view from the
            // XML are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item,null);
        }
        // A reused row is bound again, so it shows this position's theme.
        img = convertView.findViewById(R.id.img);
        title = convertView.findViewById(R.id.img_title);
        checkBox = convertView.findViewById(R.id.check_box);
        // When the layout has no img view, nothing is bound and the row is returned as inflated.
        if (img != null) {
            img.setImageResource((Integer) source.get("img"));
            title.setText((String) source.get("img_title"));
            // Read from Sp for each row with a default of 0, so the first theme is checked when
            // nothing has been saved.
            int check = Sp.readInt(parent.getContext(), "position", 0);
            // Only the saved theme's row is checked.
            checkBox.setChecked(position == check);
        }
        return convertView;
    }
}
