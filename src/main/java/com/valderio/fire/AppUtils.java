package com.valderio.fire;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Games store the application context in appContext, so this static field holds no activity.
 */
public class AppUtils {

    /**
     * Set by each effect activity before its screen starts; the screens read preferences and write
     * their particle files through it.
     */
    public static Context appContext;

    /**
     * Opens the store page of appPackage in the store app named by storePackage.
     */
    public static void openStore(Context context, String appPackage, String storePackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        // With the package fixed, a missing store app makes startActivity throw
        // ActivityNotFoundException.
        intent.setPackage(storePackage);
        context.startActivity(intent);
    }
}
