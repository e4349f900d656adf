/*
 * Drives a RecyclerView of LiveModel2 items, mapping each item's type string to one of five row
 * kinds: match, league header, event, lineup or loading. Binding the last row requests more data
 * once through OnLoadMoreListener. The isLoading flag holds until notifyDataChanged refreshes the
 * list. Match rows split a combined score string, colour the minute by match state, and on tap
 * start EuroSchedule with the match's integer id.
 */
package com.obvenex.nontonsepakbolatv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Integer> isPicLoad;
    List<LiveModel2> matches;
    /**
     * The context this adapter was made with; match clicks start activities from it.
     */
    Context context;
    public final int TYPE_MATCH = 0;
    public final int TYPE_LIVE_HEAD = 2;
    /**
     * Event and lineup rows both use MovieHolder3 but inflate different layouts, row_event and
     * row_lineup.
     */
    public final int TYPE_EVENT = 3;
    public final int TYPE_LINEUP = 4;
    public final int TYPE_LOAD=1;
    private RequestManager glide;
    /**
     * isLoading prevents repeat onLoadMore calls until notifyDataChanged; isMoreDataAvailable, set
     * via setMoreDataAvailable, turns the mechanism off while false.
     */
    boolean isLoading = false,isMoreDataAvailable = true;
    LiveAdapter.OnLoadMoreListener loadMoreListener;

    /**
     * matches is kept by reference, and updates to it appear after notifyDataChanged.
     */
    public LiveAdapter(Context context, List<LiveModel2> matches, RequestManager glide) {
        this.context = context;
        this.matches = matches;
        this.glide = glide;
        isPicLoad=new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Checks run in order: match gives row_live, event gives row_event, lineup gives
        // row_lineup, and matchhead gives row_live_head; anything else falls through to row_load.
        return viewType==TYPE_MATCH?new LiveAdapter.MovieHolder(inflater.inflate(R.layout.row_live, parent, false)):
                viewType==TYPE_EVENT?new LiveAdapter.MovieHolder3(inflater.inflate(R.layout.row_event, parent, false)):
                        viewType==TYPE_LINEUP?new LiveAdapter.MovieHolder3(inflater.inflate(R.layout.row_lineup, parent, false)):
                                viewType==TYPE_LIVE_HEAD?new LiveAdapter.MovieHolder2(inflater.inflate(R.layout.row_live_head, parent, false)):new LiveAdapter.LoadHolder(inflater.inflate(R.layout.row_load,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With 20 items, binding position 19 calls onLoadMore once and sets isLoading; scrolling
        // back to it does nothing more until notifyDataChanged runs.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        if (getItemViewType(position) == TYPE_MATCH) {
            ((LiveAdapter.MovieHolder) holder).bindData(matches.get(position));
            ((LiveAdapter.MovieHolder) holder).setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    // Exceptions while building or starting the intent are printed and ignored, so
                    // the tap has no visible effect.
                    try {
                        Intent i = new Intent(context, EuroSchedule.class);
                        Bundle data = new Bundle();
                        // The integer id builds the "data" URL and is also stored as an int extra
                        // under "idmatch"; for id 123 the URL ends in obj=123.
                        data.putString("data", "https://livescore-server.example/viewmatch?obj=" + matches.get(position).id);
                        data.putInt("idmatch", matches.get(position).id);
                        i.putExtras(data);
                        context.startActivity(i);
                    }
                    catch (Exception e)
                    {e.printStackTrace();}

                }
            });

        }
        // Header rows display the item's leagueName.
        if (getItemViewType(position) == TYPE_LIVE_HEAD) {
            ((LiveAdapter.MovieHolder2) holder).bindData(matches.get(position));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The chain tries "match", "event", "lineup" and then "matchhead"; any other value,
        // including an empty string, gives TYPE_LOAD. type must be non-null because equals is
        // called on it.
        return matches.get(position).type.equals("match") ? TYPE_MATCH : matches.get(position).type.equals("event") ? TYPE_EVENT : matches.get(position).type.equals("lineup") ? TYPE_LINEUP : matches.get(position).type.equals("matchhead")?TYPE_LIVE_HEAD:TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        // Header, event, lineup and loading rows all count, since they share the matches list.
        return matches.size();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataChanged(); called when DataLoading finishes */
    public void notifyDataChanged(){
        // The list is refreshed before isLoading is cleared, which re-arms the load-more check for
        // the new last row.
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * The implementer fetches and appends rows, then calls notifyDataChanged; until then the
     * adapter sends no further requests.
     */
    public interface OnLoadMoreListener{
        void onLoadMore();
    }

    public void setLoadMoreListener(LiveAdapter.OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    /**
     * Match-row holder; the row view sends clicks here, and they are forwarded with
     * getLayoutPosition to the listener set in onBindViewHolder.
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

        void bindData(LiveModel2 match) {

            // scoreAway holds the full score as "home - away"
            String[] s=match.scoreAway.split("-");
            String b="",a="";

            // "2 - 1" splits into "2 " and " 1", and trimming gives home 2 and away 1. A string
            // with no hyphen, such as "vs", goes whole into the home score and leaves the away
            // score empty. Extra hyphens beyond the first split are ignored.
            if (s.length>1) {
                b=s[0].trim();
                a=s[1].trim();
            }
            else {
                b=match.scoreAway;
            }
            scorehome.setText(b);
            scoreaway.setText(a);
            home.setText(match.teamHomeName);
            away.setText(match.teamAwayName);
            // The minute is always shown with an apostrophe appended, so "45" shows as 45' and
            // "FT" shows as FT'.
            minute.setText(match.minute+"'");
            // The trimmed minute is compared exactly with "FT": " FT " turns red, while "45" or
            // "HT" stay green.
            if (!match.minute.trim().equals("FT"))
                minute.setTextColor(Color.GREEN);
            else
                minute.setTextColor(Color.RED);


        }

        public void setItemClickListener(ItemClickListener ic)
        {
            this.itemClickListener=ic;
        }

        @Override
        public void onClick(View view) {
            // The listener comes only from the match-row bind in onBindViewHolder, so a click
            // depends on that bind having run.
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


        /**
         * Header rows show only the league name; the other LiveModel2 fields are not used here.
         */
        void bindData(LiveModel2 match) {
            head.setText(match.leagueName);

        }

    }
    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder shared by event and lineup rows; it looks up home, away and minute by the same ids in
     * both layouts.
     */
    static class MovieHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView home,away,minute;
        ImageView cover;
        ItemClickListener itemClickListener;

        public MovieHolder3(View itemView) {
            super(itemView);
            home = (TextView) itemView.findViewById(R.id.home);
            away = (TextView) itemView.findViewById(R.id.away);
            minute = (TextView) itemView.findViewById(R.id.liveminute);
        }

        public ImageView getCoverImageView() {
            return cover;
        }

        /**
         * Fills the three text views from a LiveModel, not a LiveModel2, using its Home, Away and
         * Minute strings unchanged.
         */
        void bindData(LiveModel match) {
            home.setText(match.Home);
            away.setText(match.Away);
            minute.setText(match.Minute);

        }

        public void setItemClickListener(ItemClickListener ic)
        {
            this.itemClickListener=ic;
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(view,getLayoutPosition());
        }
    }
}
