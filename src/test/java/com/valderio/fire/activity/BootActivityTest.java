/*
 * Runs BootActivity under Robolectric. The tests check that the effect list shows the four effects
 * and opens the one clicked, that the banner loads unless the isShowAd preference is false, that
 * Back opens the exit dialog with its rate and exit choices, and that the analytics calls made
 * around pause and resume do not throw. Each start builds a new activity through create, start and
 * resume.
 */
package com.valderio.fire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.ListView;
import android.widget.TextView;

import com.valderio.fire.ButterflyGame;
import com.valderio.fire.R;
import com.valderio.fire.util.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class BootActivityTest {
    // MobclickAgent installs its own default handler; the next tests get the runner's back.
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private static BootActivity start() {
        return Robolectric.buildActivity(BootActivity.class).setup().get();
    }

    private static boolean bannerLoaded() {
        // A banner counts as loaded when the ads library logged a message starting "banner loaded"
        // under that tag.
        return ShadowLog.getLogsForTag("gms-ads-stand-in").stream()
                .anyMatch(item -> item.msg.startsWith("banner loaded"));
    }

    @Test
    public void listShowsTheFourEffectsAndOpensTheClickedOne() {
        BootActivity boot = start();
        ListView list = boot.findViewById(R.id.lv_content);
        assertEquals(4, list.getAdapter().getCount());
        // getChildAt works here because setup has already laid out the list's rows.
        TextView name = list.getChildAt(3).findViewById(R.id.tv_name);
        TextView note = list.getChildAt(3).findViewById(R.id.tv_note);
        assertEquals(boot.getResources().getStringArray(R.array.effect_names)[3], name.getText().toString());
        assertEquals(boot.getResources().getStringArray(R.array.effect_notes)[3], note.getText().toString());

        // Position 2 maps to ButterflyGame in ItemClickListener's order of screens.
        shadowOf(list).performItemClick(2);
        Intent started = shadowOf(boot).getNextStartedActivity();
        assertEquals(ButterflyGame.class.getName(), started.getComponent().getClassName());
        // Opening an effect leaves the list activity running, not finishing.
        assertFalse(boot.isFinishing());
    }

    @Test
    public void bannerLoadsUnlessAdsAreSwitchedOff() {
        start();
        assertTrue(bannerLoaded());
        ShadowLog.reset();
        // The flag is stored before the second start, since the banner decision is made while the
        // activity starts.
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "isShowAd", false);
        start();
        assertFalse(bannerLoaded());
    }

    @Test
    public void backAsksToExitOrRate() {
        BootActivity boot = start();
        boot.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button rates the app, which opens the store details URI for the app's own
        // package.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the queued click work, so the started intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(boot).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.valderio.fire", intent.getDataString());

        boot.onBackPressed();
        // The positive button exits, and the test expects the app to kill its own process.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void resumeAndPauseRunTheAnalyticsWithoutFailing() {
        // The test passes as long as the pause and resume calls, with their analytics hooks, run
        // without throwing.
        Robolectric.buildActivity(BootActivity.class).setup().pause().resume().pause();
    }
}
