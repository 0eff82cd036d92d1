/*
 * Animates card elevation, and scale when enlarged, while a ViewPager scrolls between pages. It
 * registers itself as the pager's page-change listener and reads cards and base elevation from a
 * CardSource. transformPage, onPageSelected and onPageScrollStateChanged do nothing. The focused
 * card sits at eight times base elevation and scale 1.1, its neighbour at base elevation and scale
 * 1.0.
 */
package com.github.rubensousa.viewpagercards;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Scaling and elevation transformation implementation for {@link CardView}
 */
public class CardTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /**
     * Offset from the previous scroll callback, compared with the new one to tell the scroll
     * direction.
     */
    private float lastOffset;
    private ViewPager pager;
    private CardSource source;
    private boolean enlarged;

    public CardTransformer(ViewPager viewPager, CardSource source) {
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        this.source = source;
    }

    public void setEnlarged(boolean enlarged) {
        // Only a change of state animates anything, and only the card at the pager's current item.
        if (this.enlarged && !enlarged) {
            CardView cardView = source.getCardView(pager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1.0f);
                cardView.animate().scaleX(1.0f);
            }
        } else if (!this.enlarged && enlarged) {
            CardView cardView = source.getCardView(pager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1.1f);
                cardView.animate().scaleX(1.1f);
            }
        }
        this.enlarged = enlarged;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float realCurrentPositionOffset;
        int currentPosition;
        int nextPosition;
        float baseElevation = source.getElevation();
        float currentElevation;
        float nextElevation;

        // Scrolling backwards: the page to the right is the one leaving focus
        if (lastOffset > positionOffset) {
            currentPosition = position + 1;
            nextPosition = position;
            realCurrentPositionOffset = (1 - positionOffset);
        } else {
            // Moving forward or at rest, the page at position is leaving focus and the offset is
            // how far the next page has come in.
            nextPosition = position + 1;
            currentPosition = position;
            realCurrentPositionOffset = positionOffset;
        }

        // On the last page the next index equals getCount, so nothing is changed.
        if (nextPosition > source.getCount() - 1
                || currentPosition > source.getCount() - 1) {
            return;
        }

        CardView currentCard = source.getCardView(currentPosition);

        if (currentCard != null) {
            if (enlarged) {
                currentCard.setScaleX((float) ((1 - realCurrentPositionOffset) * 0.1 + 1.0));
                currentCard.setScaleY((float) ((1 - realCurrentPositionOffset) * 0.1 + 1.0));
            }
            // Example with base 2 and offset 0.25: the current card gets 2×7×0.75+2 = 12.5 and
            // scale 1.075, and the next card gets 0.25×14+2 = 5.5 and scale 1.025.
            currentElevation = baseElevation * 7.0f * (1 - realCurrentPositionOffset)
                    + baseElevation;
            currentCard.setCardElevation(currentElevation);
        }

        CardView nextCard = source.getCardView(nextPosition);

        if (nextCard != null) {
            if (enlarged) {
                nextCard.setScaleX((float) (realCurrentPositionOffset * 0.1 + 1.0));
                nextCard.setScaleY((float) (realCurrentPositionOffset * 0.1 + 1.0));
            }
            nextElevation = realCurrentPositionOffset * (baseElevation * 7.0f)
                    + baseElevation;
            nextCard.setCardElevation(nextElevation);
        }

        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
