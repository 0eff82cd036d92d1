/*
 * Builds the main menu: a ViewPager of five cards plus two checkboxes and a rate button. Four
 * cards launch a particle game and one opens the color picker. The game cards also finish this
 * menu, while the picker card leaves it on the stack so the picker can return to it. One checkbox
 * toggles the enlarged card animation on both card transformers. The "keep" checkbox stores a flag
 * that the effect screens read as their particle "continuous" setting.
 */
package com.valderio.fire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.github.rubensousa.viewpagercards.CardFragmentAdapter;
import com.github.rubensousa.viewpagercards.CardItem;
import com.github.rubensousa.viewpagercards.CardPagerAdapter;
import com.github.rubensousa.viewpagercards.CardTransformer;
import com.valderio.fire.AppUtils;
import com.valderio.fire.BubbleGame;
import com.valderio.fire.ButterflyGame;
import com.valderio.fire.FireGame;
import com.valderio.fire.R;
import com.valderio.fire.SpiralGame;
import com.valderio.fire.ads.AdHelper;
import com.valderio.fire.util.PrefsHelper;

public class MainActivity extends AppCompatActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ViewPager viewPager;
    private CardPagerAdapter pagerAdapter;
    private CardFragmentAdapter fragmentAdapter;
    private CardTransformer transformer;
    private CardTransformer secondaryTransformer;
    private boolean keepEnabled = false;

    private CheckBox keepCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewPager);

        AdHelper.init(this, "ca-app-pub-0000000000000000/0000000000", 0);
        // element within the ViewPager
        pagerAdapter = new CardPagerAdapter();
        pagerAdapter.addItem(new CardItem(R.string.title_1,
                R.string.text_1,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MainActivity.this, FireGame.class);
                        startActivity(intent);
                        // finish() drops this menu from the back stack, so it does not sit
                        // underneath the game.
                        finish();
                    }
                }));

        pagerAdapter
                .addItem(new CardItem(R.string.title_2,
                        R.string.text_2,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MainActivity.this, BubbleGame.class);
                                startActivity(intent);
                                finish();
                            }
                        }));
        pagerAdapter
                .addItem(new CardItem(R.string.title_3,
                        R.string.text_3,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MainActivity.this, ButterflyGame.class);
                                startActivity(intent);
                                finish();
                            }
                        }));
        pagerAdapter
                .addItem(new CardItem(R.string.title_4,
                        R.string.text_4,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MainActivity.this, SpiralGame.class);
                                startActivity(intent);
                                finish();
                            }
                        }));
        pagerAdapter
                .addItem(new CardItem(R.string.title_5,
                        R.string.text_5,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MainActivity.this, ColorPickerActivity.class);
                                // No finish() here, so this menu stays below the picker, which
                                // comes back to it with FLAG_ACTIVITY_CLEAR_TOP instead of
                                // stacking a second menu.
                                startActivity(intent);
                            }
                        }));

        // element outside the ViewPager
        int elevation = 2;
        // The fragment adapter takes its elevation in pixels, so the 2 dp value goes through
        // dpToPx for the current screen density.
        fragmentAdapter = new CardFragmentAdapter(getSupportFragmentManager(), dpToPx(elevation, this));

        // transformers
        transformer = new CardTransformer(viewPager, pagerAdapter);
        // This second transformer is bound to the fragment adapter and is not the page transformer
        // installed below, but onCheckedChanged keeps its enlarged state in step with the first.
        secondaryTransformer = new CardTransformer(viewPager, fragmentAdapter);

        // connect the adapter to the view
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, transformer);
        // With a limit of 3, up to three pages on each side of the current one stay created, so
        // when the middle card of the five is shown, all five are kept.
        viewPager.setOffscreenPageLimit(3);

        // enable the default animations
        transformer.setEnlarged(true);

        ((CheckBox) findViewById(R.id.checkBox)).setOnCheckedChangeListener(this);
        findViewById(R.id.bt_rate).setOnClickListener(this);
        keepCheckBox = findViewById(R.id.checkBox_keep);
        // The saved flag is restored before the click listener is attached, and setChecked does
        // not fire an OnClickListener, so restoring never writes the value back.
        keepCheckBox.setChecked(PrefsHelper.get(this, "keep", false));
        keepCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only user clicks persist the flag; the effect screens read "keep" when they
                // build their particle definitions, so a change applies the next time a screen is
                // created.
                PrefsHelper.put(view.getContext(), "keep", keepCheckBox.isChecked());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the rate button registers the activity as its click listener, so every call here
        // opens the store page with the running package name and the R.string.pkg string.
        AppUtils.openStore(this, getPackageName(), getString(R.string.pkg));
    }

    public static float dpToPx(int dp, Context context) {
        // Multiplies by the display density without rounding: at density 2.75, 2 dp gives 5.5 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both transformers get the same value so the pager and fragment cards animate alike.
        transformer.setEnlarged(isChecked);
        secondaryTransformer.setEnlarged(isChecked);
    }
}
