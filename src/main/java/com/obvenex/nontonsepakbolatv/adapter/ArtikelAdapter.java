/*
 * Binds the caller's article list to rows inflated from row_theme and held in
 * ThemeAdapter.MovieHolder. The list is read by position on each bind and for the count, so any
 * change to it needs the adapter to be notified.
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
 * News list adapter on ThemeAdapter's rows. Each row shows the article's title, date and cover; a
 * tap opens the article in EuroSchedule, which offers to share it.
 */
public class ArtikelAdapter extends RecyclerView.Adapter<ThemeAdapter.MovieHolder> {

    private RequestManager glide;
    Context context;
    List<ArtikelModel> articles;

    public ArtikelAdapter(Context context, List<ArtikelModel> articles, RequestManager glide) {
        this.context = context;
        this.articles = articles;
        this.glide = glide;
    }

    @Override public ThemeAdapter.MovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeAdapter.MovieHolder(LayoutInflater.from(context).inflate(R.layout.row_theme, parent, false));
    }

    @Override public void onBindViewHolder(ThemeAdapter.MovieHolder holder, int position) {
        final ArtikelModel artikel = articles.get(position);
        holder.tvTitle.setText(artikel.Judul);
        holder.tvSubtitle.setText(artikel.Tanggal);
        // Glide shows tv_bola until the cover arrives, and loading into a reused row's image view
        // replaces that view's earlier request.
        glide.load(artikel.Cover).placeholder(R.drawable.tv_bola).into(holder.getCoverImageView());
        // The listener is set again on every bind because holders are reused, and it captures this
        // position's artikel, so a reused row opens the article it now shows.
        holder.setItemClickListener(new ItemClickListener() {
            @Override public void onItemClick(View v, int pos) {
                // "urlartikel" makes EuroSchedule show the share item for this URL.
                Intent i = new Intent(context, EuroSchedule.class);
                // data is the page EuroSchedule loads; EuroScheduleTest shows that such a URL is
                // loaded with itself as the Referer header.
                i.putExtra("data", artikel.Url);
                i.putExtra("urlartikel", artikel.Url);
                context.startActivity(i);
            }
        });
    }

    @Override public int getItemCount() {
        return articles.size();
    }
}
