/*
 * Shows theme choices in a RecyclerView that mixes theme rows and loading rows, with the row kind
 * taken from each ThemeModel's Type. Binding the last row asks the registered OnLoadMoreListener
 * for more data once; isLoading stays set until notifyDataChanged clears it. Tapping a theme row
 * opens a confirmation dialog, and its YES button passes that theme's name, cover, color and free
 * flag to ThemesActivity.saveTheme. The static defaulttheme is read when the adapter is built, and
 * the holders use it to mark the current default theme.
 */
package com.obvenex.nontonsepakbolatv.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.obvenex.nontonsepakbolatv.R;
import com.obvenex.nontonsepakbolatv.ThemesActivity;
import com.obvenex.nontonsepakbolatv.helper.datahelper;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RequestManager glide;
    Context context;
    List<ThemeModel> themes;
    ThemesActivity tm;
    /**
     * Static because the static MovieHolder class reads it without an adapter reference; every new
     * ThemeAdapter overwrites it for all holders.
     */
    static String defaulttheme;

    /**
     * Row kinds: TYPE_THEME for models whose Type is "news", TYPE_LOAD for every other Type.
     */
    public final int TYPE_THEME = 0;
    public final int TYPE_LOAD = 1;
    OnLoadMoreListener loadMoreListener;
    /**
     * isLoading stops the load-more callback from firing again while a page is pending;
     * isMoreDataAvailable lets the owner stop paging through setMoreDataAvailable.
     */
    boolean isLoading = false, isMoreDataAvailable = true;

    List<Integer> isPicLoad;

    public ThemeAdapter(Context context, List<ThemeModel> themes, RequestManager glide, ThemesActivity tm) {
        this.context = context;
        this.themes = themes;
        this.glide = glide;
        this.isPicLoad = new ArrayList<>();

        this.tm = tm;

        // get(0) needs the theme list from datahelper to hold at least one entry, or construction
        // throws.
        defaulttheme = datahelper.getTheme(context).get(0);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Any view type other than TYPE_THEME gets the loading row layout.
        return (viewType == TYPE_THEME)? new MovieHolder(inflater.inflate(R.layout.row_theme, parent, false)):new LoadHolder(inflater.inflate(R.layout.row_load, parent, false));
    }

    /**
     * isGratis only changes the message text; both cases share the title and the YES handler, and
     * saveTheme also receives IsFree to act on.
     */
    public void showDialog(boolean isGratis, final int position){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (isGratis){
            builder.setTitle("Ganti Theme");
            builder.setMessage("Apakah Anda ingin berganti ke theme ini? (perlu restart)");
        }else{
            builder.setTitle("Ganti Theme");
            builder.setMessage("Anda perlu melihat satu iklan video untuk mengaktifkan theme ini (perlu restart), mau lihat iklan sekarang?");
        }

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Reads the entry at the captured position when YES is pressed, not when the
                // dialog opened.
                tm.saveTheme(themes.get(position).ThemeName,themes.get(position).Cover,themes.get(position).BgColor,themes.get(position).IsFree);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("NO",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fires while binding the last index, for example position 9 of 10 items. isLoading is set
        // before the call so rebinding that row cannot request the same page twice.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        if (getItemViewType(position) == TYPE_THEME) {
            ((MovieHolder) holder).bindData(themes.get(position));

            ImageView imageView = ((MovieHolder) holder).getCoverImageView();

            // The tv_bola drawable is shown until Glide has loaded the Cover image into the row.
            glide.load(themes.get(position).Cover)
                    .placeholder(R.drawable.tv_bola)
                    .into(imageView);

            ((MovieHolder) holder).setItemClickListener(new ItemClickListener() {
                @Override public void onItemClick(View v, int pos) {
                    try {
                        // pos is the holder's layout position at click time; any exception raised
                        // while building the dialog is printed and the tap is ignored.
                        showDialog(themes.get(position).IsFree,pos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override public int getItemViewType(int position) {
        // Type must not be null, or equals throws; a model built as new ThemeModel with any other
        // string becomes a loading row.
        return themes.get(position).Type.equals("news")? TYPE_THEME : TYPE_LOAD;
    }

    @Override public int getItemCount() {
        return themes.size();
    }

    static class MovieHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView cover;
        ItemClickListener itemClickListener;

        public MovieHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
            tvSubtitle = (TextView) itemView.findViewById(R.id.rating);
            cover = (ImageView) itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);
        }

        public ImageView getCoverImageView() {
            return cover;
        }

        void bindData(ThemeModel theme) {
            tvTitle.setText(theme.Name);

            // Compares against the static default name, so only the row whose ThemeName matches
            // shows "default"; ThemeName must not be null.
            if (theme.ThemeName.equals(defaulttheme)){
                tvSubtitle.setText("default");
            }else{
                tvSubtitle.setText("");
            }
        }

        public void setItemClickListener(ItemClickListener ic)
        {
            this.itemClickListener=ic;
        }

        @Override
        public void onClick(View view) {
            // Depends on onBindViewHolder having set itemClickListener first, which it does for
            // every theme row.
            itemClickListener.onItemClick(view,getLayoutPosition());
        }
    }

    static class LoadHolder extends RecyclerView.ViewHolder{
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged(){
        notifyDataSetChanged();
        // Cleared after notifying so that the next bind of the last row can request another page.
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
