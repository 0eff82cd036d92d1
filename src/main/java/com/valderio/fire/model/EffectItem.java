package com.valderio.fire.model;

/**
 * One row of the effect list: a drawable id, a name and a short note.
 */
public class EffectItem {
    /**
     * A drawable resource id, passed to ImageView.setImageResource.
     */
    private int icon;
    private String name;
    private String note;

    /**
     * There are no setters, so the values stay as constructed.
     */
    public EffectItem(int icon, String name, String note) {
        this.icon = icon;
        this.name = name;
        this.note = note;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }
}
