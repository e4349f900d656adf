/*
 * Binds a list of LineupModel rows to a RecyclerView, choosing between a match layout, a header
 * layout and a loading row from each item's Type. Reaching the last row triggers a single
 * onLoadMore call and sets isLoading. Only notifyDataChanged resets that flag, after it refreshes
 * the whole list. A tap on a match row opens EuroSchedule with a URL and id taken from that row's
 * IdMatch.
 */
package com.obvenex.nontonsepakbolatv.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.obvenex.nontonsepakbolatv.EuroSchedule;
import com.obvenex.nontonsepakbolatv.R;

import java.util.ArrayList;
import java.util.List;

public class LineupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Integer> isPicLoad;
    List<LineupModel> lineups;
    /**
     * The context this adapter was made with; the click intent uses it.
     */
    Context context;
    /**
     * These codes link getItemViewType to onCreateViewHolder; every Type other than "match" or
     * "matchhead" becomes TYPE_LOAD.
     */
    public final int TYPE_MATCH = 0;
    public final int TYPE_LIVE_HEAD = 2;
    public final int TYPE_LOAD=1;
    private RequestManager glide;
    /**
     * isLoading guards against duplicate onLoadMore calls; a false isMoreDataAvailable turns
     * load-more off until it is set true again.
     */
    boolean isLoading = false,isMoreDataAvailable = true;
    LineupAdapter.OnLoadMoreListener loadMoreListener;

    /**
     * lineups is held by reference, and edits to it show after notifyDataChanged.
     */
    public LineupAdapter(Context context, List<LineupModel> lineups, RequestManager glide) {
        this.context = context;
        this.lineups = lineups;
        this.glide = glide;
        isPicLoad=new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // The nested ternary gives row_live to TYPE_MATCH and row_live_head to TYPE_LIVE_HEAD;
        // everything else gets row_load.
        return viewType==TYPE_MATCH?new LineupAdapter.MovieHolder(inflater.inflate(R.layout.row_live, parent, false)):
                viewType==TYPE_LIVE_HEAD?new LineupAdapter.MovieHolder2(inflater.inflate(R.layout.row_live_head, parent, false)):new LineupAdapter.LoadHolder(inflater.inflate(R.layout.row_load,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With 5 rows, only positions 4 and above meet the test; the first such bind calls
        // onLoadMore, and the guard stays shut until notifyDataChanged.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        if (getItemViewType(position) == TYPE_MATCH) {
            ((LineupAdapter.MovieHolder) holder).bindData(lineups.get(position));
            ((LineupAdapter.MovieHolder) holder).setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {

                        // Nothing catches exceptions here, so a failure in startActivity
                        // propagates out of the click handler.
                        Intent i=new Intent(context,EuroSchedule.class);
                        Bundle data=new Bundle();
                        // "data" gets the request URL ending in IdMatch, and "urlmatch" gets
                        // IdMatch by itself.
                        data.putString("data","http://livescore-server.example/datalivematch?id="+lineups.get(position).IdMatch);
                        data.putString("urlmatch",lineups.get(position).IdMatch);
                        i.putExtras(data);
                        context.startActivity(i);

                }
            });

        }
        // Header rows show the LineupModel's Home field as their title.
        if (getItemViewType(position) == TYPE_LIVE_HEAD) {
            ((LineupAdapter.MovieHolder2) holder).bindData(lineups.get(position));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type must not be null because equals is called on it.
        return lineups.get(position).Type.equals("match") ? TYPE_MATCH : lineups.get(position).Type.equals("matchhead")?TYPE_LIVE_HEAD:TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        // Headers and loading rows count as items because all of them live in lineups.
        return lineups.size();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataChanged(); called when DataLoading finishes */
    public void notifyDataChanged(){
        // The refresh happens before the flag is cleared, so the next bind of the last row can
        // request data again.
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * Called from onBindViewHolder when the last row is bound; the implementer calls
     * notifyDataChanged once new rows are in.
     */
    public interface OnLoadMoreListener{
        void onLoadMore();
    }

    public void setLoadMoreListener(LineupAdapter.OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    /**
     * Match-row holder that registers itself as the row's click handler and passes
     * getLayoutPosition to the listener assigned during binding.
     */
    static class MovieHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView scoreaway,scorehome;
        TextView home,away,minute;
        ImageView cover;
        ItemClickListener itemClickListener;

        public MovieHolder(View itemView) {
            super(itemView);
            scoreaway = (TextView) itemView.findViewById(R.id.scoreaway);
            scorehome = (TextView) itemView.findViewById(R.id.scorehome);
            home = (TextView) itemView.findViewById(R.id.home);
            away = (TextView) itemView.findViewById(R.id.away);
            minute = (TextView) itemView.findViewById(R.id.liveminute);
            cover = (ImageView)itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);
        }

        public ImageView getCoverImageView() {
            return cover;
        }

        /**
         * Copies the five display strings straight into their text views, with no formatting.
         */
        void bindData(LineupModel lineup) {
            scorehome.setText(lineup.ScoreHome);
            scoreaway.setText(lineup.ScoreAway);
            home.setText(lineup.Home);
            away.setText(lineup.Away);
            minute.setText(lineup.Minute);

        }

        public void setItemClickListener(ItemClickListener ic)
        {
            this.itemClickListener=ic;
        }

        @Override
        public void onClick(View view) {
            // itemClickListener is assigned only in onBindViewHolder, so a click depends on a
            // prior bind as a match row.
            itemClickListener.onItemClick(view,getLayoutPosition());
        }
    }

    static class MovieHolder2 extends RecyclerView.ViewHolder {


        TextView head;
        ItemClickListener itemClickListener;

        public MovieHolder2(View itemView) {
            super(itemView);
            head = (TextView) itemView.findViewById(R.id.headlivetext);
        }


        void bindData(LineupModel lineup) {
            head.setText(lineup.Home);
        }

    }
    /**
     * Empty holder used for the loading row and for any unrecognised Type.
     */
    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }
}
