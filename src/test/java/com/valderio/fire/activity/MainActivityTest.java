/*
 * Exercises the main menu activity under Robolectric through its views. Each of the five pager
 * cards launches its screen, the two check boxes write the "keep" preference and toggle card
 * scaling, the rate button opens the store page, and an interstitial ad is loaded and shown at
 * start. Every test builds a fresh activity with start(). cardAt scrolls the pager and drains the
 * main looper before reading a card, and logs reads back what was logged under a tag so ad
 * outcomes can be checked.
 */
package com.valderio.fire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.widget.CheckBox;

import com.github.rubensousa.viewpagercards.CardSource;
import com.valderio.fire.BubbleGame;
import com.valderio.fire.ButterflyGame;
import com.valderio.fire.FireGame;
import com.valderio.fire.R;
import com.valderio.fire.SpiralGame;
import com.valderio.fire.ads.AdHelper;
import com.valderio.fire.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Scrolls to the card and returns it; the pager reports the page at offset 0. */
    private static CardView cardAt(MainActivity menu, int position) {
        ViewPager pager = menu.findViewById(R.id.viewPager);
        pager.setCurrentItem(position, false);
        // Idling the main looper runs the pager's posted work, so the card read next reflects the
        // scroll.
        shadowOf(Looper.getMainLooper()).idle();
        return ((CardSource) pager.getAdapter()).getCardView(position);
    }

    /**
     * Returns the messages logged under tag in logging order, dropping level and throwable.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void fiveCardsOpenTheEffectsAndThePicker() {
        Class<?>[] screens = {FireGame.class, BubbleGame.class, ButterflyGame.class,
                SpiralGame.class, ColorPickerActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // A fresh menu each round, since a click may finish the previous one.
            MainActivity menu = start();
            assertEquals(5, ((ViewPager) menu.findViewById(R.id.viewPager)).getAdapter().getCount());
            cardAt(menu, i).findViewById(R.id.card_button).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The four effect screens finish the menu; the colour picker at index 4 leaves it
            // open, matching the picker's own save returning to MainActivity.
            assertEquals(i < 4, menu.isFinishing());
        }
    }

    @Test
    public void keepBoxFollowsStoredKeepAndScalingBoxTogglesScaling() {
        // Stored before start() so the box is checked from the preference, not from a default.
        PrefsHelper.put(org.robolectric.RuntimeEnvironment.getApplication(), "keep", true);
        MainActivity menu = start();
        CheckBox keep = menu.findViewById(R.id.checkBox_keep);
        assertTrue(keep.isChecked());
        keep.performClick();
        assertFalse(PrefsHelper.get(menu, "keep", true));

        CheckBox scaling = menu.findViewById(R.id.checkBox);
        scaling.performClick();
        // After one click card 1 sits at scale 1; after a second click the current card, 2, is at
        // 1.1 within 1e-4.
        assertEquals(1f, cardAt(menu, 1).getScaleX(), 0f);
        scaling.performClick();
        assertEquals(1.1f, cardAt(menu, 2).getScaleX(), 1e-4f);
    }

    @Test
    public void rateOpensTheStorePage() {
        MainActivity menu = start();
        menu.findViewById(R.id.bt_rate).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.valderio.fire", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void interstitialIsShownAtStartAndNotWithoutUnitId() {
        MainActivity menu = start();
        assertTrue(logs("ads_sdk").contains("admob interstitial: load success"));
        assertEquals(1, logs("gms-ads-stand-in").stream().filter(m -> m.contains("shown")).count());

        ShadowLog.reset();
        // An empty ad unit id makes AdRequest.load fail, so the listener reports a failure and the
        // interstitial is never shown.
        AdHelper.init(menu, "", 0);
        assertEquals(List.of("admob interstitial: load failed"), logs("ads_sdk"));
        assertFalse(logs("gms-ads-stand-in").stream().anyMatch(m -> m.contains("shown")));
    }
}
