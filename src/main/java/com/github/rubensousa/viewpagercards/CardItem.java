/*
 * Card content: title and text as string resource ids, since CardPagerAdapter passes them to
 * setText(int), and the click listener for the card's button.
 */
package com.github.rubensousa.viewpagercards;

import android.view.View;

public class CardItem {
    private int title;
    private int text;
    private View.OnClickListener listener;

    public CardItem(int title, int text, View.OnClickListener listener) {
        this.title = title;
        this.text = text;
        this.listener = listener;
    }

    public int getText() {
        return text;
    }

    public int getTitle() {
        return title;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
