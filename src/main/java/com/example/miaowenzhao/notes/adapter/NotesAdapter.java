/*
 * Lists notes by title. Each row loads the first non-Chinese fragment of the note's post as its
 * picture and shows an update icon unless a fragment passes Uitls.judgeHttp. getItemViewType and
 * getView both split the post with Uitls.stringToList and the note's post length, so they see the
 * same fragments. The two declared view types split on whether some fragment is both non-Chinese
 * and passes judgeHttp.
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
import com.example.miaowenzhao.notes.entity.SqilteNotes;
import com.example.miaowenzhao.notes.uitls.Uitls;

import java.util.List;

/**
* @描述:  灵感的适配器
*
*         显示逻辑：
*                   1，每次显示灵感title
*                   2，图片逻辑，首先把内容全部转化成String集合
*                              再遍历集合，找到第一个不是汉字的内容，
*                              把它放进Glide加载，然后结束当前遍历
*                   3，更新图标，同样遍历集合
*                            如果集合中存在链接，隐藏更新图标
**/
public class NotesAdapter extends BaseAdapter {

    private List<SqilteNotes> list;

    private Context context;

    private static final String TAG = "NotesAdapter";

    public NotesAdapter(Context context,List<SqilteNotes> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount(){
        return list.size();
    }

    @Override
    public Object getItem(int position){
        return list.get(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public int getViewTypeCount(){
        // Must cover every value getItemViewType returns, which is 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position){
        int viewType = 0;
        SqilteNotes sqilte_db = list.get(position);
        // The local list shadows the field and holds the note's post split by Uitls.stringToList
        // using getPostLength.
        List<String> list = Uitls.stringToList(new StringBuffer(sqilte_db.getPost()),sqilte_db.getPostLength());
        for (String filter_s : list) {
            // Type 1 needs one fragment that is both non-Chinese and passes judgeHttp; a post with
            // none, including an empty split, stays type 0.
            if (!Uitls.isChineses(filter_s) && Uitls.judgeHttp(filter_s)) {
                viewType = 1;
                break;
            }
        }
        return viewType;//目前该方法是只写1和0
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        SqilteNotes sqilte_db = list.get(position);
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout params of the row's root view from the
            // XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.notes_item,null);
            holder.text_title = convertView.findViewById(R.id.text_title);
            holder.img = convertView.findViewById(R.id.img);
            holder.img_updata = convertView.findViewById(R.id.img_updata);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Split again here with the same arguments as in getItemViewType, so the picture and the
        // view type come from the same fragments.
        List<String> list = Uitls.stringToList(new StringBuffer(sqilte_db.getPost()),sqilte_db.getPostLength());
        // The first non-Chinese fragment is loaded as the row picture, and later fragments are
        // ignored. A reused row first drops the previous note's picture and any load still on its way.
        Glide.clear(holder.img);
        for (int i = 0; i < list.size(); i++) {
            if (!Uitls.isChineses(list.get(i))){
                Glide.with(context).load(list.get(i)).into(holder.img);
                break;
            }
        }
        // The title is set on every bind, so a reused row never keeps the previous note's title.
        holder.text_title.setText(sqilte_db.getTitle());
        //更新图标shown的判断
        for (String filter_s : list){
            // The first fragment that passes judgeHttp hides the icon and ends the loop; if none
            // passes, the last else leaves it visible, and on an empty split the loop does not run
            // and the icon keeps its previous visibility.
            if (Uitls.judgeHttp(filter_s)) {
                holder.img_updata.setVisibility(View.GONE);
                break;
            }else {
                holder.img_updata.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Static so it holds no reference to the adapter; one is kept in each row's tag.
     */
    static class ViewHolder{
        ImageView img,img_updata;
        TextView text_title;
    }
}
