/*
 * Debug logging under the fixed tag ads_sdk, plus a Handler bound to the main thread.
 */
package com.ads.log;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdLogger {

    public static Handler handler = new Handler(Looper.getMainLooper());

    public static void log(String mes) {
        Log.d("ads_sdk", mes);
    }

}
