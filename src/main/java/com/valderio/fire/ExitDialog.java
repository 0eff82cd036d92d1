/*
 * Builds and shows a two-button alert that passes the user's choice to a BootCallback. Create it
 * with a Context, call setCallback, then call show. The positive button ends up in exitApp and the
 * negative button in openAppPage.
 */
package com.valderio.fire;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks whether to leave the app or to rate it first; Back or a touch outside cancels it.
 */
public class ExitDialog {
    private Context context;
    private BootCallback callback;

    public ExitDialog(Context context) {
        this.context = context;
    }

    public void setCallback(BootCallback callback) {
        this.callback = callback;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // setCallback must run before show, because each listener calls the
                        // callback field directly when its button is tapped.
                        callback.exitApp();
                    }
                })
                .setNegativeButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.openAppPage();
                    }
                })
                .setCancelable(true)
                .show();
    }
}
