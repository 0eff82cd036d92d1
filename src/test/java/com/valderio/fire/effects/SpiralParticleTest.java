/*
 * Checks that SpiralParticle moves its effect's emitter along a circle of radius 10 through the
 * set position, advancing the angle by each update's delta.
 */
package com.valderio.fire.effects;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

import org.junit.Test;

public class SpiralParticleTest {

    @Test
    public void eachUpdateStepsFurtherAlongTheCircle() {
        ParticleEffect effect = new ParticleEffect();
        ParticleEmitter emitter = new ParticleEmitter();
        effect.getEmitters().add(emitter);
        SpiralParticle particle = new SpiralParticle(10, 0);
        particle.setEffect(effect);
        particle.setPosition(0, 0);

        // 0.06981317 radians is 4 degrees: 10·sin 4° ≈ 0.698 and 10·(cos 4° − 1) ≈ −0.024, so the
        // circle's centre sits 10 below the start.
        particle.update(0.06981317f);
        assertEquals(0.698f, emitter.getX(), 1e-3f);
        assertEquals(-0.024f, emitter.getY(), 1e-3f);
        // The angle has moved on, so the second step lands at 8 degrees on the same circle.
        particle.update(0.06981317f);
        assertEquals(10 * Math.sin(0.13962634), emitter.getX(), 1e-4);
        assertEquals(10 * (Math.cos(0.13962634) - 1), emitter.getY(), 1e-4);
    }
}
