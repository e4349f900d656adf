/*
 * Loads the TV schedule JSON in the background and hands it to MainActivity.JadwalTv for display.
 * onPreExecute shows the loading state, doInBackground downloads datahelper.URL_JADWAL, and
 * onPostExecute turns each day into a header row followed by that day's match rows before calling
 * displayJadwal. Network and parse failures go to displayerror with a pull-to-refresh hint. The
 * JadwalTv target comes from the constructor and must exist before execute, because onPreExecute
 * uses it at once.
 */
package com.obvenex.nontonsepakbolatv.async;

import android.os.AsyncTask;

import com.obvenex.nontonsepakbolatv.MainActivity;
import com.obvenex.nontonsepakbolatv.helper.datahelper;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class URLLoader extends AsyncTask<String, String, String> {

    private MainActivity.JadwalTv dtc;

    protected void onPreExecute() {
        super.onPreExecute();
        dtc.displayLoading();

    }

    @Override
    protected String doInBackground(String... urldownload) {
        // An empty string marks a failed download, and onPostExecute checks for it.
        String result = "";

        try {
            result = datahelper.downloadURL(datahelper.URL_JADWAL);
        } catch (SocketTimeoutException e) {
            dtc.displayerror("Koneksi timeout, pull kebawah untuk refresh");
            e.printStackTrace();
        }
        catch (Exception e) {
            dtc.displayerror("Mohon Maaf belum bisa mengambil data, pull kebawah untuk refresh");
        }

        return result;
    }

    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Only a non-empty response is parsed; otherwise the generic error is shown.
        if (result != "") {
            try {


                JSONObject json = new JSONObject(result);
                String status = json.getString("status");
                HashMap<String, String[][]> datamatch = new HashMap<String, String[][]>();
                JSONArray listhari = json.getJSONArray("data");
                ArrayList<String[]> group = new ArrayList<String[]>();
                for (int i = 0; i < listhari.length(); i++) {

                    String hari = listhari.getJSONObject(i).getString("hari");

                    JSONArray listmatch = listhari.getJSONObject(i).getJSONArray("datamatch");

                    // Every row is {time, channel, match, day, kind}; a header row fills only the
                    // day. For example, a day with two matches gives three rows: the header, then
                    // two match rows that each repeat the day.
                    group.add(new String[]{"", "", "", hari, "header"});
                    for (int j = 0; j < listmatch.length(); j++) {

                        String waktu = listmatch.getJSONObject(j).getString("waktu");
                        String tv = listmatch.getJSONObject(j).getString("tv");
                        String match = listmatch.getJSONObject(j).getString("match");


                        // The channel name is trimmed because it appears as the event location and
                        // in the row text.
                        group.add(new String[]{waktu, tv.trim(), match, hari, "match"});

                    }

                }
                // The status string is passed along unchecked, and displayJadwal decides what to
                // do with it.
                dtc.displayJadwal(datamatch, group, status);


            } catch (JSONException e) {
                e.printStackTrace();
                // A reply with no "status" or "data" key, or a day with no "datamatch" array, ends
                // up here.
                dtc.displayerror("Mohon Maaf belum bisa mengambil data, pull kebawah untuk refresh");
            }
        } else {
            dtc.displayerror("Mohon Maaf belum bisa mengambil data, pull kebawah untuk refresh");

        }

    }

    public URLLoader(MainActivity.JadwalTv dtc){
        this.dtc = dtc;
    }

}
