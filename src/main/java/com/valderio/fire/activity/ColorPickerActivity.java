/*
 * Lets the user pick a color with a wheel and three bars, and stores it for the particle screens.
 * On save it stores formatted text under "color-data", which the effect screens insert into their
 * particle definitions. It also stores the raw int under "old-color", which the next visit shows
 * as the previous color in the wheel's center. It then returns to the main menu and finishes
 * itself.
 */
package com.valderio.fire.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valderio.fire.R;
import com.valderio.fire.color.ColorFormatter;
import com.valderio.fire.util.PrefsHelper;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;

public class ColorPickerActivity extends Activity {
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);
        final ColorPicker picker = findViewById(R.id.picker);
        SVBar svBar = findViewById(R.id.svbar);
        OpacityBar opacityBar = findViewById(R.id.opacitybar);
        SaturationBar saturationBar = findViewById(R.id.saturationbar);

        // Attaching the bars links them to the wheel, so moving any bar changes the color that
        // getColor returns.
        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);
        picker.addSaturationBar(saturationBar);
        // show the previously saved color in the center
        picker.setOldCenterColor(PrefsHelper.get(this, "old-color", picker.getColor()));
        picker.setShowOldCenterColor(true);

        saveButton = findViewById(R.id.bt_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int color = picker.getColor();
                // The formatted text, not the int, is what the effect screens splice after
                // "colorsCount: 3" in their Tint section.
                String colorData = ColorFormatter.format(color);
                PrefsHelper.put(ColorPickerActivity.this, "color-data", colorData);
                PrefsHelper.put(ColorPickerActivity.this, "old-color", color);

                Intent intent = new Intent(ColorPickerActivity.this, MainActivity.class);
                // The menu that opened the picker is still open below it: it is replaced, not
                // stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Toast.makeText(ColorPickerActivity.this, "Color Set Success", Toast.LENGTH_SHORT).show();
                startActivity(intent);
                // finish() right after startActivity takes the picker off the back stack.
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
