/*
 * Checks under Robolectric how EuroSchedule handles its "data" extra. Each of the 13 menu keys
 * loads a fixed datahelper URL, with no extra headers and an empty toolbar menu. An article URL
 * passed with "urlartikel" loads with itself as the Referer and gets a share item that hands the
 * URL on. Page start and error events show a loading text and then an error page whose retry link
 * keeps the failed URL HTML-escaped.
 */
package com.obvenex.nontonsepakbolatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvenex.nontonsepakbolatv.helper.datahelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EuroScheduleTest {

    /**
     * setup() takes the activity through create, start and resume, and idling the main looper runs
     * any work it posted before the asserts.
     */
    EuroSchedule open(String data, String urlartikel) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EuroSchedule.class)
                .putExtra("data", data).putExtra("urlartikel", urlartikel);
        EuroSchedule activity = Robolectric.buildActivity(EuroSchedule.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The shadow records the last URL, headers and data passed to the WebView; nothing is fetched.
     */
    ShadowWebView web(EuroSchedule activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    /**
     * Items count only if EuroSchedule puts them on the mToolbar2 toolbar.
     */
    Menu menu(EuroSchedule activity) {
        return ((Toolbar) activity.findViewById(R.id.mToolbar2)).getMenu();
    }

    @Test
    public void keysLoadTheirFixedPagesWithoutHeaders() throws Exception {
        String[][] keys = {{"gr", datahelper.URL_EURO_GR}, {"16", datahelper.URL_EURO_16}, {"qf", datahelper.URL_EURO_QF},
                {"sf", datahelper.URL_EURO_SF}, {"f", datahelper.URL_EURO_F}, {"ks", datahelper.KLASEMEN_SPANYOL},
                {"kit", datahelper.KLASEMEN_ITALIA}, {"king", datahelper.KLASEMEN_ING}, {"kj", datahelper.KLASEMEN_JER},
                {"hs", datahelper.HASIL_SPANYOL}, {"hit", datahelper.HASIL_ITALIA}, {"hing", datahelper.HASIL_INGGRIS},
                {"hj", datahelper.HASIL_JERMAN}};
        for (String[] key : keys) {
            EuroSchedule activity = open(key[0], null);
            assertEquals(key[1], web(activity).getLastLoadedUrl());
            // Null means loadUrl was called without a header map.
            assertNull(web(activity).getLastAdditionalHttpHeaders());
            assertEquals(0, menu(activity).size());
        }
    }

    @Test
    public void anArticleUrlLoadsWithRefererAndGetsTheShareItem() throws Exception {
        String url = "http://portal-site.example/timnas";
        EuroSchedule activity = open(url, url);
        assertEquals(url, web(activity).getLastLoadedUrl());
        assertEquals(url, web(activity).getLastAdditionalHttpHeaders().get("Referer"));
        assertNotNull(menu(activity).findItem(R.id.sharearticle));

        // Calls the handler directly instead of clicking, so only the activity's own handling is
        // tested.
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.sharearticle));
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser intent does.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pageStartAndErrorShowLoadingThenARetryLink() throws Exception {
        EuroSchedule activity = open("https://www.youtube.com/watch?v=abc123", null);
        WebView webView = activity.findViewById(R.id.webView);
        // Robolectric's WebView loads nothing, so the client's callbacks are called by hand.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://www.youtube.com/watch?v=abc123", null);
        assertEquals("Loading...", ((TextView) activity.findViewById(R.id.txt_loading2)).getText().toString());

        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", "http://a.example/?x=1&y=2");
        String page = shadowOf(webView).getLastLoadData().data;
        // The & in the failed URL must appear as &amp; in the href; passing page as the message
        // prints the generated HTML on failure.
        assertTrue(page, page.contains("<a href=\"http://a.example/?x=1&amp;y=2\">coba lagi</a>"));
    }
}
