/*
 * Shows one of four football pages on a single screen and reloads it when the user pulls down.
 * load() reads the page field: the live score, news and video pages fetch a JSON list through
 * Retrofit into the RecyclerView via loadList, while the TV schedule is fetched by URLLoader,
 * which reports back to the inner JadwalTv. JadwalTv and showList share the loading text, the
 * refresh spinner and the visibility of the two lists; after showList runs, at most one list is
 * visible, and an error hides both. The options menu is built from the PAGES and EURO_PAGES
 * tables, and each item's id is its index across them, so onCreateOptionsMenu and
 * onOptionsItemSelected must keep the same order.
 */
package com.obvenex.nontonsepakbolatv;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvenex.nontonsepakbolatv.adapter.ArtikelAdapter;
import com.obvenex.nontonsepakbolatv.adapter.ArtikelModel;
import com.obvenex.nontonsepakbolatv.adapter.HighlightAdapter;
import com.obvenex.nontonsepakbolatv.adapter.HighlightModel;
import com.obvenex.nontonsepakbolatv.adapter.LiveAdapter;
import com.obvenex.nontonsepakbolatv.adapter.LiveModel2;
import com.obvenex.nontonsepakbolatv.adapter.jadwal_tv_adapter;
import com.obvenex.nontonsepakbolatv.async.URLLoader;
import com.obvenex.nontonsepakbolatv.helper.DataCollection;
import com.obvenex.nontonsepakbolatv.helper.datahelper;
import com.obvenex.nontonsepakbolatv.network.ArtikelApi;
import com.obvenex.nontonsepakbolatv.network.HighlightApi;
import com.obvenex.nontonsepakbolatv.network.LivescoreApi;
import com.obvenex.nontonsepakbolatv.network.ServiceGenerator;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's start. Shows the page that the "page" extra names (jadwal, livescore, news, video),
 * the TV schedule when there is none. The options menu switches pages and opens the standings,
 * results and Euro pages in EuroSchedule and the themes in ThemesActivity.
 */
public class MainActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * loadList shows this in txt_loading when a list page fails or answers without a body, and the
     * tests compare against this constant.
     */
    static final String ERROR_TEXT = "Mohon Maaf belum bisa mengambil data, pull kebawah untuk refresh";
    /**
     * Each entry is {value of page, menu title}. A menu id below PAGES.length indexes this table,
     * so the order here is the order of the first menu items.
     */
    static final String[][] PAGES = {{"jadwal", "Jadwal TV"}, {"livescore", "Live Score"}, {"news", "Berita"}, {"video", "Highlight"}};
    // EuroSchedule's keys, each with its menu title.
    static final String[][] EURO_PAGES = {
            {"ks", "Klasemen Liga Spanyol"}, {"kit", "Klasemen Liga Italia"}, {"king", "Klasemen Liga Inggris"}, {"kj", "Klasemen Liga Jerman"},
            {"hs", "Hasil Liga Spanyol"}, {"hit", "Hasil Liga Italia"}, {"hing", "Hasil Liga Inggris"}, {"hj", "Hasil Liga Jerman"},
            {"gr", "Euro: Fase Grup"}, {"16", "Euro: 16 Besar"}, {"qf", "Euro: Perempat Final"}, {"sf", "Euro: Semifinal"}, {"f", "Euro: Final"}};

    /**
     * Set from the intent in onCreate and from the menu, and read again by load() on every pull;
     * any value other than livescore, news or video loads the schedule.
     */
    String page;
    TextView txtloading;
    SwipeRefreshLayout sw;
    ListView listjadwal;
    RecyclerView recyclerView;
    /**
     * One instance for the activity's life: URLLoader gets it for the schedule, and loadList
     * borrows its loading and error display.
     */
    final JadwalTv jadwalTv = new JadwalTv();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.mToolbar);
        setSupportActionBar(toolbar);
        try {
            // The theme image is a PNG in the app's private files, named by the first entry of
            // datahelper.getTheme; a missing file throws FileNotFoundException, an IOException,
            // which the catch below takes.
            FileInputStream inputStream = openFileInput(datahelper.getTheme(getApplicationContext()).get(0) + ".png");
            toolbar.setBackground(Drawable.createFromStream(inputStream, null));
            inputStream.close();
        } catch (IOException e) {
            // No theme image saved: the toolbar keeps its layout background.
        }
        txtloading = (TextView) findViewById(R.id.txt_loading);
        listjadwal = (ListView) findViewById(R.id.listjadwal);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Gives the three list pages a 2-pixel divider between rows.
        recyclerView.addItemDecoration(new VerticalLineDecorator(2));
        sw = (SwipeRefreshLayout) findViewById(R.id.refreshswipelist);
        sw.setOnRefreshListener(this);
        // Both lists sit in one frame, so the pull starts only when the one shown is at its top.
        sw.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // When listjadwal is not visible, including after an error hides both lists, the
                // RecyclerView is the one tested.
                return (listjadwal.getVisibility() == View.VISIBLE ? listjadwal : recyclerView).canScrollVertically(-1);
            }
        });
        // The tests expect an hourly alarm aimed at siaranbolareceiver to be set once the activity
        // has started.
        datahelper.startJobs(getApplicationContext());
        page = getIntent().getStringExtra("page");
        // getStringExtra gives null when the extra is absent, so a plain launch falls back to the
        // schedule.
        if (page == null) {
            page = "jadwal";
        }
        load();
    }

    @Override
    public void onRefresh() {
        load();
    }

    /**
     * Each call builds a new list and a new adapter, so a pull replaces the rows instead of adding
     * to them; the old adapter stays attached until the new answer arrives.
     */
    private void load() {
        if (page.equals("livescore")) {
            List<LiveModel2> matches = new ArrayList<>();
            // Today's date in the device's time zone, formatted with Locale.US so the digits stay
            // ASCII, e.g. 2026-12-19.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            loadList(ServiceGenerator.createService(LivescoreApi.class).getMatchList2(today, getString(R.string.livescore_key)),
                    matches, new LiveAdapter(this, matches, Glide.with(this)));
        } else if (page.equals("news")) {
            List<ArtikelModel> articles = new ArrayList<>();
            // Offset 0 asks for the first batch; the tests see the request as /grabnews?offset=0.
            loadList(ServiceGenerator.createService(ArtikelApi.class).getArtikel(0), articles, new ArtikelAdapter(this, articles, Glide.with(this)));
        } else if (page.equals("video")) {
            List<HighlightModel> videos = new ArrayList<>();
            loadList(ServiceGenerator.createService(HighlightApi.class).getHighlight(0), videos, new HighlightAdapter(this, videos, Glide.with(this)));
        } else {
            // The schedule does not go through loadList; URLLoader reports to jadwalTv itself.
            new URLLoader(jadwalTv).execute();
        }
    }

    /**
     * Shows the answer's rows in the RecyclerView through the adapter, which holds items.
     */
    private <T> void loadList(Call<List<T>> call, final List<T> items, final RecyclerView.Adapter<?> adapter) {
        // Only the text and the spinner change here, so the previous page's rows stay visible
        // while the request runs.
        jadwalTv.displayLoading();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callback on the main thread, where the views can be touched.
        call.enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                // A non-2xx status such as a 404, or a body that parses to null, counts as an
                // error. An empty array "[]" succeeds and shows an empty, visible list.
                if (response.isSuccessful() && response.body() != null) {
                    // items is the same list the adapter was built on, so filling it before
                    // setAdapter lets the adapter see every row when it is attached, with no
                    // notify call.
                    items.addAll(response.body());
                    recyclerView.setAdapter(adapter);
                    showList(recyclerView);
                } else {
                    jadwalTv.displayerror(ERROR_TEXT);
                }
            }

            @Override
            public void onFailure(Call<List<T>> call, Throwable t) {
                // Connection errors and bodies that Gson cannot parse arrive here instead of in
                // onResponse.
                jadwalTv.displayerror(ERROR_TEXT);
            }
        });
    }

    /**
     * Pass one of the two lists to show it and hide the other; pass null to hide both. Either way
     * the loading text is cleared and the spinner stops.
     */
    private void showList(View list) {
        txtloading.setText("");
        sw.setRefreshing(false);
        listjadwal.setVisibility(list == listjadwal ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(list == recyclerView ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the loading text, an error or the schedule. URLLoader reports the schedule's download
     * to it, and the other pages use its loading and error texts.
     */
    public class JadwalTv {
        public void displayLoading() {
            txtloading.setText("Loading...");
            sw.setRefreshing(true);
        }

        public void displayerror(String message) {
            // showList clears the text, so the message must be set after it.
            showList(null);
            txtloading.setText(message);
        }

        /**
         * In the tests, an answer for two days with two matches and one match gives five rows:
         * each day's header followed by its matches.
         */
        public void displayJadwal(HashMap<String, String[][]> datamatch, ArrayList<String[]> group, String status) {
            // The adapter is also the click listener: a tap on a match row adds it to the calendar.
            jadwal_tv_adapter adapter = new jadwal_tv_adapter(new DataCollection(datamatch, group, 0), MainActivity.this);
            listjadwal.setAdapter(adapter);
            listjadwal.setOnItemClickListener(adapter);
            showList(listjadwal);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An item's id is its place in this menu: the pages, then EuroSchedule's keys, then themes.
        int id = 0;
        for (String[] p : PAGES) {
            // Java evaluates arguments from left to right, so the item id and its order get the
            // same value before id is incremented: pages take 0 to 3, and EuroSchedule's keys take
            // 4 to 16.
            menu.add(Menu.NONE, id, id++, p[1]);
        }
        for (String[] p : EURO_PAGES) {
            menu.add(Menu.NONE, id, id++, p[1]);
        }
        // Tema takes id 17, which is PAGES.length plus EURO_PAGES.length, so 18 items in all; only
        // the final else reaches it.
        menu.add(Menu.NONE, id, id, "Tema");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Pages switch in place and reload. Ids 4 to 16 drop PAGES.length to index EURO_PAGES; for
        // example, id 13 gives EURO_PAGES[9], key "16".
        if (id < PAGES.length) {
            page = PAGES[id][0];
            load();
        } else if (id < PAGES.length + EURO_PAGES.length) {
            startActivity(new Intent(this, EuroSchedule.class).putExtra("data", EURO_PAGES[id - PAGES.length][0]));
        } else {
            startActivity(new Intent(this, ThemesActivity.class));
        }
        // Every item counts as handled, including ids that reach the else branch.
        return true;
    }
}
