/*
 * Lays out a spiral of continuously emitting particle effects around the screen center, and turns
 * the whole spiral a small step each time the screen is touched. create writes the emitter text as
 * spiral.p, loads it into a template, builds the pool and then calls layoutSpirals, which needs
 * both the template and the pool to build one SpiralParticle per spiral point. touchDown passes a
 * fixed angle to updateSpirals, which moves each SpiralParticle along its own circle, and render
 * only draws the effects where they are. dispose tears down the spirals first, then the batch, the
 * template and the pool.
 */
package com.valderio.fire.effects;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.valderio.fire.AppUtils;
import com.valderio.fire.util.ParticleFileWriter;
import com.valderio.fire.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class SpiralScreen extends ApplicationAdapter {
    /**
     * Used only by layoutSpirals, to read the display size through the WindowManager service.
     */
    private Activity activity;

    private SpriteBatch batch;
    private ParticleEffect effect;
    private ParticleEffectPool effectPool;

    /**
     * One entry per spiral point, filled by layoutSpirals and emptied by disposeSpirals; render
     * never removes entries.
     */
    private ArrayList<SpiralParticle> spirals;

    /**
     * Screen center in pixels, found by integer division before widening to float, so an odd width
     * of 1081 gives 540.0.
     */
    private float centerX, centerY;
    /**
     * The larger screen dimension; the spiral grows outward until its distance from the center
     * reaches half of this value.
     */
    private float radius;

    public SpiralScreen(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void create() {
        // continuous: true keeps this emitter running. As in FireScreen, the tint colors come from
        // the color-data preference, but here the text is written without String.format.
        ParticleFileWriter.write(AppUtils.appContext,
                "Untitled\n" +
                        "- Delay -\n" +
                        "active: false\n" +
                        "- Duration - \n" +
                        "lowMin: -1.0\n" +
                        "lowMax: -1.0\n" +
                        "- Count - \n" +
                        "min: 0\n" +
                        "max: 200\n" +
                        "- Emission - \n" +
                        "lowMin: 0.0\n" +
                        "lowMax: 0.0\n" +
                        "highMin: 250.0\n" +
                        "highMax: 250.0\n" +
                        "relative: false\n" +
                        "scalingCount: 1\n" +
                        "scaling0: 1.0\n" +
                        "timelineCount: 1\n" +
                        "timeline0: 0.0\n" +
                        "- Life - \n" +
                        "lowMin: 0.0\n" +
                        "lowMax: 0.0\n" +
                        "highMin: 500.0\n" +
                        "highMax: 1000.0\n" +
                        "relative: false\n" +
                        "scalingCount: 3\n" +
                        "scaling0: 1.0\n" +
                        "scaling1: 1.0\n" +
                        "scaling2: 0.3\n" +
                        "timelineCount: 3\n" +
                        "timeline0: 0.0\n" +
                        "timeline1: 0.66\n" +
                        "timeline2: 1.0\n" +
                        "- Life Offset - \n" +
                        "active: false\n" +
                        "- X Offset - \n" +
                        "active: false\n" +
                        "- Y Offset - \n" +
                        "active: false\n" +
                        "- Spawn Shape - \n" +
                        "shape: point\n" +
                        "- Spawn Width - \n" +
                        "lowMin: 0.0\n" +
                        "lowMax: 0.0\n" +
                        "highMin: 0.0\n" +
                        "highMax: 0.0\n" +
                        "relative: false\n" +
                        "scalingCount: 1\n" +
                        "scaling0: 1.0\n" +
                        "timelineCount: 1\n" +
                        "timeline0: 0.0\n" +
                        "- Spawn Height - \n" +
                        "lowMin: 0.0\n" +
                        "lowMax: 0.0\n" +
                        "highMin: 0.0\n" +
                        "highMax: 0.0\n" +
                        "relative: false\n" +
                        "scalingCount: 1\n" +
                        "scaling0: 1.0\n" +
                        "timelineCount: 1\n" +
                        "timeline0: 0.0\n" +
                        "- Scale - \n" +
                        "lowMin: 0.0\n" +
                        "lowMax: 0.0\n" +
                        "highMin: 32.0\n" +
                        "highMax: 32.0\n" +
                        "relative: false\n" +
                        "scalingCount: 1\n" +
                        "scaling0: 1.0\n" +
                        "timelineCount: 1\n" +
                        "timeline0: 0.0\n" +
                        "- Velocity - \n" +
                        "active: true\n" +
                        "lowMin: 0.0\n" +
                        "lowMax: 0.0\n" +
                        "highMin: 30.0\n" +
                        "highMax: 300.0\n" +
                        "relative: false\n" +
                        "scalingCount: 1\n" +
                        "scaling0: 1.0\n" +
                        "timelineCount: 1\n" +
                        "timeline0: 0.0\n" +
                        "- Angle - \n" +
                        "active: true\n" +
                        "lowMin: 90.0\n" +
                        "lowMax: 90.0\n" +
                        "highMin: 45.0\n" +
                        "highMax: 135.0\n" +
                        "relative: false\n" +
                        "scalingCount: 3\n" +
                        "scaling0: 1.0\n" +
                        "scaling1: 0.0\n" +
                        "scaling2: 0.0\n" +
                        "timelineCount: 3\n" +
                        "timeline0: 0.0\n" +
                        "timeline1: 0.5\n" +
                        "timeline2: 1.0\n" +
                        "- Rotation - \n" +
                        "active: false\n" +
                        "- Wind - \n" +
                        "active: false\n" +
                        "- Gravity - \n" +
                        "active: false\n" +
                        "- Tint - \n" +
                        "colorsCount: 3\n" +
                        PrefsHelper.get(AppUtils.appContext, "color-data", "colors0: 1.0\n" +
                                "colors1: 0.12156863\n" +
                                "colors2: 0.047058824\n") +
                        "timelineCount: 1\n" +
                        "timeline0: 0.0\n" +
                        "- Transparency - \n" +
                        "lowMin: 0.0\n" +
                        "lowMax: 0.0\n" +
                        "highMin: 1.0\n" +
                        "highMax: 1.0\n" +
                        "relative: false\n" +
                        "scalingCount: 3\n" +
                        "scaling0: 0.22807017\n" +
                        "scaling1: 0.0\n" +
                        "scaling2: 0.0\n" +
                        "timelineCount: 3\n" +
                        "timeline0: 0.0\n" +
                        "timeline1: 0.4041096\n" +
                        "timeline2: 1.0\n" +
                        "- Options - \n" +
                        "attached: false\n" +
                        "continuous: true\n" +
                        "aligned: false\n" +
                        "additive: true\n" +
                        "behind: false\n" +
                        "premultipliedAlpha: false\n" +
                        "- Image Path -\n" +
                        "fire.png\n"
                , "spiral.p");

        batch = new SpriteBatch();
        effect = new ParticleEffect();
        // Loads the file written just above, which is why the write must come first in create.
        effect.load(Gdx.files.local("spiral.p"), Gdx.files.internal("data/"));
        // The pool keeps a reference to this template, so each new copy reflects whatever file the
        // template holds at the moment of obtain.
        effectPool = new ParticleEffectPool(effect, 5, 20);

        spirals = new ArrayList<SpiralParticle>();
        // Must come after the pool is created, because each spiral takes its effect from
        // effectPool.
        layoutSpirals();

        // Only touchDown reacts to input; it returns true to mark the touch as handled, and all
        // other handlers return false.
        Gdx.input.setInputProcessor(new InputProcessor() {
            @Override
            public boolean keyDown(int keycode) {
                return false;
            }

            @Override
            public boolean keyUp(int keycode) {
                return false;
            }

            @Override
            public boolean keyTyped(char character) {
                return false;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // The touch position is ignored: each touch turns every spiral point 0.06981317
                // rad (about 4 degrees) along its circle.
                updateSpirals(0.06981317f);
                return true;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                return false;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                return false;
            }

            @Override
            public boolean mouseMoved(int screenX, int screenY) {
                return false;
            }

            @Override
            public boolean scrolled(float amountX, float amountY) {
                return false;
            }
        });
    }

    private void layoutSpirals() {
        // Reads the default display size in pixels from the Android window service, not from
        // Gdx.graphics.
        final WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        // On a 1080 x 1920 display, radius is 1920 and the center is (540, 960), so the loop below
        // runs distance 10, 16, ... 958 and builds 159 spirals.
        radius = width > height ? width : height;
        centerX = width / 2;
        centerY = height / 2;

        // Next threshold for the value angle / 2 * PI. Each blue spiral raises it by one, so a
        // blue spiral is placed each time that value passes the next whole number.
        int blueCount = 2;

        // The loop reloads the template before each spiral takes its copy, so no spiral holds the
        // textures of the load in create(): they are released here.
        effect.dispose();

        // Each step moves 6 outward and turns 0.2 rad, which traces the spiral; the loop ends once
        // distance reaches half of radius.
        for (float distance = 10.0f, angle = 0.0f; distance < radius / 2.0f; distance += 6.0f, angle += 0.2f) {
            //calculate X,Y coordinates
            float posX = (float) Math.sin(angle) * distance + centerX;
            // Angle 0 with distance 10 puts the first point 10 above the center, at (540, 970) in
            // the 1080 x 1920 example.
            float posY = (float) Math.cos(angle) * distance + centerY;
            // Starting from blueCount 2, angle 1.2 gives about 1.88 and uses the default file.
            // Angle 1.4 gives about 2.20, uses the blue file and raises the threshold to 3, which
            // angle 2.0 (about 3.14) passes next.
            if (angle / 2.0f * Math.PI > blueCount) {
                effect.reset();
                // The blue definition comes from internal assets, while the default one is the
                // local spiral.p written in create.
                effect.load(Gdx.files.internal("data/spiral_blue.p"), Gdx.files.internal("data/"));
                blueCount++;
            } else {
                effect.reset();
                effect.load(Gdx.files.local("spiral.p"), Gdx.files.internal("data/"));
            }
            // x uses sin and y uses cos of the angle, the same convention SpiralParticle.update
            // follows, so its later updates keep each point on a circle of radius distance around
            // (centerX, centerY).
            SpiralParticle particle = new SpiralParticle(distance, angle);
            // No effect has been freed to the pool yet, so each obtain builds a new copy of the
            // template as just loaded; this is how a spiral ends up blue or default.
            particle.setEffect(effectPool.obtain());
            // Sets both SpiralParticle's own position and its effect's. update adds offsets to
            // that position, so it must be set before the first touch.
            particle.setPosition(posX, posY);
            spirals.add(particle);
        }
    }

    /**
     * The parameter is an angle step in radians, passed unchanged to each SpiralParticle.update.
     */
    private void updateSpirals(float angle) {

        Iterator<SpiralParticle> iterator = spirals.iterator();
        while (iterator.hasNext()) {
            SpiralParticle spiral = iterator.next();
            spiral.update(angle);
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
        // As in FireScreen, the clear color set after the clear applies only from the next frame
        // on.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0, 0, 0, 0);

        batch.begin();

        Iterator<SpiralParticle> iterator = spirals.iterator();
        while (iterator.hasNext()) {
            SpiralParticle spiral = iterator.next();
            // draw advances each effect by the frame delta and draws it; the positions themselves
            // change only on touch, not here.
            spiral.getEffect().draw(batch, Gdx.graphics.getDeltaTime());
        }

        batch.end();

    }

    /**
     * Disposes each SpiralParticle and removes it, leaving the list empty, so a second call does
     * nothing.
     */
    public void disposeSpirals() {
        Iterator<SpiralParticle> iterator = spirals.iterator();
        while (iterator.hasNext()) {
            SpiralParticle spiral = iterator.next();
            spiral.dispose();
            iterator.remove();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // The spirals are disposed first, while the template and pool they came from still exist.
        disposeSpirals();

        batch.dispose();
        effect.dispose();
        // clear drops the copies in the pool's free list. The spirals were never freed back to the
        // pool, so disposeSpirals handles them instead.
        effectPool.clear();
    }
}
