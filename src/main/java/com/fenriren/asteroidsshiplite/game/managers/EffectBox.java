/*
 * Keeps a static registry of libGDX particle effects, each under a string key, and runs them
 * through their life. Loading parses an effect file with its image folder and replaces any effect
 * already under that key. Starting places and restarts an effect; the draw and update methods then
 * advance and render it; stopping sets its duration to zero. Every per-key method looks the key up
 * in the shared map, so it must be loaded first or the lookup yields null and the call throws. A
 * separate helper tests whether a point lies within half a screen of the game camera.
 */
package com.fenriren.asteroidsshiplite.game.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;

import java.util.HashMap;

public class EffectBox {

	/**
	 * Holds whichever effect was loaded last; each load overwrites it, so it is not tied to any
	 * key.
	 */
	private static ParticleEffect particleEffect;
	private static HashMap<String, ParticleEffect> particleEffects = new HashMap<String, ParticleEffect>();

	// Effects...
	public static void loadParticleEffect(String pefile, String imaDir,
			String peKey) {
		// Disposing the old effect before the put frees its resources; without this, loading a key
		// twice would keep the first effect alive with no way left to reach it.
		if (particleEffects.containsKey(peKey))
			particleEffects.get(peKey).dispose();
		particleEffect = new ParticleEffect();
		particleEffect.load(Gdx.files.internal(pefile),
				Gdx.files.internal(imaDir));
		particleEffects.put(peKey, particleEffect);
	}

	/**
	 * Same steps as loadParticleEffect, so either one can be used to swap an effect under an
	 * existing key.
	 */
	public static void reLoadParticleEffect(String pefile, String imaDir,
			String peKey) {
		if (particleEffects.containsKey(peKey))
			particleEffects.get(peKey).dispose();
		particleEffect = new ParticleEffect();
		particleEffect.load(Gdx.files.internal(pefile),
				Gdx.files.internal(imaDir));
		particleEffects.put(peKey, particleEffect);
	}

	/**
	 * When b is true, allowCompletion lets the emitters end after their current run instead of
	 * repeating, so isComplete can later turn true and the keyed draw methods stop rendering it.
	 */
	public static void start(String pefx, float x, float y, boolean b) {
		particleEffects.get(pefx).setPosition(x, y);
		particleEffects.get(pefx).start();
		// After start, which clears the emitters' completion flag.
		if (b)
			particleEffects.get(pefx).allowCompletion();
	}

	/**
	 * Always allows completion, matching start(pefx, x, y, true).
	 */
	public static void start(String pefx, float x, float y) {
		particleEffects.get(pefx).setPosition(x, y);
		particleEffects.get(pefx).start();
		particleEffects.get(pefx).allowCompletion();
	}

	public static void stop(String pfx) {
		// A zero duration ends emission of new particles.
		particleEffects.get(pfx).setDuration(0);
	}

	public static void stopAll() {
		for (ParticleEffect pe : particleEffects.values()) {
			pe.setDuration(0);
		}
	}

	/**
	 * This overload both advances the effect by delta and draws it, so it needs no separate
	 * update; once the effect is complete nothing is drawn.
	 */
	public static void draw(String pe, float delta, SpriteBatch sb) {
		if (!particleEffects.get(pe).isComplete())
			particleEffects.get(pe).draw(sb, delta);
	}

	/**
	 * Draws without advancing, so the effect only moves if updateAll (or another update) runs each
	 * frame.
	 */
	public static void draw(String pe, SpriteBatch sb) {
		if (!particleEffects.get(pe).isComplete())
			particleEffects.get(pe).draw(sb);
	}

	/**
	 * Draws every effect without checking completion or advancing time; pair it with updateAll
	 * each frame.
	 */
	public static void drawAll(SpriteBatch sb) {
		for (ParticleEffect pe : particleEffects.values()) {
			pe.draw(sb);
		}
	}

	public static void updateAll(float delta) {
		for (ParticleEffect pe : particleEffects.values()) {
			pe.update(delta);
		}
	}

	public static HashMap<String, ParticleEffect> getParticleEffects() {
		return particleEffects;
	}

	/**
	 * Only the first emitter is scaled; any others keep their values. Each high or low range is
	 * rebuilt from its max, so setHigh and setLow collapse min and max to one value: with scale
	 * 0.5 and an X-scale high max of 20, the high range becomes 10 to 10. Particle counts are
	 * truncated by the int cast, so a max of 15 becomes 7. Calling it again scales the
	 * already-scaled values.
	 */
	public static void ScaleParticle(ParticleEffect p, float scale) {
		p.getEmitters().get(0).getXScale()
				.setHigh(p.getEmitters().get(0).getXScale().getHighMax() * scale);
		p.getEmitters().get(0).getXScale()
				.setLow(p.getEmitters().get(0).getXScale().getLowMax() * scale);
		p.getEmitters().get(0).getVelocity()
				.setHighMax(p.getEmitters().get(0).getVelocity().getHighMax() * scale);
		p.getEmitters().get(0).getVelocity()
				.setHighMin(p.getEmitters().get(0).getVelocity().getHighMin() * scale);
		p.getEmitters().get(0).getVelocity()
				.setLow(p.getEmitters().get(0).getVelocity().getLowMax() * scale);
		p.getEmitters().get(0).setMaxParticleCount((int) (p.getEmitters().get(0).getMaxParticleCount() * scale));
		p.getEmitters().get(0).setMinParticleCount((int) (p.getEmitters().get(0).getMinParticleCount() * scale));
	}

	public static void setParticleEffects(
			HashMap<String, ParticleEffect> particleEffects) {
		// Replaces the registry with the caller's map object itself, so later changes through
		// either reference affect both.
		EffectBox.particleEffects = particleEffects;
	}

	public static ParticleEffect getParticleEffect(String key) {
		return particleEffects.get(key);
	}

	/**
	 * Returns true only when the point is strictly less than half the screen width and half the
	 * screen height from the camera centre; a point exactly WIDTH / 2 away horizontally counts as
	 * off-screen.
	 */
	public static boolean checkIfToShowDraw(float objx, float objy) {
		float px = GameKamikaze.ocam.position.x;
		float py = GameKamikaze.ocam.position.y;
		float distX = Math.abs(objx - px);
		float distY = Math.abs(objy - py);

		boolean recheck = false;

		if (distX < GameKamikaze.WIDTH / 2 && distY < GameKamikaze.HEIGHT / 2) {
			recheck = true;
		}

		return recheck;

	}
}
