package com.obvenex.nontonsepakbolatv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.obvenex.nontonsepakbolatv.EuroSchedule;
import com.obvenex.nontonsepakbolatv.R;

import java.util.List;

/**
 * News list adapter. Each row shows the article's title, date and cover; a tap opens the article
 * in EuroSchedule, which offers to share it.
 */
public class ArtikelAdapter extends RecyclerView.Adapter<ArtikelAdapter.MovieHolder> {

    private RequestManager glide;
    Context context;
    List<ArtikelModel> movies;

    public ArtikelAdapter(Context context, List<ArtikelModel> movies, RequestManager glide) {
        this.context = context;
        this.movies = movies;
        this.glide = glide;
    }

    @Override public MovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieHolder(LayoutInflater.from(context).inflate(R.layout.row_theme, parent, false));
    }

    @Override public void onBindViewHolder(MovieHolder holder, int position) {
        final ArtikelModel artikel = movies.get(position);
        holder.bindData(artikel.Judul, artikel.Tanggal);
        glide.load(artikel.Cover).placeholder(R.drawable.tv_bola).into(holder.cover);
        holder.setItemClickListener(new ItemClickListener() {
            @Override public void onItemClick(View v, int pos) {
                // "urlartikel" makes EuroSchedule show the share item for this URL.
                Intent i = new Intent(context, EuroSchedule.class);
                i.putExtra("data", artikel.Url);
                i.putExtra("urlartikel", artikel.Url);
                context.startActivity(i);
            }
        });
    }

    @Override public int getItemCount() {
        return movies.size();
    }

    /**
     * A row_theme row: a title, a line below it and an image. HighlightAdapter uses it too.
     */
    static class MovieHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        TextView tvRating;
        ImageView cover;
        ItemClickListener itemClickListener;

        public MovieHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
            tvRating = (TextView) itemView.findViewById(R.id.rating);
            cover = (ImageView) itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);
        }

        void bindData(String title, String subtitle) {
            tvTitle.setText(title);
            tvRating.setText(subtitle);
        }

        public void setItemClickListener(ItemClickListener ic) {
            this.itemClickListener = ic;
        }

        @Override public void onClick(View view) {
            itemClickListener.onItemClick(view, getLayoutPosition());
        }
    }
}
