/*
 * Drives MainActivity under Robolectric against the Feeds rule's MockWebServer, which each test
 * fills with a body per path before starting the activity. start() builds the activity and waits
 * until the loading text changes, so each test sees either a loaded page or the error. Schedule
 * tests read ListView rows straight from the adapter. List page tests lay the RecyclerView out at
 * phone size so its rows exist before their texts are read and tapped. Started activities are read
 * from the shadow of the activity or of the application.
 */
package com.obvenex.nontonsepakbolatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvenex.nontonsepakbolatv.helper.datahelper;
import com.obvenex.nontonsepakbolatv.receiver.siaranbolareceiver;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Two days holding two matches and one match give five rows. The first tv value is padded with
     * spaces, and the row and the calendar location both expect it trimmed.
     */
    static final String JADWAL = "{\"status\":\"ok\",\"data\":["
            + "{\"hari\":\"Sabtu, 19 Desember 2026\",\"datamatch\":["
            + "{\"waktu\":\"19:30 WIB\",\"tv\":\" RCTI \",\"match\":\"Persija vs Persib\"},"
            + "{\"waktu\":\"21:00 WIB\",\"tv\":\"SCTV\",\"match\":\"Arema vs Bali United\"}]},"
            + "{\"hari\":\"Minggu, 20 Desember 2026\",\"datamatch\":["
            + "{\"waktu\":\"02:45 WIB\",\"tv\":\"beIN\",\"match\":\"Liverpool vs Everton\"}]}]}";

    /**
     * Before each test the rule starts the server and points ServiceGenerator and datahelper at
     * it; afterwards it shuts the server down.
     */
    @Rule
    public Feeds feeds = new Feeds();
    Application app = RuntimeEnvironment.getApplication();

    /**
     * A null page leaves the extra off, which tests the fallback to the schedule. waitFor gives up
     * after about 1000 polls of 10 ms and returns, so a page that never loads fails on the asserts
     * instead of hanging.
     */
    MainActivity start(String page) throws Exception {
        Intent intent = new Intent(app, MainActivity.class);
        if (page != null) {
            intent.putExtra("page", page);
        }
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Feeds.waitFor(() -> !((TextView) activity.findViewById(R.id.txt_loading)).getText().toString().equals("Loading..."));
        return activity;
    }

    /**
     * The row view is built from the adapter with no convertView, so no layout is needed. Empty
     * and hidden text views are skipped, which is why a header row gives a single string.
     */
    List<String> row(ListView list, int position) {
        return Feeds.texts(list.getAdapter().getView(position, null, list));
    }

    @Test
    public void scheduleShowsDayHeadersAndMatches() throws Exception {
        feeds.answers.put("/update2", JADWAL);
        ListView list = start(null).findViewById(R.id.listjadwal);

        // Five rows: two day headers plus three matches.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(Arrays.asList("Sabtu, 19 Desember 2026"), row(list, 0));
        assertEquals(Arrays.asList("Persija vs Persib", "19:30 WIB", "RCTI"), row(list, 1));
        assertEquals(Arrays.asList("Arema vs Bali United", "21:00 WIB", "SCTV"), row(list, 2));
        assertEquals(Arrays.asList("Minggu, 20 Desember 2026"), row(list, 3));
        assertEquals(Arrays.asList("Liverpool vs Everton", "02:45 WIB", "beIN"), row(list, 4));
    }

    @Test
    public void scheduleShowsTheErrorOnAnEmptyOrMalformedAnswerAndReloadsOnPull() throws Exception {
        // An empty body, and below it a body with status but no data, must both end in the error
        // text rather than in a list.
        feeds.answers.put("/update2", "");
        MainActivity activity = start(null);
        TextView text = activity.findViewById(R.id.txt_loading);
        assertEquals("Mohon Maaf belum bisa mengambil data, pull kebawah untuk refresh", text.getText().toString());

        feeds.answers.put("/update2", "{\"status\":\"ok\"}");
        activity.onRefresh();
        Feeds.waitFor(() -> !text.getText().toString().equals("Loading..."));
        assertEquals("Mohon Maaf belum bisa mengambil data, pull kebawah untuk refresh", text.getText().toString());

        feeds.answers.put("/update2", JADWAL);
        activity.onRefresh();
        Feeds.waitFor(() -> !text.getText().toString().equals("Loading..."));
        // A good answer clears the text to an empty string, which is how showList leaves it.
        assertEquals("", text.getText().toString());
        assertEquals(5, ((ListView) activity.findViewById(R.id.listjadwal)).getAdapter().getCount());
    }

    @Test
    public void tappingAMatchAddsItToTheCalendarAndAHeaderDoesNothing() throws Exception {
        feeds.answers.put("/update2", JADWAL);
        MainActivity activity = start(null);
        ListView list = activity.findViewById(R.id.listjadwal);

        // The view argument is unused here. Position 0 is a header, so a tap on it must start
        // nothing, while position 1 is the first match.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.performItemClick(null, 1, 1);
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Persija vs Persib", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("RCTI", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        long begin = insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0);
        long end = insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0);
        // GregorianCalendar months start at 0, so 11 is December. The start may be up to a minute
        // past 19:30 local time, and the end must be 90 minutes later, give or take a second.
        long expected = new GregorianCalendar(2026, 11, 19, 19, 30).getTimeInMillis();
        assertTrue(begin - expected >= 0 && begin - expected < 60000);
        assertTrue(Math.abs(end - begin - 90 * 60 * 1000) < 1000);
        long october = new GregorianCalendar(2026, 9, 16, 20, 0).getTimeInMillis();
        // Month 9 is October. Dividing both sides by 60000 compares whole minutes, and the English
        // day and month names must parse as well as the Indonesian ones.
        assertEquals(october / 60000, datahelper.extractCalendar("Friday, 16 October 2026", "20:00") / 60000);
    }

    @Test
    public void startingSetsTheHourlyAlarmForTheChecks() throws Exception {
        feeds.answers.put("/update2", JADWAL);
        start(null);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        assertEquals(siaranbolareceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /**
     * RecyclerView creates child views only when laid out, so the list is laid out at 1080 by 1920
     * before any rows are read.
     */
    RecyclerView listPage(String page) throws Exception {
        RecyclerView list = start(page).findViewById(R.id.recycler_view);
        Feeds.layout(list);
        return list;
    }

    Intent tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds only rows that layout has created, so listPage
        // must run first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void livescorePageShowsLeaguesAndSplitScoresAndOpensTheMatch() throws Exception {
        // One league header and two matches: the score string "2 - 1" is to be split into two
        // numbers, and minute "FT" marks a finished match.
        feeds.answers.put("/lvs", "[{\"type\":\"matchhead\",\"leagueName\":\"Liga Inggris\"},"
                + "{\"type\":\"match\",\"id\":77,\"teamHomeName\":\"Arsenal\",\"teamAwayName\":\"Chelsea\",\"scoreAway\":\"2 - 1\",\"minute\":\"67\"},"
                + "{\"type\":\"match\",\"id\":78,\"teamHomeName\":\"Milan\",\"teamAwayName\":\"Inter\",\"scoreAway\":\"0 - 0\",\"minute\":\"FT\"}]");
        RecyclerView list = listPage("livescore");

        // Only the prefix is checked because the date is today's.
        assertTrue(feeds.server.takeRequest().getPath().startsWith("/lvs?date="));
        assertEquals(Arrays.asList("Liga Inggris"), Feeds.texts(list.getChildAt(0)));
        // The score "2 - 1" shows as "2" and "1" between the team names, and minute 67 shows as
        // "67'".
        assertEquals(Arrays.asList("Arsenal", "2", "1", "Chelsea", "67'"), Feeds.texts(list.getChildAt(1)));
        // A running minute is green and "FT" is red.
        assertEquals(Color.GREEN, ((TextView) list.getChildAt(1).findViewById(R.id.liveminute)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) list.getChildAt(2).findViewById(R.id.liveminute)).getCurrentTextColor());
        Intent match = tap(list, 1);
        assertEquals(EuroSchedule.class.getName(), match.getComponent().getClassName());
        // Match id 77 goes into the viewmatch URL that EuroSchedule opens.
        assertEquals("https://livescore-server.example/viewmatch?obj=77", match.getStringExtra("data"));
    }

    @Test
    public void newsPageShowsArticlesAndOpensOneToShare() throws Exception {
        feeds.answers.put("/grabnews", "[{\"Judul\":\"Timnas menang\",\"Tanggal\":\"17 Desember 2026\",\"Url\":\"http://portal-site.example/timnas\"}]");
        RecyclerView list = listPage("news");

        // The dispatcher matches on the path alone, and this checks the query the app sends.
        assertEquals("/grabnews?offset=0", feeds.server.takeRequest().getPath());
        assertEquals(Arrays.asList("Timnas menang", "17 Desember 2026"), Feeds.texts(list.getChildAt(0)));
        Intent article = tap(list, 0);
        assertEquals("http://portal-site.example/timnas", article.getStringExtra("data"));
        assertEquals("http://portal-site.example/timnas", article.getStringExtra("urlartikel"));
    }

    @Test
    public void videoPageShowsHighlightsAndOpensTheVideo() throws Exception {
        feeds.answers.put("/grabvideos", "[{\"Judul\":\"Gol terbaik\",\"NamaChannel\":\"Liga 1\",\"Waktu\":\"2 jam lalu\",\"Id\":\"abc123\"}]");
        RecyclerView list = listPage("video");

        assertEquals(Arrays.asList("Gol terbaik", "Liga 1 - 2 jam lalu"), Feeds.texts(list.getChildAt(0)));
        assertEquals("https://www.youtube.com/watch?v=abc123", tap(list, 0).getStringExtra("data"));
    }

    @Test
    public void aFailedPageAnswerShowsTheError() throws Exception {
        // No answer is set, so the server returns 404; the error must show and the list must stay
        // hidden.
        MainActivity activity = start("news");
        assertEquals(MainActivity.ERROR_TEXT, ((TextView) activity.findViewById(R.id.txt_loading)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void menuSwitchesPagesAndOpensEuroScheduleKeysAndThemes() throws Exception {
        feeds.answers.put("/update2", JADWAL);
        feeds.answers.put("/grabvideos", "[]");
        MainActivity activity = start(null);
        Menu menu = ((Toolbar) activity.findViewById(R.id.mToolbar)).getMenu();
        // 18 items: 4 pages, 13 EuroSchedule keys and Tema.
        assertEquals(18, menu.size());

        // Item 3 is the video page; its "[]" answer shows an empty RecyclerView, and the schedule
        // list must be hidden.
        activity.onOptionsItemSelected(menu.getItem(3));
        Feeds.waitFor(() -> activity.findViewById(R.id.recycler_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.listjadwal).getVisibility());

        // Item 4 is the first EuroSchedule key, item 13 maps to EURO_PAGES[9], and item 17 is
        // Tema.
        activity.onOptionsItemSelected(menu.getItem(4));
        assertEquals("ks", shadowOf(activity).getNextStartedActivity().getStringExtra("data"));
        activity.onOptionsItemSelected(menu.getItem(13));
        assertEquals("16", shadowOf(activity).getNextStartedActivity().getStringExtra("data"));
        activity.onOptionsItemSelected(menu.getItem(17));
        assertEquals(ThemesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
