/*
 * A touch-spawned particle screen that picks one of four butterfly effects at random for each
 * spawn. It reuses the base screen's pool, built from the effect file given to the constructor,
 * and adds three pools of its own. The first and third come from definitions it writes to local
 * storage with the stored tint lines and "keep" flag filled in. The second comes from a fixed
 * internal asset that the stored settings do not change. create must run before any spawn, since
 * the three extra pools are null until then.
 */
package com.valderio.fire.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.valderio.fire.AppUtils;
import com.valderio.fire.util.ParticleFileWriter;
import com.valderio.fire.util.PrefsHelper;

import java.util.Random;

public class ButterflyScreen extends ParticleScreen {
	/**
	 * One draw from this generator per spawn picks which pool supplies the effect.
	 */
	private Random random = new Random();
	/**
	 * Each added pool is built in create from the effect of the same number.
	 */
	private ParticleEffectPool firstPool;
	private ParticleEffectPool secondPool;
	private ParticleEffectPool thirdPool;
	private ParticleEffect firstEffect;
	private ParticleEffect secondEffect;
	private ParticleEffect thirdEffect;

	public ButterflyScreen(int minDragDistance) {
		// Passes the default effect path to the base screen, whose pool serves roll 0 in
		// spawnEffect.
		this(minDragDistance, "data/butterfly.p");
	}

	public ButterflyScreen(int minDragDistance, String effectFile) {
		super(minDragDistance, effectFile);
	}

	@Override
	public void create() {
		super.create();

		// The local files must exist before the loads below read butterfly_1.p and butterfly_3.p;
		// on a fresh install they exist only after this call.
		writeParticleFiles();

		firstEffect = new ParticleEffect();
		// The local file holds the tinted definition; images for all three effects come from the
		// internal data/ folder.
		firstEffect.load(Gdx.files.local("butterfly_1.p"), Gdx.files.internal("data/"));
		secondEffect = new ParticleEffect();
		// Loaded from the packaged asset rather than a written file, so this effect keeps its
		// fixed tint and continuous setting whatever the color picker or keep checkbox hold.
		secondEffect.load(Gdx.files.internal("data/butterfly_2.p"), Gdx.files.internal("data/"));
		thirdEffect = new ParticleEffect();
		thirdEffect.load(Gdx.files.local("butterfly_3.p"), Gdx.files.internal("data/"));

		// Each pool keeps at most 20 freed copies; obtain builds a new one from its template when
		// none is free.
		firstPool = new ParticleEffectPool(firstEffect, 5, 20);
		secondPool = new ParticleEffectPool(secondEffect, 5, 20);
		thirdPool = new ParticleEffectPool(thirdEffect, 5, 20);
	}

	/**
	 * Both templates fill the first %s with the stored Tint color lines and the second with the
	 * keep flag, so one picker save changes both butterflies.
	 */
	private void writeParticleFiles() {
		// particle definition files for the first and third butterfly
		String effectTemplate =
				"Untitled\n- Delay -\nactive: false\n- Duration - \nlowMin: 3000.0\nlowMax: 3000.0\n- Count - \n" +
				"min: 0\nmax: 200\n- Emission - \nlowMin: 0.0\nlowMax: 0.0\nhighMin: 250.0\nhighMax: 250.0\n" +
				"relative: false\nscalingCount: 2\nscaling0: 1.0\nscaling1: 0.9818182\ntimelineCount: 2\ntime" +
				"line0: 0.0\ntimeline1: 0.60958904\n- Life - \nlowMin: 0.0\nlowMax: 0.0\nhighMin: 500.0\nhigh" +
				"Max: 1000.0\nrelative: false\nscalingCount: 3\nscaling0: 0.2\nscaling1: 0.2\nscaling2: " +
				"0.23636363\ntimelineCount: 3\ntimeline0: 0.0\ntimeline1: 0.7328767\ntimeline2: 1.0\n- Life " +
				"Offset - \nactive: false\n- X Offset - \nactive: false\n- Y Offset - \nactive: false\n- Sp" +
				"awn Shape - \nshape: point\n- Spawn Width - \nlowMin: 0.0\nlowMax: 0.0\nhighMin: 0.0\nhighM" +
				"ax: 0.0\nrelative: false\nscalingCount: 1\nscaling0: 1.0\ntimelineCount: 1\ntimeline0: 0.0" +
				"\n- Spawn Height - \nlowMin: 0.0\nlowMax: 0.0\nhighMin: 0.0\nhighMax: 0.0\nrelative: false" +
				"\nscalingCount: 1\nscaling0: 1.0\ntimelineCount: 1\ntimeline0: 0.0\n- Scale - \nlowMin: 0.0\n" +
				"lowMax: 0.0\nhighMin: 128.0\nhighMax: 128.0\nrelative: false\nscalingCount: 1\nscaling0: 1.0" +
				"\ntimelineCount: 1\ntimeline0: 0.0\n- Velocity - \nactive: true\nlowMin: 0.0\nlowMax: 0.0\n" +
				"highMin: 30.0\nhighMax: 300.0\nrelative: false\nscalingCount: 1\nscaling0: 0.14545454\ntimelineCount: " +
				"1\ntimeline0: 0.0\n- Angle - \nactive: true\nlowMin: 90.0\nlowMax: 90.0\nhighMin: 45.0\nhighM" +
				"ax: 135.0\nrelative: false\nscalingCount: 3\nscaling0: 1.0\nscaling1: 0.0\nscaling2: 0.0\nt" +
				"imelineCount: 3\ntimeline0: 0.0\ntimeline1: 0.5\ntimeline2: 1.0\n- Rotation - \nactive: fa" +
				"lse\n- Wind - \nactive: false\n- Gravity - \nactive: false\n- Tint - \ncolorsCount: 3\n%stim" +
				"elineCount: 1\ntimeline0: 0.0\n- Transparency - \nlowMin: 0.0\nlowMax: 0.0\nhighMin: 1.0\nhi" +
				"ghMax: 1.0\nrelative: false\nscalingCount: 4\nscaling0: 0.0\nscaling1: 1.0\nscaling2: 0.75" +
				"\nscaling3: 0.0\ntimelineCount: 4\ntimeline0: 0.0\ntimeline1: 0.2\ntimeline2: 0.8\ntimelin" +
				"e3: 1.0\n- Options - \nattached: false\ncontinuous: %s\naligned: false\nadditive: true\nbeh" +
				"ind: false\npremultipliedAlpha: false\n- Image Path -\nbutterfly_1.png\n";

		String storedColorData = PrefsHelper.get(AppUtils.appContext, "color-data", "colors0: 1.0\ncolors1: 0.12156863\ncolors2: 0.047058824\n");
		boolean storedKeep = PrefsHelper.get(AppUtils.appContext, "keep", false);
		// A boolean formats as "true" or "false", so keep false gives "continuous: false", and the
		// stored color lines land right after "colorsCount: 3".
		effectTemplate = String.format(effectTemplate, storedColorData, storedKeep);
		ParticleFileWriter.write(AppUtils.appContext,
				effectTemplate,
				"butterfly_1.p");

		// Same particle settings as the first template; the image path differs.
		effectTemplate =
				"Untitled\n- Delay -\nactive: false\n- Duration - \n" +
				"lowMin: 3000.0\nlowMax: 3000.0\n- Count - \nmin: 0\nmax: 200" +
				"\n- Emission - \nlowMin: 0.0\nlowMax: 0.0\nhighMin: 250.0" +
				"\nhighMax: 250.0\nrelative: false\nscalingCount: 2\nscaling0: 1.0\nscaling1: " +
				"0.9818182\ntimelineCount: 2\ntimeline0: 0.0\ntimeline1: 0" +
				".60958904\n- Life - \nlowMin: 0.0\nlowMax: 0.0\nhighMin: " +
				"500.0\nhighMax: 1000.0\nrelative: false\nscalingCount: 3" +
				"\nscaling0: 0.2\nscaling1: 0.2\nscaling2: 0.23636363\ntimelin" +
				"eCount: 3\ntimeline0: 0.0\ntimeline1: 0.7328767\ntimeline2" +
				": 1.0\n- Life Offset - \nactive: false\n- X Offset - \nactiv" +
				"e: false\n- Y Offset - \nactive: false\n- Spawn Shape - \nshape" +
				": point\n- Spawn Width - \nlowMin: 0.0\nlowMax: 0.0\nhighMin:" +
				" 0.0\nhighMax: 0.0\nrelative: false\nscalingCount: 1\nscaling0:" +
				" 1.0\ntimelineCount: 1\ntimeline0: 0.0\n- Spawn Height - \nlowM" +
				"in: 0.0\nlowMax: 0.0\nhighMin: 0.0\nhighMax: 0.0\nrelative: fal" +
				"se\nscalingCount: 1\nscaling0: 1.0\ntimelineCount: 1\ntimeline" +
				"0: 0.0\n- Scale - \nlowMin: 0.0\nlowMax: 0.0\nhighMin: 128" +
				".0\nhighMax: 128.0\nrelative: false\nscalingCount: 1\nscaling0:" +
				" 1.0\ntimelineCount: 1\ntimeline0: 0.0\n- Velocity - \nactive: t" +
				"rue\nlowMin: 0.0\nlowMax: 0.0\nhighMin: 30.0\nhighMax: 300." +
				"0\nrelative: false\nscalingCount: 1\nscaling0: 0.14545454\ntimelineCou" +
				"nt: 1\ntimeline0: 0.0\n- Angle - \nactive: true\nlowMin: 90." +
				"0\nlowMax: 90.0\nhighMin: 45.0\nhighMax: 135.0\nrelative: false\nsca" +
				"lingCount: 3\nscaling0: 1.0\nscaling1: 0.0\nscaling2: 0.0" +
				"\ntimelineCount: 3\ntimeline0: 0.0\ntimeline1: 0.5\ntimeli" +
				"ne2: 1.0\n- Rotation - \nactive: false\n- Wind - \nactive: fal" +
				"se\n- Gravity - \nactive: false\n- Tint - \ncolorsCount: 3\n%s" +
				"timelineCount: 1\ntimeline0: 0.0\n- Transparency - \nlowMin: " +
				"0.0\nlowMax: 0.0\nhighMin: 1.0\nhighMax: 1.0\nrelative: fa" +
				"lse\nscalingCount: 4\nscaling0: 0.0\nscaling1: 1.0\nscaling2:" +
				" 0.75\nscaling3: 0.0\ntimelineCount: 4\ntimeline0: 0.0\ntime" +
				"line1: 0.2\ntimeline2: 0.8\ntimeline3: 1.0\n- Options - \na" +
				"ttached: false\ncontinuous: %s\naligned: false\nadditive: tr" +
				"ue\nbehind: false\npremultipliedAlpha: false\n- Image Pa" +
				"th -\nbutterfly_3.png\n";

		// The preferences are read again and give the same values as above unless they changed in
		// between.
		storedColorData = PrefsHelper.get(AppUtils.appContext, "color-data", "colors0: 1.0\ncolors1: 0.12156863\ncolors2: 0.047058824\n");
		storedKeep = PrefsHelper.get(AppUtils.appContext, "keep", false);
        effectTemplate = String.format(effectTemplate, storedColorData, storedKeep);
		ParticleFileWriter.write(AppUtils.appContext,
				effectTemplate,
				"butterfly_3.p");
	}

	@Override
	protected void spawnEffect(int x, int y) {
		ParticleEffectPool.PooledEffect effect = null;
		// nextInt(4) yields 0 to 3 and each value has a case, so effect is never left null; each
		// pool is chosen one time in four, and a roll of 2 takes from secondPool.
		switch(random.nextInt(4)) {
			case 0:
				effect = effectPool.obtain();
				break;
			case 1:
				effect = firstPool.obtain();
				break;
			case 2:
				effect = secondPool.obtain();
				break;
			case 3:
				effect = thirdPool.obtain();
				break;
		}
		// Flips y from top-down touch coordinates to bottom-up drawing coordinates: y 300 on a
		// 1280-pixel-high screen becomes 980.
		effect.setPosition(x, Gdx.graphics.getHeight() - y);
		// Effects from all four pools share the inherited list; PooledEffect.free returns each one
		// to the pool it came from.
		activeEffects.add(effect);
	}

	@Override
	public void dispose() {
		// The base screen's resources are released first, then the three templates this class
		// added.
		super.dispose();
		// The pools' copies share the templates' textures, which the templates release.
		firstEffect.dispose();
		secondEffect.dispose();
		thirdEffect.dispose();
	}
}
