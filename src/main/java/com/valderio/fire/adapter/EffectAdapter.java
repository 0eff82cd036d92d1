/*
 * Fills the effect list rows from EffectItem objects. Each row inflates the layout id given to the
 * constructor and sets its icon, name and note from the item at that position.
 */
package com.valderio.fire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valderio.fire.R;
import com.valderio.fire.model.EffectItem;

import java.util.ArrayList;

public class EffectAdapter extends ArrayAdapter<EffectItem> {
    private int layoutId;

    public EffectAdapter(Context context, int layoutId, ArrayList<EffectItem> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled convertView is reused; only when there is none is layoutId inflated, with
        // attachToRoot false, because the ListView adds the row itself.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        // All three views are set again on every call, so a recycled row never keeps the previous
        // item's icon or text.
        EffectItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(item.getIcon());
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tv_note)).setText(item.getNote());
        return view;
    }
}
