/*
 * Pager adapter that inflates one card view per CardItem and doubles as a CardSource. cardViews
 * runs parallel to items: addItem reserves a null slot, instantiateItem fills it and destroyItem
 * empties it. As a result getCardView yields null for pages not currently built.
 */
package com.github.rubensousa.viewpagercards;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardSource {

    private List<CardView> cardViews;
    private List<CardItem> items;
    private float elevation;

    public CardPagerAdapter() {
        items = new ArrayList<>();
        cardViews = new ArrayList<>();
    }


    public void addItem(CardItem item) {
        // The null placeholder keeps indices in cardViews aligned with items.
        cardViews.add(null);
        items.add(item);
    }

    @Override
    public float getElevation() {
        return elevation;
    }

    @Override
    public CardView getCardView(int position) {
        return cardViews.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the page key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter, container, false);
        container.addView(view);
        bindItem(items.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);
        // Base elevation is taken from the first card built while it is still zero; a base of 2
        // then gives every card a max elevation of 16.
        if (elevation == 0) {
            elevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(elevation * 8.0f);
        cardViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot stops CardTransformer from styling a view that has left the pager.
        cardViews.set(position, null);
    }

    private void bindItem(CardItem item, View view) {
        TextView titleTextView = view.findViewById(R.id.titleTextView);
        TextView contentTextView = view.findViewById(R.id.contentTextView);
        Button btn = view.findViewById(R.id.card_button);
        titleTextView.setText(item.getTitle());
        contentTextView.setText(item.getText());
        btn.setOnClickListener(item.getListener());
    }

}
