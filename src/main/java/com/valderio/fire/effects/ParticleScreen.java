package com.valderio.fire.effects;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Spawns a pooled effect on each touch and on each drag past minDragDistance, and draws every
 * spawned effect until it finishes. The effect file is loaded as it ships, from the internal files.
 */
public class ParticleScreen implements ApplicationListener {

	private SpriteBatch batch;
	private ParticleEffect effect;
	protected ParticleEffectPool effectPool;
	/**
	 * Every entry must come from effectPool.obtain(), because render() casts each one to
	 * PooledEffect.
	 */
	protected ArrayList<ParticleEffect> activeEffects;
	private int minDragDistance;
	private int lastTouchX;
	private int lastTouchY;
	private String effectFile;

	public ParticleScreen(int minDragDistance, String effectFile) {
		this.minDragDistance = minDragDistance;
		this.effectFile = effectFile;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		effect = new ParticleEffect();
		// Images named in the effect file are looked up in the internal data/ folder.
		effect.load(Gdx.files.internal(effectFile), Gdx.files.internal("data/"));
		// At most 20 freed effects are kept for reuse. obtain() makes a new one whenever none is
		// free, so the number of active effects has no limit.
		effectPool = new ParticleEffectPool(effect, 5, 20);
		activeEffects = new ArrayList<ParticleEffect>();

		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				// Every touch spawns, whatever its distance, and becomes the new reference point.
				spawnEffect(screenX, screenY);
				lastTouchX = screenX;
				lastTouchY = screenY;
				return false;
			}

			// Either axis alone can reach the distance. From a spawn at (5, 5), a drag to (14, 14)
			// does not spawn, but (14, 15) does.
			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				// As in BubbleScreen, the reference point moves only when an effect spawns.
				if (Math.abs(screenX - lastTouchX) >= minDragDistance ||
						Math.abs(screenY - lastTouchY) >= minDragDistance) {
					spawnEffect(screenX, screenY);
					lastTouchX = screenX;
					lastTouchY = screenY;
				}
				return false;
			}
		});
	}

	protected void spawnEffect(int x, int y) {
		ParticleEffectPool.PooledEffect pooled = effectPool.obtain();
		// Touch y is counted from the top, drawing y from the bottom.
		pooled.setPosition(x, Gdx.graphics.getHeight() - y);
		activeEffects.add(pooled);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0f, 0f, 0f, 0);
		batch.begin();
		// Input events run on this thread before render(), so spawnEffect never adds during this
		// loop.
		Iterator<ParticleEffect> iterator = activeEffects.iterator();
		while (iterator.hasNext()) {
			ParticleEffect active = iterator.next();
			// draw() also advances the effect by the frame's delta time.
			active.draw(batch, Gdx.graphics.getDeltaTime());
			// A finished one-shot effect goes back to the pool it came from.
			if (active.isComplete()) {
				((ParticleEffectPool.PooledEffect) active).free();
				// Removing through the iterator avoids ConcurrentModificationException. A
				// continuous effect never completes, so it is never removed.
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
		effect.dispose();
		batch.dispose();
		effectPool.clear();
		activeEffects.clear();
	}
}
