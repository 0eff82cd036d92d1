package com.github.rubensousa.viewpagercards;

import android.support.v7.widget.CardView;

/**
 * Interface for a Card data source
 */
public interface CardSource {
    /**
     * Base elevation. The focused card is raised to up to eight times this value.
     */
    float getElevation();
    CardView getCardView(int position);
    int getCount();
}
