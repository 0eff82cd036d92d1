/*
 * Screen that shows four cards in a ViewPager. The user can switch between a view-based and a
 * fragment-based adapter, each with its own CardTransformer, and toggle card scaling with a
 * checkbox. Both transformers stay registered on the same pager. The checkbox therefore updates
 * both, keeping them in step whichever adapter is active.
 */
package com.github.rubensousa.viewpagercards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

public class MainActivity2 extends AppCompatActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ViewPager viewPager;
    private Button toggleButton;
    private CardPagerAdapter cardAdapter;
    private CardFragmentAdapter fragmentAdapter;
    private CardTransformer cardTransformer;
    private CardTransformer fragmentTransformer;
    private boolean useFragments = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        viewPager = findViewById(R.id.viewPager);
        toggleButton = findViewById(R.id.cardTypeBtn);
        CheckBox checkBox = findViewById(R.id.checkBox);

        checkBox.setOnCheckedChangeListener(this);
        toggleButton.setOnClickListener(this);

        cardAdapter = new CardPagerAdapter();
        cardAdapter.addItem(new CardItem(R.string.title_1, R.string.text_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first card starts an activity by implicit action and closes this screen; the
                // other three only show a toast.
                Intent intent = new Intent("action.function.1");
                startActivity(intent);
                finish();
            }
        }));
        cardAdapter.addItem(new CardItem(R.string.title_2, R.string.text_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "1", Toast.LENGTH_SHORT).show();
            }
        }));
        cardAdapter.addItem(new CardItem(R.string.title_3, R.string.text_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "1", Toast.LENGTH_SHORT).show();
            }
        }));
        cardAdapter.addItem(new CardItem(R.string.title_4, R.string.text_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "1", Toast.LENGTH_SHORT).show();
            }
        }));

        // Fragment cards get a fixed base elevation of 2 dp converted to pixels, while view cards
        // take theirs from the first inflated card.
        fragmentAdapter = new CardFragmentAdapter(getSupportFragmentManager(), dpToPixels(2, this));

        cardTransformer = new CardTransformer(viewPager, cardAdapter);
        fragmentTransformer = new CardTransformer(viewPager, fragmentAdapter);

        viewPager.setAdapter(cardAdapter);
        viewPager.setPageTransformer(false, cardTransformer);
        // A limit of 3 keeps up to three pages alive on each side of the current one; with four
        // view cards, all of them stay built once the pager is laid out.
        viewPager.setOffscreenPageLimit(3);
        // Scaling starts on for both kinds of cards. The checkbox only changes it when it is
        // toggled.
        cardTransformer.setEnlarged(true);
        fragmentTransformer.setEnlarged(true);
    }

    @Override
    public void onClick(View view) {
        if (!useFragments) {
            // The label names the mode the next tap switches to; useFragments flips only after the
            // swap.
            toggleButton.setText("Views");
            // Adapter and transformer are swapped together, since each transformer reads cards
            // from its own source.
            viewPager.setAdapter(fragmentAdapter);
            viewPager.setPageTransformer(false, fragmentTransformer);
        } else {
            toggleButton.setText("Fragments");
            viewPager.setAdapter(cardAdapter);
            viewPager.setPageTransformer(false, cardTransformer);
        }
        useFragments = !useFragments;
    }

    public static float dpToPixels(int dp, Context context) {
        // Example: 2 dp at density 3.0 gives 6.0 px.
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both transformers get the new state, so switching adapters keeps the scaling consistent.
        cardTransformer.setEnlarged(isChecked);
        fragmentTransformer.setEnlarged(isChecked);
    }
}
