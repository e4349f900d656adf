/*
 * Lists toolbar themes fetched from a web API and applies the one the user picks. onCreate sets up
 * the themed toolbar, a banner ad, a rewarded video ad and a RecyclerView, then load(0) fills the
 * themes list shown by ThemeAdapter; swipe-to-refresh repeats that load. A paid choice goes
 * through saveTheme, which stores its details in fields and shows the rewarded video, and
 * onRewarded later hands those fields to downloadTheme. A free choice calls downloadTheme at once.
 * downloadTheme saves the image and records the theme as the default in preferences, sharing the
 * isDownloading flag with its progress dialog.
 */
package com.obvenex.nontonsepakbolatv;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import com.artjimlop.altex.AltexImageDownloader;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.obvenex.nontonsepakbolatv.adapter.ThemeAdapter;
import com.obvenex.nontonsepakbolatv.adapter.ThemeModel;
import com.obvenex.nontonsepakbolatv.helper.datahelper;
import com.obvenex.nontonsepakbolatv.network.ArtikelApi;
import com.obvenex.nontonsepakbolatv.network.ServiceGenerator;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThemesActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, RewardedVideoAdListener {
    /**
     * load clears and refills this same list object rather than replacing it, calling
     * adapter.notifyDataChanged after each change.
     */
    List<ThemeModel> themes;
    RecyclerView recyclerView;
    ThemeAdapter adapter;
    ArtikelApi api;
    String TAG = "ThemeActivity";
    /**
     * Details of the paid theme waiting for its rewarded video: saveTheme writes these fields and
     * onRewarded reads them, so they always hold the latest paid choice.
     */
    String filename_theme;
    String url_theme;
    String color_theme;
    boolean isFree_theme;
    private RewardedVideoAd mRewardedVideoAd;
    private SwipeRefreshLayout sw;
    private AdView mAdView;
    /**
     * Set to true when downloadTheme starts and back to false once the theme is recorded; while it
     * is true, the dialog's onYes does nothing.
     */
    private boolean isDownloading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);

        // Same toolbar background rule as other screens: bgbar_def2 keeps the layout's toolbar,
        // and other names load <name>.png from private files. Here the toolbar is looked up only
        // when a custom image is used.
        String bgt = datahelper.getTheme(getApplicationContext()).get(0);
        if (!bgt.equals("bgbar_def2")) {
            try {
                FileInputStream inputStream = getApplicationContext().openFileInput(bgt + ".png");
                // load the bitmap as a drawable
                Drawable dr = Drawable.createFromStream(inputStream, null);
                inputStream.close();
                // set it as the toolbar background
                Toolbar toolbar = (Toolbar)findViewById(R.id.mToolbar2);
                toolbar.setBackground(dr);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mAdView = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B488C0336263897817BF823ADF4F18AB")
                .addTestDevice("03065A2F20E171BB959F8ECCA8B23EFA")
                .build();
        mAdView.loadAd(adRequest);
        mAdView.bringToFront();
        // The listener is attached before the first loadAd, so callbacks from that first request
        // already reach this activity.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        themes = new ArrayList<>();
        adapter = new ThemeAdapter(this, themes, Glide.with(getApplicationContext()), this);

        adapter.setLoadMoreListener(new ThemeAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int index = themes.size() - 1;
                        loadMore(index);
                    }
                });

            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new VerticalLineDecorator(2));
        recyclerView.setAdapter(adapter);

        // One API client is built here and reused by every load call.
        api = ServiceGenerator.createService(ArtikelApi.class);

        sw = (SwipeRefreshLayout)findViewById(R.id.refreshswipelist2);
        sw.setOnRefreshListener(this);
        // The spinner shows before the first request, and load's callbacks turn it off on a
        // response or a failure.
        sw.setRefreshing(true);
        load(0);

    }

    /**
     * Requests a rewarded video for the ad unit in banner_ad_reward; it is called once at start
     * and again after each video closes.
     */
    private void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd(getResources().getString(R.string.banner_ad_reward),
                new AdRequest.Builder().addTestDevice("03065A2F20E171BB959F8ECCA8B23EFA").build());
    }

    /**
     * For a paid theme the arguments are stored first, because the reward comes later in
     * onRewarded without arguments. They are stored even when no video is ready; in that case only
     * a toast appears, and the next tap overwrites them.
     */
    public void saveTheme(String filename, String url, String color, boolean isFree) {
        if (!isFree) {
            filename_theme = filename;
            url_theme = url;
            color_theme = color;
            isFree_theme = isFree;
            //pasang iklan
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            } else {
                Toast.makeText(getApplicationContext(), "Belum bisa mengambil ads, klik sekali lagi untuk mencoba", Toast.LENGTH_LONG).show();
            }
        } else {
            downloadTheme(filename, url, color, isFree);
        }
    }
    /**
     * When the theme was saved before, only the default preferences change; otherwise the image is
     * downloaded, saved and registered first. Either way the dialog ends with a restart notice,
     * because screens read the theme only in their onCreate.
     */
    public void downloadTheme(final String filename, final String url, final String color, boolean isFree) {
        Toast.makeText(getApplicationContext(), "Simpan theme", Toast.LENGTH_SHORT).show();
        isDownloading = true;
        // isDownloading is set before the dialog is built, so when onYes fires mid-download it
        // does nothing. Only after the theme is recorded does it call finishAffinity, closing this
        // activity and the ones beneath it in the task.
        final AlertDialog info = datahelper.InfoDialog(this, "Downloading...", "Sedang mengunduh theme...", new datahelper.ADCAllback() {
            @Override
            public void onYes() {
                if (!isDownloading) {
                    finishAffinity();
                }
            }

            @Override
            public void onNo() {

            }
        });
        info.show();
        //cek preset theme default dari internal
        Set<String> dt = datahelper.getPreferenceSetString(getApplicationContext(), filename);
        // A non-empty set stored under the file name marks a theme saved earlier. For example,
        // picking the same theme a second time finds its two-entry set and skips the download.
        if (dt.size() > 0) {
            HashMap<String, Object> dts = new HashMap<>();
            // themebgdefault and themecolordefault are the two preferences that make this theme
            // the default.
            dts.put("themebgdefault", filename);
            dts.put("themecolordefault", color);
            datahelper.savePreference(getApplicationContext(), dts);
            info.setMessage("Theme berhasil diubah, restart untuk melihat perubahan");
            isDownloading = false;
        } else {
            AltexImageDownloader downloader = new AltexImageDownloader(new AltexImageDownloader.OnImageLoaderListener() {
                @Override
                public void onError(AltexImageDownloader.ImageError error) {
                    Log.d("ThemesActivity", "image saving " + error.getMessage());
                    info.setMessage(error.getMessage());
                }

                @Override
                public void onProgressChange(int percent) {
                    Log.d("ThemesActivity", "image saving " + url);
                    // The dialog text follows the downloader: a callback with 40 shows "Mengunduh
                    // theme ... 40%".
                    info.setMessage("Mengunduh theme ... " + percent + "%");
                }

                @Override
                public void onComplete(Bitmap result) {
                    if (result != null) {
                        Log.d("ThemesActivity", "image saved");
                        Toast.makeText(getApplicationContext(), "Image saved", Toast.LENGTH_SHORT).show();
                        //save Image
                        datahelper.saveImage(getApplicationContext(), result , filename + ".png");
                        // This set is what the size check in downloadTheme looks for; being a
                        // HashSet, it keeps no order and holds the name and the colour as plain
                        // entries.
                        Set<String> datas = new HashSet<>();
                        datas.add(filename );
                        datas.add( color );
                        datahelper.savePreferenceSetString(getApplicationContext(), filename, datas);
                        //savePreference
                        HashMap<String, Object> dts = new HashMap<>();
                        dts.put("themebgdefault", filename);
                        dts.put("themecolordefault", color);
                        datahelper.savePreference(getApplicationContext(), dts);
                        info.setMessage("Theme berhasil diubah, restart untuk melihat perubahan");
                        isDownloading = false;
                    } else {
                        Toast.makeText(getApplicationContext(), "Ada kesalahan saat menyimpan theme", Toast.LENGTH_LONG).show();
                    }
                }
            });
            downloader.download(url, true);
        }
    }
    private void loadMore(int index) {
    }


    //reload
    private void load(int index) {
        // Old entries are cleared and the adapter is told before the request, so the list is empty
        // while the spinner runs. The index is sent to getThemes and is 0 from both onCreate and
        // onRefresh.
        themes.clear();
        adapter.notifyDataChanged();
        Call<List<ThemeModel>> call = api.getThemes(index);
        call.enqueue(new Callback<List<ThemeModel>>() {
            @Override
            public void onResponse(Call<List<ThemeModel>> call, Response<List<ThemeModel>> response) {
                try {
                    if (response.isSuccessful()) {
                        // Any exception while handling the response is caught and printed, so the
                        // callback never throws.
                        themes.addAll(response.body());
                        adapter.notifyDataChanged();
                    } else {
                        Log.e(TAG, " Response Error " + response.code());
                    }
                    // The spinner stops on both success and an HTTP error status; network failures
                    // stop it in onFailure.
                    sw.setRefreshing(false);
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<List<ThemeModel>> call, Throwable t) {
                try {
                    Log.e(TAG, " Response Error " + t.getMessage());
                    sw.setRefreshing(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Pulling to refresh reloads from index 0, replacing the whole list.
     */
    @Override
    public void onRefresh() {
        load(0);
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("ThemesActivity", "reward ads loaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * After each close a fresh video is requested, so one can be ready for the next paid choice.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Runs the download with the fields saveTheme stored; since only paid choices are stored,
     * isFree_theme is false here.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        downloadTheme(filename_theme, url_theme, color_theme, isFree_theme);
        Log.d("ThemesActivity", "reward ads rewarded");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
