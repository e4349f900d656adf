/*
 * Feeds a ListView with a TV match schedule held in a DataCollection, where each position is
 * either a "header" row naming a day or a "match" row with teams, time and channel. getView
 * inflates the layout for each kind once and caches its TextViews as view tags, so recycled rows
 * skip findViewById. Tapping a match row opens the calendar's insert-event screen, filled from the
 * same row and lasting 90 minutes.
 */
package com.obvenex.nontonsepakbolatv.adapter;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvenex.nontonsepakbolatv.R;
import com.obvenex.nontonsepakbolatv.helper.DataCollection;
import com.obvenex.nontonsepakbolatv.helper.datahelper;

public class jadwal_tv_adapter extends BaseAdapter implements AdapterView.OnItemClickListener{

    private Context con;
    /**
     * Row-type ids; getViewTypeCount returns 2 to match them, which lets ListView hand back only a
     * convertView of the same kind.
     */
    private static final int MATCH = 0;
    private static final int HARI = 1;
    private DataCollection dt;

    public jadwal_tv_adapter(DataCollection dt, Context con){
        this.dt = dt;
        this.con = con;

    }

    @Override
    public int getCount() {
        // Counts header and match rows together.
        return dt.getRealSize();
    }
    @Override
    public int getViewTypeCount() {

        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        // "header" gives HARI; "match" and any other type value give MATCH.
        int type = MATCH;
        if (dt.getTypeView(position) !="match") {
            if (dt.getTypeView(position) == "header"){
                type = HARI;
            }

        }
        return type;
    }

    @Override
    public Object getItem(int position) {

        return dt.getMatchInfo(position);
    }
    @Override
    public long getItemId(int position) {

        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        TextView match = null, jam =null, tv=null, hari = null;
        // A fresh view stores each TextView as a tag keyed by its own id, so the recycled branch
        // below can fetch it again by that id.
        if (v == null) {

            LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (dt.getTypeView(position)=="match"){
                v = vi.inflate(R.layout.jadwal_tv_pertandingan2, null);
                match = v.findViewById(R.id.item_match);
                jam = v.findViewById(R.id.item_match_jam);
                tv = v.findViewById(R.id.item_match_tv);
                v.setTag(R.id.item_match,match);
                v.setTag(R.id.item_match_jam,jam);
                v.setTag(R.id.item_match_tv,tv);
            }else if (dt.getTypeView(position)=="header"){
                v = vi.inflate(R.layout.jadwal_tv_header, null);
                hari = v.findViewById(R.id.jadwal_tv_head);
                v.setTag(R.id.jadwal_tv_head,hari);
            }
        } else {

            if (dt.getTypeView(position)=="match"){
                match = (TextView) v.getTag(R.id.item_match);
                jam = (TextView) v.getTag(R.id.item_match_jam);
                tv = (TextView) v.getTag(R.id.item_match_tv);
            }else if (dt.getTypeView(position)=="header"){
                hari = (TextView) v.getTag(R.id.jadwal_tv_head);
            }

        }
        if (dt.getTypeView(position)=="match") {
            match.setText(dt.getStringMatch(position));
            tv.setText(dt.getStringTv(position));
            jam.setText(dt.getStringWaktu(position));

        }else if (dt.getTypeView(position)=="header"){

            // Guards the header path, where hari stays null if the row's type matched neither
            // kind.
            if (hari!=null && dt!=null){
                hari.setText(dt.getStringHari(position));

            }

        }

        return v;
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
        // Only match rows react; taps on day headers do nothing.
        if (dt.getTypeView(position)=="match") {
            try {
                Intent calIntent = new Intent(Intent.ACTION_INSERT);
                calIntent.setType("vnd.android.cursor.item/event");
                calIntent.putExtra(CalendarContract.Events.TITLE, dt.getStringMatch(position));
                calIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, dt.getStringTv(position));
                calIntent.putExtra(CalendarContract.Events.DESCRIPTION, dt.getStringMatch(position));

                // The start time comes from datahelper.extractCalendar using the row's day and
                // time, and the end adds 90*60*1000 = 5,400,000 ms, which is 90 minutes.
                calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, datahelper.extractCalendar(dt.getStringHari(position), dt.getStringWaktu(position)));
                calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, datahelper.extractCalendar(dt.getStringHari(position), dt.getStringWaktu(position))+90*60*1000);

                con.startActivity(calIntent);
            }catch ( Exception e ) {
                // Covers failures such as a date that cannot be parsed or no app that handles the
                // insert intent; these are printed and the tap is ignored.
                e.printStackTrace();
            }
        }
    }
}
