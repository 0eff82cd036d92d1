/*
 * Stand-in for the navigation-drawer library, which isn't served here: a support DrawerLayout
 * holding the main content and a drawer panel at the start edge whose header takes a background.
 */
package com.library.navigation.drawer.widget;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DrawerContainer {
    private final DrawerLayout layout;
    private final View header;

    public DrawerContainer(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        layout = new DrawerLayout(activity);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        header = new View(activity);
        panel.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, (int) (160 * density));
        layout.addView(panel, new DrawerLayout.LayoutParams((int) (280 * density),
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
    }

    /** The main content goes first, under the drawer. */
    public void setMainContent(View content) {
        layout.addView(content, 0, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setNavHeaderBackground(int drawable) {
        header.setBackgroundResource(drawable);
    }

    public View getContent() {
        return layout;
    }
}
