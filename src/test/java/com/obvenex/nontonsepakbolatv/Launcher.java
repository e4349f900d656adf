package com.obvenex.nontonsepakbolatv;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, run by ./start (not part of the test suite): builds
 * MainActivity on the page named by the "page" property, if any, waits until the page has
 * loaded, and prints the texts of the visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        String page = System.getProperty("page", "");
        if (!page.isEmpty()) {
            intent.putExtra("page", page);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView loading = activity.findViewById(R.id.txt_loading);
        Feeds.waitFor(() -> !loading.getText().toString().equals("Loading..."));
        View screen = activity.getWindow().getDecorView();
        Feeds.layout(screen);
        System.out.println("---- screen ----");
        for (String text : Feeds.texts(screen)) {
            System.out.println(text);
        }
    }
}
