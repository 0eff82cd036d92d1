/*
 * Draws pooled bubble particle effects where the user touches or drags, as a libGDX application.
 * On create it fills a particle-definition template with the stored tint lines and the "keep"
 * flag, writes it to "bubble.p", loads the effect and builds a pool from it. Touches obtain
 * effects from the pool into a list that render draws each frame. Render returns each effect to
 * the pool once it is complete. The drag threshold limits how densely a drag spawns effects.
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

public class BubbleScreen implements ApplicationListener {

	private SpriteBatch batch;
	private ParticleEffect bubbleEffect;
	private ParticleEffectPool effectPool;
	private ArrayList<ParticleEffect> activeEffects;
	/**
	 * Pixels a drag must move along either axis since the last spawn before another effect spawns.
	 */
	private int minDragDistance;
	/**
	 * Position of the most recent spawn, not of the latest touch event; touchDragged measures from
	 * it.
	 */
	private int lastTouchX;
	private int lastTouchY;
	private String effectFile;

	public BubbleScreen(int minDragDistance){
		this(minDragDistance, "bubble.p");
	}

	public BubbleScreen(int minDragDistance, String file){
		this.minDragDistance = minDragDistance;
		this.effectFile = file;
	}

	@Override
	public void create() {

		// The template has two %s slots: the first receives the stored Tint color lines after
		// "colorsCount: 3", the second the keep flag after "continuous:".
		String effectTemplate =
				"Untitled\n- Delay -\nactive: true\nlowMin: 0.0\nlowMax: 0.0\n- Duration - \nlowMin: 3000.0\nlowMax: " +
				"3000.0\n- Count - \nmin: 0\nmax: 200\n- Emission - \nlowMin: 0.0\nlowMax: 0.0\nhighMin: 250.0\nhighMax: " +
				"250.0\nrelative: false\nscalingCount: 1\nscaling0: 1.0\ntimelineCount: 1\ntimeline0: 0.0\n- Life - \nlowMin:" +
				" 0.0\nlowMax: 0.0\nhighMin: 500.0\nhighMax: 1000.0\nrelative: false\nscalingCount: 3\nscaling0: 1.0\nscaling1: " +
				"1.0\nscaling2: 0.3\ntimelineCount: 3\ntimeline0: 0.0\ntimeline1: 0.66\ntimeline2: 1.0\n- Life Offset - " +
				"\nactive: false\n- X Offset - \nactive: false\n- Y Offset - \nactive: false\n- Spawn Shape - \nshape: point\n" +
				"- Spawn Width - \nlowMin: 0.0\nlowMax: 0.0\nhighMin: 0.0\nhighMax: 0.0\nrelative: false\nscalingCount: 1\n" +
				"scaling0: 1.0\ntimelineCount: 1\ntimeline0: 0.0\n- Spawn Height - \nlowMin: 0.0\nlowMax: 0.0\nhighMin: 0.0" +
				"\nhighMax: 0.0\nrelative: false\nscalingCount: 1\nscaling0: 1.0\ntimelineCount: 1\ntimeline0: 0.0\n- Scale" +
				" - \nlowMin: 0.0\nlowMax: 0.0\nhighMin: 32.0\nhighMax: 32.0\nrelative: false\nscalingCount: 1\nscaling0: 1.0" +
				"\ntimelineCount: 1\ntimeline0: 0.0\n- Velocity - \nactive: true\nlowMin: 0.0\nlowMax: 0.0\nhighMin: 30.0\n" +
				"highMax: 300.0\nrelative: false\nscalingCount: 1\nscaling0: 0.9818182\ntimelineCount: 1\ntimeline0: 0.0\n" +
				"- Angle - \nactive: true\nlowMin: 0.0\nlowMax: 0.0\nhighMin: 360.0\nhighMax: 0.0\nrelative: false\nscalingCount:" +
				" 3\nscaling0: 1.0\nscaling1: 1.0\nscaling2: 1.0\ntimelineCount: 3\ntimeline0: 0.0\ntimeline1: 0.5479452\ntimeline2:" +
				" 1.0\n- Rotation - \nactive: false\n- Wind - \nactive: false\n- Gravity - \nactive: false\n- Tint - \n" +
				"colorsCount: 3\n%stimelineCount: 1\ntimeline0: 0.0\n- Transparency - \nlowMin: 0.0\nlowMax: 0.0\nhighMin:" +
				" 1.0\nhighMax: 1.0\nrelative: false\nscalingCount: 4\nscaling0: 0.0\nscaling1: 1.0\nscaling2: 0.75\nscaling3:" +
				" 0.0\ntimelineCount: 4\ntimeline0: 0.0\ntimeline1: 0.19863014\ntimeline2: 0.8\ntimeline3: 1.0\n- Options - \n" +
				"attached: false\ncontinuous: %s\naligned: false\nadditive: true\nbehind: false\npremultipliedAlpha: false\n- " +
				"Image Path -\ncircle.png\n";

		// Without a stored color, a built-in three-line tint fills the slot; a stored value comes
		// from the color picker's save.
		String storedColorData = PrefsHelper.get(AppUtils.appContext, "color-data", "colors0: 1.0\ncolors1: 0.12156863\ncolors2: 0.047058824\n");
		boolean storedKeep = PrefsHelper.get(AppUtils.appContext, "keep", false);
		// Formatting a boolean with %s writes "true" or "false", the words the continuous field
		// takes; keep true gives "continuous: true".
		effectTemplate = String.format(effectTemplate, storedColorData, storedKeep);

		// The file is rewritten on every create, so a color or keep change takes effect the next
		// time this screen is created.
		ParticleFileWriter.write(AppUtils.appContext, effectTemplate, "bubble.p");

		batch = new SpriteBatch();
		bubbleEffect = new ParticleEffect();
		// Only with the default effectFile "bubble.p" does this read the definition just written;
		// image paths in it resolve against the internal data/ folder.
		bubbleEffect.load(Gdx.files.local(effectFile), Gdx.files.internal("data/"));
		// The pool keeps at most 20 freed copies for reuse; obtain builds a new copy from the
		// template when none is free, so more than 20 can be live at once.
		effectPool = new ParticleEffectPool(bubbleEffect, 5, 20);
		activeEffects = new ArrayList<ParticleEffect>();
		
		InputProcessor inputProcessor = new InputProcessor() {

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
				// A touch always spawns and resets the reference point for the following drag.
				spawnEffect(screenX, screenY);
				lastTouchX = screenX;
				lastTouchY = screenY;
				return false;
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				return false;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				// Either axis reaching the threshold spawns: with minDragDistance 30 and the last
				// spawn at (100, 100), a drag to (120, 135) spawns because 35 >= 30, while (120,
				// 125) does not.
				if(Math.abs(screenX - lastTouchX) >= minDragDistance ||
					Math.abs(screenY - lastTouchY) >= minDragDistance) {

					spawnEffect(screenX, screenY);
					lastTouchX = screenX;
					lastTouchY = screenY;
				}
				// Every handler returns false, so no event is marked as consumed.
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
		
		Gdx.input.setInputProcessor(inputProcessor);
	}

	private void spawnEffect(int x, int y) {
		ParticleEffectPool.PooledEffect effect = effectPool.obtain();
		// Touch y counts down from the top and drawing y up from the bottom: on a 1920-pixel-high
		// screen a touch at y 100 places the effect at y 1820.
		effect.setPosition(x, Gdx.graphics.getHeight() - y);
		activeEffects.add(effect);
	}

	@Override
	public void resize(int width, int height) {
		//nothing
	}

	@Override
	public void render() {
		// glClear uses the clear color already set, so the color set on the next line applies from
		// the following frame's clear.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0f, 0f, 0f, 0);
		batch.begin();
		
		Iterator<ParticleEffect> effectIter = activeEffects.iterator();

		// When keep is true the emitters are continuous and never report complete, so those
		// effects stay in the list and keep drawing.
		while(effectIter.hasNext()) {
			ParticleEffect active = effectIter.next();
			// Passing the frame delta advances the effect by that time before drawing it.
			active.draw(batch, Gdx.graphics.getDeltaTime());
			// A finished one-shot effect goes back to its pool.
			if (active.isComplete()) {
				((ParticleEffectPool.PooledEffect) active).free();
				// Every entry came from effectPool.obtain, so the cast above holds; removing
				// through the iterator avoids a ConcurrentModificationException while looping.
				effectIter.remove();
			}
		}

		batch.end();
	}

	@Override
	public void pause() {
		//nothing
	}

	@Override
	public void resume() {
		//nothing
	}

	@Override
	public void dispose() {
		// The template's dispose releases the textures its pooled copies also use; clearing the
		// pool and the list then drops the remaining references.
		bubbleEffect.dispose();
		batch.dispose();
		effectPool.clear();
		activeEffects.clear();
	}
}
