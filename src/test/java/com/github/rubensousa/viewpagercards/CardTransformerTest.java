/*
 * Checks CardTransformer.onPageScrolled against three CardViews whose base elevation is BASE. The
 * current card is weighted by 1 - offset and the next card by offset. Elevation becomes BASE * 7 *
 * weight + BASE. When enlarging is on, scale becomes 1 + 0.1 * weight; when it is off, scale stays
 * 1.
 */
package com.github.rubensousa.viewpagercards;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardTransformerTest {
    private static final float BASE = 2f;
    private final CardView[] cards = new CardView[3];
    private CardTransformer transformer;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < cards.length; i++) {
            cards[i] = new CardView(context);
        }
        // The CardSource gives the transformer its base elevation, the card views and the count of
        // 3.
        transformer = new CardTransformer(new ViewPager(context), new CardSource() {
            public float getElevation() {
                return BASE;
            }

            public CardView getCardView(int position) {
                return cards[position];
            }

            public int getCount() {
                return cards.length;
            }
        });
    }

    private void assertCard(int position, float elevation, float scale) {
        assertEquals(elevation, cards[position].getCardElevation(), 1e-4f);
        assertEquals(scale, cards[position].getScaleX(), 1e-4f);
        assertEquals(scale, cards[position].getScaleY(), 1e-4f);
    }

    @Test
    public void forwardScrollLowersCurrentAndRaisesNextCard() {
        transformer.setEnlarged(true);
        transformer.onPageScrolled(0, 0.25f, 0);
        // At offset 0.25, card 0 has weight 0.75: elevation 2 * 7 * 0.75 + 2 = 12.5 and scale
        // 1.075. Card 1 has weight 0.25: elevation 5.5 and scale 1.025.
        assertCard(0, BASE * 7 * 0.75f + BASE, 1.075f);
        assertCard(1, BASE * 7 * 0.25f + BASE, 1.025f);
    }

    @Test
    public void notEnlargedKeepsScale() {
        // setEnlarged is never called here, so elevation still changes but scale must stay 1.
        transformer.onPageScrolled(0, 0.25f, 0);
        assertCard(0, BASE * 7 * 0.75f + BASE, 1f);
        assertCard(1, BASE * 7 * 0.25f + BASE, 1f);
    }

    @Test
    public void backwardScrollSwapsRoles() {
        transformer.setEnlarged(true);
        // Going from 0.5 down to 0.25 is a scroll backwards, yet card 1 still ends with weight
        // 0.25 and card 0 with 0.75, the same values as a forward scroll.
        transformer.onPageScrolled(0, 0.5f, 0);
        transformer.onPageScrolled(0, 0.25f, 0);
        assertCard(1, BASE * 7 * 0.25f + BASE, 1.025f);
        assertCard(0, BASE * 7 * 0.75f + BASE, 1.075f);
    }

    @Test
    public void lastPageChangesNothing() {
        // Position 2 has no next card, so the elevation read before the scroll must remain and
        // scale stays 1.
        float elevation = cards[2].getCardElevation();
        transformer.setEnlarged(true);
        transformer.onPageScrolled(2, 0.25f, 0);
        assertCard(2, elevation, 1f);
    }
}
