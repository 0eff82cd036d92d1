package com.valderio.fire;

import android.content.Context;

public class AppUtils {

    /**
     * Set by each effect activity before its screen starts; the screens read preferences and write
     * their particle files through it.
     */
    public static Context appContext;
}
