/*
 * Drives each effect activity through GdxStandIn, which runs libGDX's Android backend under
 * Robolectric and counts GL calls. For each particle screen, three things are checked: the
 * template written to the files dir carries the stored tint and keep flag, or the defaults; a
 * touch and long drags spawn effects that draw; finished one-shot effects leave the active list
 * and go back to the pool. The spiral test instead checks where the emitters sit around the
 * centre, how they turn on a touch, and that dispose deletes every texture. Preferences must be
 * stored before the activity is built, because the templates are written at startup.
 */
package com.valderio.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.valderio.fire.effects.SpiralParticle;
import com.valderio.fire.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GdxStandIn.ShadowAndroidGraphics.class)
public class EffectGamesTest {
    /**
     * This is the tint ColorFormatter writes for channels 0.5, 0.25 and 1.0. Stored under
     * color-data, it must appear unchanged in each template.
     */
    private static final String STORED_TINT = "colors0: 0.5\ncolors1: 0.25\ncolors2: 1.0\n";
    private final Context context = RuntimeEnvironment.getApplication();

    private void storeColourAndKeep() {
        // Both values must be in place before GdxStandIn starts the activity, since the screen
        // reads them while writing its templates in create.
        PrefsHelper.put(context, "color-data", STORED_TINT);
        PrefsHelper.put(context, "keep", true);
    }

    private static void assertTemplate(String text, String tint, boolean keep) {
        // The tint lines must sit exactly between colorsCount: 3 and the timelineCount line, and
        // the continuous flag must equal keep.
        assertTrue(text.contains("colorsCount: 3\n" + tint + "timelineCount"));
        assertTrue(text.contains("continuous: " + keep + "\n"));
    }

    /** Nothing draws before a touch; a touch spawns an effect that draws. */
    private static void touchAndDraw(GdxStandIn gdx) {
        gdx.frame();
        // glDrawElements is counted by GdxStandIn's GL proxy, so 0 means the first frame drew
        // nothing.
        assertEquals(0, gdx.count("glDrawElements"));
        gdx.touch(MotionEvent.ACTION_DOWN, 5, 5);
        gdx.frame();
        gdx.frame(); // an effect emits its first particles after its first frame's drawing
        assertTrue(gdx.count("glDrawElements") > 0);
    }

    /** Drags are measured from the last spawn, the touch at (5, 5) first: 10 px on either axis spawns. */
    private static void dragSpawnsPastTenPixels(GdxStandIn gdx, List<?> effects) {
        // The touch at (5, 5) spawned one effect. (14, 14) is 9 px on both axes, so nothing
        // spawns. (14, 15) is 10 px on y, so an effect spawns and that point becomes the
        // reference. (23, 24) is then 9 px on both axes, so nothing spawns.
        assertEquals(1, effects.size());
        gdx.touch(MotionEvent.ACTION_MOVE, 14, 14);
        gdx.frame();
        assertEquals(1, effects.size());
        gdx.touch(MotionEvent.ACTION_MOVE, 14, 15);
        gdx.frame();
        assertEquals(2, effects.size());
        gdx.touch(MotionEvent.ACTION_MOVE, 23, 24);
        gdx.frame();
        assertEquals(2, effects.size());
    }

    /** A one-shot effect ends after its 3 s and its particles' life, then leaves the list. */
    private static void finishedEffectsLeave(GdxStandIn gdx, List<?> effects) {
        // 300 frames of 16 ms each come to 4.8 s of simulated time.
        for (int frame = 0; frame < 300; frame++) {
            gdx.frame();
        }
        assertEquals(0, effects.size());
    }

    private static int freeInPool(GdxStandIn gdx) throws ReflectiveOperationException {
        // getFree counts the effects that were freed back to the pool.
        return ((ParticleEffectPool) gdx.screenField("effectPool")).getFree();
    }

    @Test
    public void fireWritesStoredSettingsAndSpawnsOnTouchAndLongDrag() throws Exception {
        storeColourAndKeep();
        GdxStandIn gdx = new GdxStandIn(FireGame.class);
        assertTemplate(gdx.localFile("fire.p"), STORED_TINT, true);
        touchAndDraw(gdx);
        // FireScreen keeps its spawned effects in a field named effects, not activeEffects.
        dragSpawnsPastTenPixels(gdx, (List<?>) gdx.screenField("effects"));
    }

    @Test
    public void fireFreesFinishedOneShotEffects() throws Exception {
        GdxStandIn gdx = new GdxStandIn(FireGame.class);
        gdx.touch(MotionEvent.ACTION_DOWN, 5, 5);
        finishedEffectsLeave(gdx, (List<?>) gdx.screenField("effects"));
        // One effect was spawned and one was freed, so exactly one sits in the pool.
        assertEquals(1, freeInPool(gdx));
    }

    @Test
    public void bubbleWritesDefaultsAndSpawnsOnTouchAndLongDrag() throws Exception {
        GdxStandIn gdx = new GdxStandIn(BubbleGame.class);
        assertTemplate(gdx.localFile("bubble.p"),
                "colors0: 1.0\ncolors1: 0.12156863\ncolors2: 0.047058824\n", false);
        touchAndDraw(gdx);
        List<?> effects = (List<?>) gdx.screenField("activeEffects");
        dragSpawnsPastTenPixels(gdx, effects);
        finishedEffectsLeave(gdx, effects);
        // Two effects were spawned, by the touch and by one long drag, and both were freed back to
        // the pool.
        assertEquals(2, freeInPool(gdx));
    }

    @Test
    public void butterflyWritesStoredSettingsAndTouchesDraw() throws Exception {
        storeColourAndKeep();
        GdxStandIn gdx = new GdxStandIn(ButterflyGame.class);
        assertTemplate(gdx.localFile("butterfly_1.p"), STORED_TINT, true);
        // The butterfly screen writes several numbered templates; the test checks templates 1 and
        // 3.
        assertTemplate(gdx.localFile("butterfly_3.p"), STORED_TINT, true);
        touchAndDraw(gdx);
        dragSpawnsPastTenPixels(gdx, (List<?>) gdx.screenField("activeEffects"));
    }

    @Test
    public void butterflyFreesFinishedOneShotEffects() throws Exception {
        GdxStandIn gdx = new GdxStandIn(ButterflyGame.class);
        gdx.touch(MotionEvent.ACTION_DOWN, 5, 5);
        finishedEffectsLeave(gdx, (List<?>) gdx.screenField("activeEffects"));
    }

    @Test
    public void spiralsCircleTheCentreDrawAndTurnOnTouch() throws Exception {
        GdxStandIn gdx = new GdxStandIn(SpiralGame.class);
        int width = gdx.app.getGraphics().getWidth();
        int height = gdx.app.getGraphics().getHeight();
        List<?> spirals = (List<?>) gdx.screenField("spirals");
        assertTrue(spirals.size() > 1);
        for (Object spiral : spirals) {
            ParticleEmitter emitter = ((SpiralParticle) spiral).getEffect().getEmitters().first();
            // width / 2 and height / 2 use integer division, the same centre the spiral layout is
            // measured against.
            float distance = (float) Math.hypot(emitter.getX() - width / 2, emitter.getY() - height / 2);
            assertTrue(distance >= 9.99f && distance < Math.max(width, height) / 2f);
        }
        gdx.frame();
        gdx.frame();
        assertTrue(gdx.count("glDrawElements") > 0);

        // The first spiral sits 10 px above the centre at angle 0; a touch turns it 4 degrees.
        ParticleEmitter first = ((SpiralParticle) spirals.get(0)).getEffect().getEmitters().first();
        assertEquals(width / 2, first.getX(), 1e-4f);
        assertEquals(height / 2 + 10, first.getY(), 1e-4f);
        gdx.touch(MotionEvent.ACTION_DOWN, 5, 5);
        gdx.frame();
        // Turning 4 degrees about the centre at radius 10 gives x = 10 × sin 4° ≈ 0.698 and y = 10
        // × cos 4° ≈ 9.976, which is 0.024 below the starting 10.
        assertEquals(width / 2 + 0.698f, first.getX(), 1e-3f);
        assertEquals(height / 2 + 10 - 0.024f, first.getY(), 1e-3f);

        // Each spiral holds the textures of the template load made just before it; dispose frees all.
        gdx.app.getApplicationListener().dispose();
        // Each texture handle created with glGenTexture must have a matching glDeleteTexture after
        // dispose.
        assertEquals(gdx.count("glGenTexture"), gdx.count("glDeleteTexture"));
    }
}
