/*
 * Android activity for the butterfly effect; it sets AppUtils.appContext before ButterflyScreen,
 * built with the argument 10, is handed to libGDX.
 */
package com.valderio.fire;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.valderio.fire.effects.ButterflyScreen;

public class ButterflyGame extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.appContext = getApplicationContext();
        initialize(new ButterflyScreen(10));
    }
}
