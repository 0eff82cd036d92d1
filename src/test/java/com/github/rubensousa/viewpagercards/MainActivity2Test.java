/*
 * Runs MainActivity2 under Robolectric and drives its ViewPager. The tests check the card count
 * for each card kind, what each card's button does, and how the checkbox and the toggle button set
 * card scaling. Scale is read after a jump to a page, once the main looper has run the pending
 * callbacks.
 */
package com.github.rubensousa.viewpagercards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    private MainActivity2 activity;
    private ViewPager pager;

    @Before
    public void start() {
        // setup runs the activity through create, start and resume, so the pager and its adapter
        // exist.
        activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        pager = activity.findViewById(R.id.viewPager);
    }

    private CardView card(int position) {
        // The pager's adapter also acts as the CardSource, which is how each position's CardView
        // is reached.
        return ((CardSource) pager.getAdapter()).getCardView(position);
    }

    /** Scrolls to the page; the pager reports it at offset 0, where a scaling card grows to 1.1. */
    private float scaleAfterScrollTo(int position) {
        pager.setCurrentItem(position, false);
        // Idling the main looper runs the pending layout and scroll callbacks before the scale is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return card(position).getScaleX();
    }

    @Test
    public void firstCardOpensFireAndOthersToast() {
        assertEquals(4, pager.getAdapter().getCount());
        // Card 2's button only shows a toast. Card 0's button starts an intent with a custom
        // action, which the manifest resolves to FireGame, and the activity then finishes.
        card(2).findViewById(R.id.card_button).performClick();
        assertEquals("1", ShadowToast.getTextOfLatestToast());
        card(0).findViewById(R.id.card_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("action.function.1", started.getAction());
        assertEquals("com.valderio.fire.FireGame", activity.getPackageManager()
                .resolveActivity(started, 0).activityInfo.name);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toggleSwapsCardKindsAndCheckboxSetsScalingInBoth() {
        Button toggle = activity.findViewById(R.id.cardTypeBtn);
        CheckBox checkBox = activity.findViewById(R.id.checkBox);
        // Scaling starts on, so the first click turns it off (scale 1) and the second turns it
        // back on (1.1).
        checkBox.performClick();
        assertEquals(1f, scaleAfterScrollTo(1), 0f);
        checkBox.performClick();
        assertEquals(1.1f, scaleAfterScrollTo(2), 1e-4f);

        // Toggling switches to an adapter with 5 cards, and the current scaling setting carries
        // over to them.
        toggle.performClick();
        assertEquals("Views", toggle.getText().toString());
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1.1f, scaleAfterScrollTo(1), 1e-4f);
        checkBox.performClick();
        assertEquals(1f, scaleAfterScrollTo(2), 0f);

        // A second toggle brings back the 4-card adapter.
        toggle.performClick();
        assertEquals("Fragments", toggle.getText().toString());
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void fragmentCardsScaleFromTheStartLikeViewCards() {
        // Even without touching the checkbox, the other card kind scales to 1.1 from the start.
        activity.findViewById(R.id.cardTypeBtn).performClick();
        assertEquals(1.1f, scaleAfterScrollTo(1), 1e-4f);
    }
}
