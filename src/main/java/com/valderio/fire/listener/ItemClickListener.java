package com.valderio.fire.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valderio.fire.BubbleGame;
import com.valderio.fire.ButterflyGame;
import com.valderio.fire.FireGame;
import com.valderio.fire.SpiralGame;

/**
 * Opens the effect screen at the clicked position, in the list's order; the list stays open
 * under it.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Each index equals a list position, so a reordered list needs the same change here. A
     * position beyond this array throws.
     */
    private static final Class<?>[] SCREENS = {
            FireGame.class, BubbleGame.class, ButterflyGame.class, SpiralGame.class
    };
    private Activity activity;

    public ItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startActivity(new Intent(activity, SCREENS[position]));
    }
}
