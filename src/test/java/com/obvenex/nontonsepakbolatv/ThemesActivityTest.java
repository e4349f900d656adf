/*
 * Robolectric tests of the theme picker screen, run against a Feeds rule whose answers map serves
 * each request path. setUp serves a three-theme list: a free theme with a cover, a paid theme with
 * a cover, and a free theme whose cover path is never put in answers. open builds the activity and
 * waits until all three rows are loaded and laid out. choose taps a row, accepts the confirm
 * dialog and returns the dialog that shows next, which the tests read for the outcome. The saved
 * theme is read back through datahelper.getTheme as a list of name, then color.
 */
package com.obvenex.nontonsepakbolatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.obvenex.nontonsepakbolatv.helper.datahelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {
    /**
     * The exact text the info dialog must reach once a theme has been switched.
     */
    static final String SUCCESS = "Theme berhasil diubah, restart untuk melihat perubahan";

    /**
     * answers maps a request path to the body served for it, and feeds.url gives the full address
     * of a path, which the list's Cover fields need.
     */
    @Rule
    public Feeds feeds = new Feeds();
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x4 RGB PNG made in memory, so both covers decode as real bitmaps; they share the
        // same bytes.
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        feeds.answers.put("/biru.png", png.toByteArray());
        feeds.answers.put("/emas.png", png.toByteArray());
        // Nothing is served for /hilang.png, so the third theme's cover download fails, and a
        // later test expects a 404 for it.
        feeds.answers.put("/themeslist", "["
                + "{\"Judul\":\"biru\",\"Cover\":\"" + feeds.url("/biru.png") + "\",\"Color\":\"#1565C0\",\"Name\":\"Tema Biru\",\"Type\":\"news\",\"IsFree\":true},"
                + "{\"Judul\":\"emas\",\"Cover\":\"" + feeds.url("/emas.png") + "\",\"Color\":\"#FFB300\",\"Name\":\"Tema Emas\",\"Type\":\"news\",\"IsFree\":false},"
                + "{\"Judul\":\"hilang\",\"Cover\":\"" + feeds.url("/hilang.png") + "\",\"Color\":\"#C62828\",\"Name\":\"Tema Merah\",\"Type\":\"news\",\"IsFree\":true}]");
    }

    RecyclerView open() throws Exception {
        ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter fills only after the list has been fetched, so the test waits for three
        // items; Feeds.layout then lays the rows out so findViewHolderForAdapterPosition can find
        // them.
        Feeds.waitFor(() -> list.getAdapter().getItemCount() == 3);
        Feeds.layout(list);
        return list;
    }

    /** Taps a theme and answers YES; returns the dialog that then shows. */
    AlertDialog choose(RecyclerView list, int position) {
        // The tap opens a confirm dialog, and its positive button accepts; idling the main looper
        // then runs the posted work, so the follow-up dialog is shown before it is read.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's message can still change while a download runs, which is why callers poll
        // it with waitFor.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    List<String> theme() {
        return datahelper.getTheme(app);
    }

    @Test
    public void aFreeThemeDownloadsIsSavedAndShowsAfterARestart() throws Exception {
        RecyclerView list = open();
        // With no theme saved yet, the first row shows only its name.
        assertEquals(Arrays.asList("Tema Biru"), Feeds.texts(list.getChildAt(0)));

        AlertDialog info = choose(list, 0);
        // The message turns to SUCCESS only after the cover download ends.
        Feeds.waitFor(() -> message(info).equals(SUCCESS));
        assertEquals(SUCCESS, message(info));
        assertEquals(Arrays.asList("biru", "#1565C0"), theme());
        // The cover is stored in the app's files under Judul plus ".png".
        assertTrue(app.getFileStreamPath("biru.png").length() > 0);

        // Opening again stands for a restart: the first row now also shows "default" and the
        // second row does not.
        list = open();
        assertEquals(Arrays.asList("Tema Biru", "default"), Feeds.texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("Tema Emas"), Feeds.texts(list.getChildAt(1)));
        // The MainActivity built below fetches /update2 while it is set up, so the schedule
        // fixture is served first.
        feeds.answers.put("/update2", MainActivityTest.JADWAL);
        // The toolbars of all three screens must show the saved cover as a bitmap background.
        Toolbar[] toolbars = {
                ((ThemesActivity) list.getContext()).findViewById(R.id.mToolbar2),
                Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.mToolbar),
                Robolectric.buildActivity(EuroSchedule.class, new Intent().putExtra("data", "ks")).setup().get().findViewById(R.id.mToolbar2)};
        for (Toolbar toolbar : toolbars) {
            assertTrue(toolbar.getBackground() instanceof BitmapDrawable);
        }
    }

    @Test
    public void aPaidThemeWaitsForTheRewardedVideo() throws Exception {
        RecyclerView list = open();
        // The stub RewardedVideoAd never loads, so the tap only shows the retry toast; the default
        // theme stays and no cover is downloaded.
        choose(list, 1);
        assertEquals("Belum bisa mengambil ads, klik sekali lagi untuk mencoba", ShadowToast.getTextOfLatestToast());
        assertEquals("bgbar_def2", theme().get(0));
        assertFalse(app.getFileStreamPath("emas.png").exists());

        ((ThemesActivity) list.getContext()).onRewarded(null);
        // The stub ad never rewards, so onRewarded is called by hand; it starts the cover
        // download, and the theme switches when the cover arrives.
        Feeds.waitFor(() -> theme().get(0).equals("emas"));
        assertEquals(Arrays.asList("emas", "#FFB300"), theme());
        assertTrue(app.getFileStreamPath("emas.png").exists());
    }

    @Test
    public void aThemeSavedBeforeSwitchesWithoutADownload() throws Exception {
        // The string set stored under the theme's Judul holds its name and color, so the activity
        // can switch without a download.
        datahelper.savePreferenceSetString(app, "biru", new HashSet<>(Arrays.asList("biru", "#1565C0")));
        // Switched at once: a download would answer only after the looper ran again.
        assertEquals(SUCCESS, message(choose(open(), 0)));
        assertEquals(Arrays.asList("biru", "#1565C0"), theme());
    }

    @Test
    public void aFailedDownloadShowsItsErrorAndKeepsTheTheme() throws Exception {
        AlertDialog info = choose(open(), 2);
        // The error message carries the HTTP status, and the saved theme stays at the default name
        // and color.
        Feeds.waitFor(() -> message(info).contains("404"));
        assertTrue(message(info), message(info).contains("404"));
        assertEquals(Arrays.asList("bgbar_def2", "#000"), theme());
    }

    @Test
    public void aReloadEmptiesTheListAtOnceSoScrollingMeanwhileDoesNotCrash() throws Exception {
        RecyclerView list = open();
        // Sizing the list to 100 pixels high shows only part of it, so scrollBy has room to move.
        // onRefresh must have emptied the adapter by then, which leaves no child laid out after
        // the scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        ((ThemesActivity) list.getContext()).onRefresh();
        list.scrollBy(0, 300);
        assertEquals(0, list.getChildCount());
    }
}
