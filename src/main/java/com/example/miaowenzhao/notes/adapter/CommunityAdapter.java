/*
 * Binds each Community_db record to a row showing a blurred copy of its frame as background, the
 * frame itself, its duration, and the signed-in user's avatar and nickname. The row's VideoView
 * plays or pauses in place. clickHolder keeps the holder of the row last clicked. A click on
 * another row resets that row first, and every getView call resets it if its video is not playing.
 * The play icon and the background both use startVideo and pauseVideo, which swap the frame, icon
 * and duration visibility.
 */
package com.example.miaowenzhao.notes.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import cn.bmob.v3.BmobUser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.example.miaowenzhao.notes.R;
import com.example.miaowenzhao.notes.entity.Community_db;
import com.example.miaowenzhao.notes.entity.MyUser;
import com.example.miaowenzhao.notes.uitls.BlurUtil;
import com.example.miaowenzhao.notes.uitls.Uitls;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunityAdapter extends BaseAdapter {

    /**
     * Null until setList is called, and getCount reports zero while it is null; setList does not
     * notify, so the caller calls notifyDataSetChanged after it.
     */
    private List<Community_db> list;

    /**
     * Read once when the adapter is built; every row shows this one user's avatar and nickname,
     * and a later sign-in or sign-out is not seen here.
     */
    private MyUser user = BmobUser.getCurrentUser(MyUser.class);

    /**
     * Holder of the row whose background was last clicked, or null; it is exposed through
     * getClickHolder.
     */
    private ViewHolder clickHolder;

    public void setList(List<Community_db> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 :  list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ViewHolder getClickHolder() {
        return clickHolder;
    }

    private static final String TAG = "CommunityAdapter";

    /**
     * Views of one row, cached in the row's tag; videoView is public so code holding the result of
     * getClickHolder can reach playback.
     */
    public class ViewHolder {
        public VideoView videoView;
        ImageView frameImg,playerImg,backImg;
        TextView durationView,nicknameView;
        CircleImageView circleView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Community_db community_db = list.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_item,parent,false);
            holder.videoView = convertView.findViewById(R.id.video_view);
            holder.frameImg = convertView.findViewById(R.id.frame_img);
            holder.playerImg = convertView.findViewById(R.id.player_img);
            holder.durationView = convertView.findViewById(R.id.duration_view);
            holder.circleView = convertView.findViewById(R.id.circle_view);
            holder.nicknameView = convertView.findViewById(R.id.nickname_view);
            holder.backImg = convertView.findViewById(R.id.back_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The target is bound to backImg, so a reused row cancels the load still on its way for
        // its earlier position.
        Glide.with(parent.getContext()).load(community_db.getFramePath()).asBitmap().into(new ViewTarget<ImageView, Bitmap>(holder.backImg) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The blurred copy is set instead of the delivered bitmap, so the background is a
                // blurred version of the same frame shown in frameImg.
                Bitmap blur = BlurUtil.doBlur(resource,30,20);
                holder.backImg.setImageBitmap(blur);
            }
        });
        // Visibility is set in both branches because a reused row can arrive in either state.
        if (user != null) {
            holder.circleView.setVisibility(View.VISIBLE);
            holder.nicknameView.setVisibility(View.VISIBLE);
            //url,圆形
            Glide.with(parent.getContext()).load(user.getIconPath()).into(holder.circleView);
            holder.nicknameView.setText(user.getNikeName());
        } else {
            holder.circleView.setVisibility(View.GONE);
            holder.nicknameView.setVisibility(View.GONE);
        }
        // The duration string is parsed and divided by 1000 with the remainder dropped, so 65400
        // becomes 65 before Uitls.getTime formats it.
        int time = Integer.parseInt(community_db.getVideoDuration()) / 1000;
        holder.durationView.setText(Uitls.getTime(time));
        Glide.with(parent.getContext()).load(community_db.getFramePath()).into(holder.frameImg);
        holder.playerImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN toggles, so one press toggles once; returning false leaves the
                // rest of the touch to the view's other handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (holder.videoView.isPlaying()) {
                        pauseVideo(holder);
                    } else {
                        startVideo(holder);
                    }
                }
                return false;
            }
        });
        //准备完毕事件
        holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });
        holder.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching rows resets the old row so its playback stops and its frame and play
                // icon come back.
                if (clickHolder != holder && clickHolder != null) {
                    resetVideoView(clickHolder);
                    clickHolder = holder;
                }
                if (holder.videoView.isPlaying()) {
                    pauseVideo(holder);
                } else {
                    startVideo(holder);
                }
                // The record's path is set on each click, and this row then becomes clickHolder.
                holder.videoView.setVideoPath(community_db.getPath());
                clickHolder = holder;
                // The background stops taking clicks until resetVideoView makes it clickable
                // again, so further toggling goes through playerImg.
                v.setClickable(false);
            }
        });
        holder.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the VideoView does not fall back
                // to its own error handling.
                holder.videoView.stopPlayback();
                return true;
            }
        });
        // A rebind of any position clears a clicked row that is paused or never started, which
        // also makes its background clickable again.
        if (clickHolder != null) {
            if (!clickHolder.videoView.isPlaying()) {
                //重置未在播放的视频
                resetVideoView(clickHolder);
                clickHolder = null;
            }
        }
        return convertView;
    }

    /**
     * Clears the path and stops playback, then restores the play icon, the frame and the
     * background's clickability; durationView is not touched here.
     */
    private void resetVideoView(ViewHolder viewHolder) {
        viewHolder.videoView.setVideoPath("");
        viewHolder.videoView.stopPlayback();
        viewHolder.playerImg.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        viewHolder.playerImg.setVisibility(View.VISIBLE);
        viewHolder.frameImg.setVisibility(View.VISIBLE);
        viewHolder.backImg.setClickable(true);
    }

    /**
     * Hides the frame and the duration so the video shows through, and switches the icon to pause.
     */
    private void startVideo(ViewHolder viewHolder) {
        viewHolder.videoView.start();
        viewHolder.frameImg.setVisibility(View.INVISIBLE);
        viewHolder.playerImg.setVisibility(View.VISIBLE);
        viewHolder.playerImg.setImageResource(R.drawable.ic_pause_black_24dp);
        viewHolder.durationView.setVisibility(View.INVISIBLE);
    }

    /**
     * Only pauses and swaps the icon; the frame stays hidden, so the paused picture remains in
     * view.
     */
    private void pauseVideo(ViewHolder viewHolder) {
        viewHolder.videoView.pause();
        viewHolder.playerImg.setImageResource(R.drawable.ic_play_arrow_black_24dp);
    }
}
