/*
 * Shows one web page in a WebView under a banner ad and a themed toolbar, picking the page from
 * the "data" extra of the launching intent. Short codes in that extra map to fixed addresses held
 * in datahelper, and any other value is loaded as an address itself. The "urlartikel" extra is
 * kept in the URL field. It is sent as the Referer for the direct-address case, decides whether
 * the share menu is shown, and is the text the share action sends.
 */
package com.obvenex.nontonsepakbolatv;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obvenex.nontonsepakbolatv.helper.datahelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class EuroSchedule extends AppCompatActivity {
    WebView webview2;

    /**
     * Status line that the WebView client sets to "Loading..." when a page starts and clears when
     * it finishes.
     */
    TextView txtloading;
    private AdView mAdView;
    /**
     * Article address from the "urlartikel" extra; when null or empty the share menu is not
     * inflated.
     */
    private String URL;
    /**
     * All setup happens here: ad, toolbar, WebView client, then the page load, so the client is in
     * place before the first page starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_euro_schedule);
        mAdView = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B488C0336263897817BF823ADF4F18AB")
                .addTestDevice("03065A2F20E171BB959F8ECCA8B23EFA")
                .build();
        mAdView.loadAd(adRequest);
        // bringToFront draws the banner above any sibling views that overlap it in the layout.
        mAdView.bringToFront();
        Toolbar toolbar = (Toolbar)findViewById(R.id.mToolbar2);
        setSupportActionBar(toolbar);
        // The first entry of the saved theme names the toolbar background: bgbar_def2 keeps the
        // layout's own background, and any other name is opened as <name>.png from the app's
        // private files, which is the file ThemesActivity writes after a theme download.
        String bgt = datahelper.getTheme(getApplicationContext()).get(0);
        if (!bgt.equals("bgbar_def2")) {
            try {
                FileInputStream inputStream = getApplicationContext().openFileInput(bgt + ".png");
                // load the bitmap as a drawable
                Drawable dr = Drawable.createFromStream(inputStream, null);
                // The stream is closed only after createFromStream has read it; if the file cannot
                // be opened, the IOException is printed and the toolbar keeps its default look.
                inputStream.close();
                // set it as the toolbar background
                toolbar.setBackground(dr);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // getSupportActionBar returns the toolbar installed just above; the logo stands in for the
        // title, which is hidden.
        ActionBar ab = getSupportActionBar();
        ab.setLogo(R.drawable.tv_bola);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        txtloading = (TextView)findViewById(R.id.txt_loading2);
        webview2 = (WebView)findViewById(R.id.webView);
        // With a WebViewClient set, links followed in the page load inside this view, and the
        // callbacks below drive the loading text and background.
        webview2.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                txtloading.setText("Loading...");
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                txtloading.setText("");

                // The view starts transparent (set below) and turns white only when a page
                // finishes, so the layout behind it shows while loading.
                webview2.setBackgroundColor(Color.WHITE);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the view shows a short inline HTML message whose link points
                // back to the failing address. The address is HTML-escaped so quotes in it cannot
                // end the href attribute, and tapping the link retries in this same view.
                String summary = "Belum bisa menerima data, silahkan <a href=\""+TextUtils.htmlEncode(failingUrl)+ "\">coba lagi</a>";
                view.loadData(summary, "text/html", "utf-8");
            }
        });
        webview2.setBackgroundColor(Color.TRANSPARENT);
        webview2.getSettings().setJavaScriptEnabled(true);
        // The intent must carry extras with a non-null "data" value, since Log.d and the equals
        // checks below use it directly.
        String dt = getIntent().getExtras().getString("data");
        String urlartikel = getIntent().getExtras().getString("urlartikel");
        URL = urlartikel;
        // These headers go out only in the final branch, where the data extra is itself an
        // address; the coded pages load without them.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", urlartikel);
        extraHeaders.put("Referrer-Policy", "no-referrer-when-downgrade");
        Log.d("urldata", dt);
        // Matching is exact and case-sensitive: "qf" loads URL_EURO_QF and "hing" loads
        // HASIL_INGGRIS, but "QF" matches no code and falls to the last branch, where it is loaded
        // as an address.
        if (dt.equals("gr")) {
            webview2.loadUrl(datahelper.URL_EURO_GR);
        } else if (dt.equals("16")) {
            webview2.loadUrl(datahelper.URL_EURO_16);
        } else if (dt.equals("qf")) {
            webview2.loadUrl(datahelper.URL_EURO_QF);
        } else if (dt.equals("sf")) {
            webview2.loadUrl(datahelper.URL_EURO_SF);
        } else if (dt.equals("f")) {
            webview2.loadUrl(datahelper.URL_EURO_F);
        } else if (dt.equals("ks")) {
            webview2.loadUrl(datahelper.KLASEMEN_SPANYOL);
        }else if (dt.equals("kit")) {
            webview2.loadUrl(datahelper.KLASEMEN_ITALIA);
        }
        else if (dt.equals("king")) {
            webview2.loadUrl(datahelper.KLASEMEN_ING);
        }
        else if (dt.equals("kj")) {
            webview2.loadUrl(datahelper.KLASEMEN_JER);
        }
        else if (dt.equals("hs")) {
            webview2.loadUrl(datahelper.HASIL_SPANYOL);
        }
        else if (dt.equals("hit")) {
            webview2.loadUrl(datahelper.HASIL_ITALIA);
        }
        else if (dt.equals("hing")) {
            webview2.loadUrl(datahelper.HASIL_INGGRIS);
        }
        else if (dt.equals("hj")) {
            webview2.loadUrl(datahelper.HASIL_JERMAN);
        }
        else {
            webview2.loadUrl(dt, extraHeaders);
        }
        try {
            // An IOException from isFresh is only printed, so the page already requested keeps
            // loading.
            datahelper.isFresh(getApplicationContext(), "no");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With no article address no menu is inflated, so the share item never appears and
        // shareTextUrl is not reached.
        if (URL != null && !URL.isEmpty()) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_article, menu);
            return true;
        }
        return true;
    }

    /**
     * Sends the address as plain text through the system chooser;
     * FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET removes the chosen app's screen from this task when the
     * task is reset from the launcher.
     */
    private void shareTextUrl(String title, String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TEXT, url);

        startActivity(Intent.createChooser(share, "Share Article!"));
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // clearCache(true) also deletes the WebView's disk cache before destroy releases the
            // view; any exception during teardown is printed rather than thrown.
            webview2.clearCache(true);
            webview2.destroy();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow enabled in onCreate acts the same as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.sharearticle:
                shareTextUrl("", URL);
        }
        return super.onOptionsItemSelected(item);
    }
}
