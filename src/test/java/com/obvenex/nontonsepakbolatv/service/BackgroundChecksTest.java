/*
 * Robolectric tests of the background checks: the job service, the intent service, the push
 * extender service, and the three receivers that schedule the job. serve sets the four feed
 * answers. checkFeeds runs a check four times as the feeds change and asserts which notifications
 * are posted: id 1 for the schedule, 2 for news, 3 for video and 4 for info. Each must be on
 * channel JSL_notif, with a content intent whose "page" extra names the screen to open.
 * Notifications are cancelled between runs, so each run's asserts see only what that run posted; a
 * run with unchanged feeds posts nothing.
 */
package com.obvenex.nontonsepakbolatv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obvenex.nontonsepakbolatv.Feeds;
import com.obvenex.nontonsepakbolatv.MainActivity;
import com.obvenex.nontonsepakbolatv.R;
import com.obvenex.nontonsepakbolatv.adapter.ArtikelAdapter;
import com.obvenex.nontonsepakbolatv.receiver.siaranbolabootreceiver;
import com.obvenex.nontonsepakbolatv.receiver.siaranbolachangenetworkreceiver;
import com.obvenex.nontonsepakbolatv.receiver.siaranbolareceiver;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundChecksTest {
    @Rule
    public Feeds feeds = new Feeds();
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * The four paths the checks fetch: schedule, articles, videos and info.
     */
    void serve(String jadwal, String artikel, String video, String info) {
        feeds.answers.put("/update2", jadwal);
        feeds.answers.put("/grabnews", artikel);
        feeds.answers.put("/grabvideos", video);
        feeds.answers.put("/info", info);
    }

    /** The notification with that id, checked for its channel and its "page". */
    Notification posted(int id, String page) {
        // The PendingIntent's saved intent shows which page a tap opens.
        Notification n = shadowOf(notifications).getNotification(id);
        assertEquals("JSL_notif", n.getChannelId());
        assertEquals(page, shadowOf(n.contentIntent).getSavedIntent().getStringExtra("page"));
        return n;
    }

    String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** Runs the checks as they would run, first with new feeds, then with the same ones again. */
    void checkFeeds(Runnable check) {
        // On the first run only the schedule notification is posted, even though the article and
        // video answers are also new to the service.
        serve("{\"season\":\"1\"}", "Berita A", "Video A", "kosong");
        check.run();
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Siaran Langsung Bola", title(posted(1, "jadwal")));

        notifications.cancelAll();
        serve("{\"season\":\"2\"}", "Berita B", "Video B", "kosong");
        check.run();
        // A new season, article and video post three notifications, and the article text gets
        // "\n..." added.
        assertEquals(3, shadowOf(notifications).size());
        assertEquals("Ada Update jadwal terbaru, tap untuk melihat", text(posted(1, "jadwal")));
        assertEquals("Berita Sepakbola terbaru", title(posted(2, "news")));
        assertEquals("Berita B\n...", text(posted(2, "news")));
        assertEquals("Highlight Sepakbola terbaru", title(posted(3, "video")));

        notifications.cancelAll();
        // Only the article and the info changed. "kosong" earlier posted no info, while a value
        // starting with "info:" posts id 4 with the prefix cut; its big text ends in "\n" without
        // the dots.
        serve("{\"season\":\"2\"}", "Berita C", "Video B", "info:Server baru");
        check.run();
        assertEquals("Berita C\n...", text(posted(2, "news")));
        Notification info = posted(4, "livescore");
        assertEquals("Info JSL", title(info));
        assertEquals("Server baru\n...", text(info));
        assertEquals("Server baru\n", info.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        notifications.cancelAll();
        // The same feeds again post nothing.
        check.run();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void theJobServicePostsWhatChanged() {
        siaranbolajobservice service = Robolectric.buildService(siaranbolajobservice.class).create().get();
        // onStartJob must return false, so all of its work is done within the call.
        checkFeeds(() -> assertFalse(service.onStartJob(null)));
    }

    @Test
    public void theIntentServicePostsWhatChanged() {
        siaranbolaservice service = Robolectric.buildService(siaranbolaservice.class).create().get();
        // onHandleIntent is called directly, on the test thread.
        checkFeeds(() -> service.onHandleIntent(new Intent()));
    }

    @Test
    public void eachReceiverSchedulesTheHourlyJob() {
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        BroadcastReceiver[] receivers = {new siaranbolareceiver(), new siaranbolabootreceiver(), new siaranbolachangenetworkreceiver()};
        for (BroadcastReceiver receiver : receivers) {
            jobs.cancelAll();
            receiver.onReceive(app, new Intent());
            JobInfo job = jobs.getPendingJob(10);
            assertEquals(siaranbolajobservice.class.getName(), job.getService().getClassName());
            assertEquals(3600000, job.getIntervalMillis());
        }
    }

    /**
     * Builds the same result that the stub extender builds from its intent extra.
     */
    OSNotificationReceivedResult push(String json) throws Exception {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = new OSNotificationPayload();
        result.payload.additionalData = new JSONObject(json);
        return result;
    }

    @Test
    public void pushesPostScheduleAndNewsAndLeaveInfoToTheDefaultDisplay() throws Exception {
        // The start intent goes through the stub's onHandleIntent, which parses the extra into
        // additionalData. The test polls because the notification may be posted after
        // onStartCommand returns.
        Intent start = new Intent("com.onesignal.NotificationExtender").setPackage(app.getPackageName())
                .putExtra(NotificationExtenderService.EXTRA_ADDITIONAL_DATA, "{\"update_jadwal\":\"jadwal 1\",\"update_artikel\":\"Berita A\"}");
        JSLService service = Robolectric.buildService(JSLService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        Feeds.waitFor(() -> shadowOf(notifications).size() > 0);
        assertEquals("Siaran Langsung Bola", title(posted(1, "jadwal")));

        // A pushed article is posted as notification 2 with "..." added and no newline, and the
        // call returns true.
        assertTrue(service.onNotificationProcessing(push("{\"update_artikel\":\"Berita B\"}")));
        assertEquals("Berita B...", text(posted(2, "news")));

        notifications.cancelAll();
        // An info push returns false and posts nothing, which leaves its display to OneSignal's
        // default.
        assertFalse(service.onNotificationProcessing(push("{\"update_info\":\"info:Server baru\"}")));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void tappingANotificationOpensMainActivityOnItsPage() throws Exception {
        serve("{\"season\":\"1\"}", "Berita A", "Video A", "kosong");
        siaranbolajobservice service = Robolectric.buildService(siaranbolajobservice.class).create().get();
        service.onStartJob(null);
        // Only the article changes on this run, so notification 2 is posted. Serving an empty
        // article list afterwards gives the news page something to load.
        serve("{\"season\":\"1\"}", "Berita B", "Video A", "kosong");
        service.onStartJob(null);
        feeds.answers.put("/grabnews", "[]");

        Intent tap = shadowOf(posted(2, "news").contentIntent).getSavedIntent();
        // The tap opens MainActivity; the ArtikelAdapter on its list shows that the news page
        // opened.
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Feeds.waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter() instanceof ArtikelAdapter);
    }
}
