/*
 * Pager adapter of five card fragments that also serves as a CardSource, giving CardTransformer
 * each page's CardView and a fixed base elevation.
 */
package com.github.rubensousa.viewpagercards;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CardFragmentAdapter extends FragmentStatePagerAdapter implements CardSource {
    private List<CardFragment> fragments;
    private float elevation;

    public CardFragmentAdapter(FragmentManager fm, float elevation) {
        super(fm);
        fragments = new ArrayList<>();
        this.elevation = elevation;
        // Five blank pages; each uses the same layout and nothing is bound to them.
        for (int i = 0; i < 5; i++) {
            addFragment(new CardFragment());
        }
    }

    @Override
    public float getElevation() {
        return elevation;
    }

    @Override
    public CardView getCardView(int position) {
        // Returns null while that fragment has no view yet.
        return fragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager may return a restored fragment rather than the one in the list; storing it
        // keeps getCardView pointing at the fragment whose view is on screen.
        CardFragment fragment = (CardFragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    public void addFragment(CardFragment fragment) {
        fragments.add(fragment);
    }
}
