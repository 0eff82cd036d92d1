package com.valderio.fire;

/**
 * The two choices of the exit dialog.
 */
public interface BootCallback {
    /**
     * Positive button; the dialog closes itself after either call.
     */
    void exitApp();

    void openAppPage();
}
