package com.valderio.fire.effects;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;

/**
 * Moves one particle effect around a circle of the given radius, starting at the given angle in
 * radians.
 */
public class SpiralParticle {

    private float posX, posY;
    private float radius;

    private float angle;

    private ParticleEffect effect;
    private ArrayList<ParticleEffect> effects;

    public SpiralParticle(float radius, float angle){
        this.radius = radius;
        this.angle = angle;

        effect = new ParticleEffect();
        effects = new ArrayList<ParticleEffect>();
    }

    public ParticleEffect getEffect() {
        return effect;
    }

    public void setEffect(ParticleEffect effect) {
        this.effect = effect;
    }

    /**
     * Must be called before update, because update offsets from the stored position.
     */
    public void setPosition(float posX, float posY){
        this.posX = posX;
        this.posY = posY;
        effect.setPosition(posX, posY);
    }

    /**
     * Adds the change in sin/cos rather than setting the position absolutely, so the point stays
     * on its circle around the implied center. With radius 10, angle 0 and delta 0.0698, x grows by
     * about 0.698 and y drops by about 0.024.
     */
    public void update(float delta){
        //calculate X,Y coordinates
        posX = (float) (posX + radius * (Math.sin(angle + delta) - Math.sin(angle)));
        posY = (float)(posY + radius * (Math.cos(angle + delta) - Math.cos(angle)));
        angle += delta;
        effect.setPosition(posX, posY);
    }

    /**
     * Releases the effect's textures. A pool copy owns none of its own, but each spiral's copy is
     * the only holder of the ones its template load made.
     */
    public void dispose(){
        effect.dispose();
        for (ParticleEmitter emitter : effect.getEmitters()) {
            for (Sprite sprite : emitter.getSprites()) {
                sprite.getTexture().dispose();
            }
        }
    }
}
