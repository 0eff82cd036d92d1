/*
 * Fragment page showing one card; CardFragmentAdapter hands its CardView to CardTransformer, which
 * changes its elevation and scale.
 */
package com.github.rubensousa.viewpagercards;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CardFragment extends Fragment {

    private CardView cardView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adapter, container, false);
        cardView = view.findViewById(R.id.cardView);
        // CardTransformer raises elevation to at most eight times the base, so the max elevation
        // is set to match; getCardView returns null until this runs.
        cardView.setMaxCardElevation(cardView.getCardElevation() * 8.0f);
        return view;
    }

    public CardView getCardView() {
        return cardView;
    }
}
