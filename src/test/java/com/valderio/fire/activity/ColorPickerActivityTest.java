/*
 * Drives the colour picker screen under Robolectric. A colour stored under "old-color" before
 * launch must show as the picker's old centre colour. Pressing save must store the chosen colour
 * both formatted and raw, show a toast, start the main menu and finish the screen.
 */
package com.valderio.fire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.valderio.fire.R;
import com.valderio.fire.color.ColorFormatter;
import com.valderio.fire.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerActivityTest {

    @Test
    public void showsStoredColourAndSaveStoresTheChosenOne() {
        // Stored before the activity is built, so it is already in place when setup() creates the
        // screen.
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "old-color", 0xFF00FF00);
        ColorPickerActivity activity = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
        ColorPicker picker = activity.findViewById(R.id.picker);
        assertEquals(0xFF00FF00, picker.getOldCenterColor());

        picker.setColor(0xFF336699);
        activity.findViewById(R.id.bt_save).performClick();
        // The expected values use the colour the picker reports after the click, not the literal
        // set above.
        int chosen = picker.getColor();
        assertEquals(ColorFormatter.format(chosen), PrefsHelper.get(activity, "color-data", ""));
        assertEquals(chosen, PrefsHelper.get(activity, "old-color", 0));
        assertEquals("Color Set Success", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
