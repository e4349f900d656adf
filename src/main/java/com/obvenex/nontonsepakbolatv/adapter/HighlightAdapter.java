/*
 * Binds the caller's highlight list to row_theme rows in ThemeAdapter.MovieHolder, with the title,
 * the channel and time joined into a subtitle, and the thumbnail shown through Glide. The list is
 * read by position on each bind and for the count.
 */
package com.obvenex.nontonsepakbolatv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.obvenex.nontonsepakbolatv.EuroSchedule;
import com.obvenex.nontonsepakbolatv.R;

import java.util.List;

/**
 * Highlight list adapter on ThemeAdapter's rows. Each row shows the video's title, channel and
 * time and its thumbnail; a tap opens the video page in EuroSchedule.
 */
public class HighlightAdapter extends RecyclerView.Adapter<ThemeAdapter.MovieHolder> {

    private RequestManager glide;
    Context context;
    List<HighlightModel> videos;

    public HighlightAdapter(Context context, List<HighlightModel> videos, RequestManager glide) {
        this.context = context;
        this.videos = videos;
        this.glide = glide;
    }

    @Override public ThemeAdapter.MovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeAdapter.MovieHolder(LayoutInflater.from(context).inflate(R.layout.row_theme, parent, false));
    }

    @Override public void onBindViewHolder(ThemeAdapter.MovieHolder holder, int position) {
        final HighlightModel video = videos.get(position);
        holder.tvTitle.setText(video.Judul);
        // For example, channel "A" and time "B" give "A - B".
        holder.tvSubtitle.setText(video.NamaChannel + " - " + video.Waktu);
        glide.load(video.Thumbnails).placeholder(R.drawable.tv_bola).into(holder.getCoverImageView());
        // The listener is set again on every bind because holders are reused, and it captures this
        // position's video.
        holder.setItemClickListener(new ItemClickListener() {
            @Override public void onItemClick(View v, int pos) {
                Intent i = new Intent(context, EuroSchedule.class);
                i.putExtra("data", "https://www.youtube.com/watch?v=" + video.Id);
                context.startActivity(i);
            }
        });
    }

    @Override public int getItemCount() {
        return videos.size();
    }
}
