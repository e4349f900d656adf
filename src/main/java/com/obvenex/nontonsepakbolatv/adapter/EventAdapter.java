/*
 * Shows a list of EventModel rows in a RecyclerView and picks each row's layout from that item's
 * Type string. Binding the last row asks the load-more listener for more data once. The isLoading
 * flag then blocks further requests until notifyDataChanged clears it, so whoever appends rows
 * must call notifyDataChanged afterwards. Tapping a match row starts EuroSchedule with extras
 * built from that row's IdMatch.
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

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Integer> isPicLoad;
    List<EventModel> events;
    /**
     * The context this adapter was made with; the click intents below use it too.
     */
    Context context;
    /**
     * These view type codes are returned by getItemViewType and checked in onCreateViewHolder; any
     * unrecognised Type string maps to TYPE_LOAD.
     */
    public final int TYPE_MATCH = 0;
    public final int TYPE_LIVE_HEAD = 2;
    public final int TYPE_LOAD=1;
    private RequestManager glide;
    /**
     * isLoading stops repeat load-more calls while a fetch is pending; isMoreDataAvailable,
     * changed only through setMoreDataAvailable, stops them entirely while false.
     */
    boolean isLoading = false,isMoreDataAvailable = true;
    EventAdapter.OnLoadMoreListener loadMoreListener;

    /**
     * events is kept by reference, so changes made to that list appear after notifyDataChanged.
     */
    public EventAdapter(Context context, List<EventModel> events, RequestManager glide) {
        this.context = context;
        this.events = events;
        this.glide = glide;
        isPicLoad=new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Match rows inflate row_live and header rows inflate row_live_head; every other view type
        // gets row_load and a LoadHolder that binds nothing.
        return viewType==TYPE_MATCH?new EventAdapter.MovieHolder(inflater.inflate(R.layout.row_live, parent, false)):
                viewType==TYPE_LIVE_HEAD?new EventAdapter.MovieHolder2(inflater.inflate(R.layout.row_live_head, parent, false)):new EventAdapter.LoadHolder(inflater.inflate(R.layout.row_load,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This fires once per load. With 10 items, binding position 9 passes the 9 >= 9 test,
        // calls onLoadMore and sets isLoading, so binding position 9 again does nothing until
        // notifyDataChanged runs.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        if (getItemViewType(position) == TYPE_MATCH) {
            ((EventAdapter.MovieHolder) holder).bindData(events.get(position));
            ((EventAdapter.MovieHolder) holder).setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    // Any exception thrown while building or starting the intent is printed and
                    // swallowed, so a failed tap leaves the current screen in place.
                    try {
                        Intent i=new Intent(context,EuroSchedule.class);
                        Bundle data=new Bundle();
                        // Both extras come from the same IdMatch: "data" carries the full request
                        // URL and "urlmatch" carries the bare id.
                        data.putString("data","http://livescore-server.example/datalivematch?id="+events.get(position).IdMatch);
                        data.putString("urlmatch",events.get(position).IdMatch);
                        i.putExtras(data);
                        context.startActivity(i);
                    }
                    catch (Exception e)
                    {e.printStackTrace();}
                }
            });

        }
        // Header rows reuse EventModel and show its Home field as the heading text.
        if (getItemViewType(position) == TYPE_LIVE_HEAD) {
            ((EventAdapter.MovieHolder2) holder).bindData(events.get(position));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type must be non-null because equals is called on it; only "match" and "matchhead" are
        // recognised.
        return events.get(position).Type.equals("match") ? TYPE_MATCH : events.get(position).Type.equals("matchhead")?TYPE_LIVE_HEAD:TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        // The count covers header and loading rows too, since they sit in the same list as match
        // rows.
        return events.size();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataChanged(); called when DataLoading finishes */
    public void notifyDataChanged(){
        // Rebinding happens first, then isLoading is cleared, which lets the next bind of the last
        // row ask for more data again.
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * The adapter calls this when the last row is bound; isLoading stays true until the
     * implementer calls notifyDataChanged.
     */
    public interface OnLoadMoreListener{
        void onLoadMore();
    }

    public void setLoadMoreListener(EventAdapter.OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    /**
     * Holds a score row's views; the whole row is the click target and passes its current layout
     * position to the listener set during binding.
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

        void bindData(EventModel event) {
            scorehome.setText(event.ScoreHome);
            scoreaway.setText(event.ScoreAway);
            home.setText(event.Home);
            away.setText(event.Away);
            minute.setText(event.Minute);

        }

        public void setItemClickListener(ItemClickListener ic)
        {
            this.itemClickListener=ic;
        }

        @Override
        public void onClick(View view) {
            // The listener is only set in onBindViewHolder for match rows, so a click depends on
            // that bind having happened first.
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


        void bindData(EventModel event) {
            head.setText(event.Home);
        }

    }
    /**
     * Placeholder row for any unrecognised Type, used as the loading row; it holds no views and
     * binds no data.
     */
    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }
}
