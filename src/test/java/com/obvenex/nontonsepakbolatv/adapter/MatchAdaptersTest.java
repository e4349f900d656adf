/*
 * Checks that each of three match adapters keeps the screen it was built with. A second adapter of
 * each kind is built with another activity, and the first adapter's onCreateViewHolder must still
 * inflate its row with the first activity as context. Each adapter gets an empty list and null as
 * its third argument.
 */
package com.obvenex.nontonsepakbolatv.adapter;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchAdaptersTest {
    @Test
    public void eachAdapterMakesItsRowsWithItsOwnScreenAfterAnotherScreenMadeOne() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        EventAdapter events = new EventAdapter(first, new ArrayList<EventModel>(), null);
        LineupAdapter lineups = new LineupAdapter(first, new ArrayList<LineupModel>(), null);
        LiveAdapter live = new LiveAdapter(first, new ArrayList<LiveModel2>(), null);
        // These adapters are built only so that another context exists when the first adapters
        // inflate their rows.
        new EventAdapter(second, new ArrayList<EventModel>(), null);
        new LineupAdapter(second, new ArrayList<LineupModel>(), null);
        new LiveAdapter(second, new ArrayList<LiveModel2>(), null);

        assertSame(first, events.onCreateViewHolder(new FrameLayout(first), events.TYPE_MATCH).itemView.getContext());
        assertSame(first, lineups.onCreateViewHolder(new FrameLayout(first), lineups.TYPE_MATCH).itemView.getContext());
        assertSame(first, live.onCreateViewHolder(new FrameLayout(first), live.TYPE_MATCH).itemView.getContext());
    }
}
