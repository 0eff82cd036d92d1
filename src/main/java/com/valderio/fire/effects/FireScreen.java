/*
 * Spawns a pooled particle effect wherever the screen is touched, and again along a drag each time
 * the pointer has moved far enough, then draws and recycles those effects every frame. create must
 * run before anything else: it writes the emitter file through loadConfig, loads that file into a
 * template effect, builds a pool of copies from it and installs the input handler. The touch
 * handlers add pooled copies to the effects list. render advances and draws them and returns
 * finished ones to the pool, and dispose releases the batch, the template and the pool.
 */
package com.valderio.fire.effects;

import com.badlogic.gdx.ApplicationListener;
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

/**
 * libGDX calls every lifecycle method here; resize, pause and resume do nothing, so all work
 * happens in create, render and dispose.
 */
public class FireScreen implements ApplicationListener {

    /**
     * Screen coordinates of the last spawn point. They start at 0 and move only on touchDown or on
     * a drag that spawns, so a drag's distance is measured from the last spawn and not from the
     * previous drag event.
     */
    private int lastX;
    private int lastY;
    /**
     * Per-axis spawn threshold in screen units. A drag spawns once either |dx| or |dy| reaches it,
     * so a value of 0 or less makes every drag event spawn.
     */
    private int minDistance;
    /**
     * Path given to Gdx.files.local for the effect definition; the one-argument constructor uses
     * "fire.p", the same name loadConfig writes.
     */
    private String particleFile;

    private SpriteBatch batch;
    private ParticleEffectPool effectPool;
    /**
     * Holds only the PooledEffect instances that spawnAt adds, which is what lets render cast them
     * back to free them.
     */
    private ArrayList<ParticleEffect> effects; //particle effects to draw
    /**
     * Template that the pool copies; dispose releases it directly.
     */
    private ParticleEffect effect;

    public FireScreen(int minDistance) {
        this(minDistance, "fire.p");
    }

    public FireScreen(int minDistance, String particleFile) {
        this.minDistance = minDistance;
        this.particleFile = particleFile;
    }

    @Override
    public void create() {
        // loadConfig runs before the load below, so the file already holds the current color-data
        // and keep preferences when it is read.
        loadConfig();

        batch = new SpriteBatch();
        effect = new ParticleEffect();
        // The effect definition comes from local storage, while image names inside it such as
        // fire.png are resolved against the internal data/ directory.
        effect.load(Gdx.files.local(particleFile), Gdx.files.internal("data/"));
        // 5 is the initial capacity of the pool's free list and 20 the largest number of freed
        // effects it keeps for reuse; obtain still makes new copies beyond that.
        effectPool = new ParticleEffectPool(effect, 5, 20);

        //initialize host particles
        effects = new ArrayList<ParticleEffect>();

        //respond mouse and touch event
        InputProcessor processor = new InputProcessor() {
            // Key, touchUp, mouse-move and scroll events are ignored, and every handler returns
            // false, so no event is reported as handled.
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
                // A touch always spawns an effect and moves lastX/lastY, so the next drag is
                // measured from the touch.
                spawnAt(screenX, screenY);
                lastX = screenX;
                lastY = screenY;
                return false;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                return false;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                // With minDistance 20 and the last spawn at (100, 100), a drag to (110, 125)
                // spawns because |dy| = 25 reaches 20, while a drag to (115, 110) does not.
                if (Math.abs(screenX - lastX) >= minDistance ||
                        Math.abs(screenY - lastY) >= minDistance) {
                    spawnAt(screenX, screenY);
                    // lastX and lastY move only when a spawn happens, so a slow drag builds up
                    // distance until one axis crosses the threshold.
                    lastX = screenX;
                    lastY = screenY;
                }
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
        };
        // Replaces any input processor set earlier; this one stays active until another is
        // installed.
        Gdx.input.setInputProcessor(processor);
    }

    /**
     * Builds the emitter text and writes it as "fire.p" in the files dir of AppUtils.appContext.
     * The whole text passes through String.format, so the stored "color-data" text must not
     * contain '%'. That text also has to supply exactly three colorsN lines to match
     * "colorsCount: 3".
     */
    private void loadConfig() {
        // The text contains a single %s, which the keep preference fills, so that preference sets
        // the continuous option: when it is true the emitters keep going past the 3000 ms duration
        // instead of finishing.
        ParticleFileWriter.write(AppUtils.appContext,
                String.format("Untitled\n" +
                        "- Delay -\n" +
                        "active: false\n" +
                        "- Duration - \n" +
                        "lowMin: 3000.0\n" +
                        "lowMax: 3000.0\n" +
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
                        "scalingCount: 4\n" +
                        "scaling0: 0.0\n" +
                        "scaling1: 1.0\n" +
                        "scaling2: 0.75\n" +
                        "scaling3: 0.0\n" +
                        "timelineCount: 4\n" +
                        "timeline0: 0.0\n" +
                        "timeline1: 0.2\n" +
                        "timeline2: 0.8\n" +
                        "timeline3: 1.0\n" +
                        "- Options - \n" +
                        "attached: false\n" +
                        "continuous: %s\n" +
                        "aligned: false\n" +
                        "additive: true\n" +
                        "behind: false\n" +
                        "premultipliedAlpha: false\n" +
                        "- Image Path -\n" +
                        "fire.png\n",
                        PrefsHelper.get(AppUtils.appContext, "keep", false))
                , "fire.p");
    }

    /**
     * Screen y grows downward while drawing y grows upward, so y is flipped: on an 800-pixel-high
     * screen a touch at y = 100 places the effect at y = 700.
     */
    private void spawnAt(int x, int y) {
        // obtain reuses a freed copy when the pool has one and otherwise makes a new copy of the
        // template.
        ParticleEffectPool.PooledEffect particle = effectPool.obtain();
        particle.setPosition(x, Gdx.graphics.getHeight() - y);
        effects.add(particle);
    }

    /**
     * Nothing here depends on the window size, because spawnAt reads the height again on each
     * spawn.
     */
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void render() {
        // The clear uses the color set during the previous frame; the glClearColor call after it
        // only affects the next clear, and 0,0,0,0 is also GL's default.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0, 0, 0, 0);

        batch.begin();
        Iterator<ParticleEffect> iterator = effects.iterator();
        // Every spawned effect is drawn and advanced by the frame delta. A finished one-shot
        // effect goes back to the pool.
        while (iterator.hasNext()) {
            ParticleEffect hostEffect = iterator.next();
            hostEffect.draw(batch, Gdx.graphics.getDeltaTime());
            // A freed effect must leave the list in the same step, or it would be drawn again
            // after the pool hands it out to a new spawn.
            if (hostEffect.isComplete()) {
                ((ParticleEffectPool.PooledEffect) hostEffect).free();
                // Removing through the iterator, not through the list, avoids a
                // ConcurrentModificationException while the loop is walking it.
                iterator.remove();
            }
        }
        batch.end();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Releases the template's resources; the copies made from it draw with its textures, so
        // none of them should be drawn after this.
        effect.dispose();
        batch.dispose();
        // clear drops only the copies that sit free in the pool; effects still in the list are
        // dropped by the clear below.
        effectPool.clear();
        effects.clear();
    }
}
