/*
 * Keeps static, key-indexed registries of sprites, textures and pixmaps built from image files.
 * Sprites are sized once when loaded; textures can be linear-filtered or built from a pixmap;
 * pixel-map loading keeps both a texture and a CPU-side pixmap under one key. The field t holds
 * only the texture created most recently.
 */
package com.fenriren.asteroidsshiplite.game.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.HashMap;

public class GraphBox {
	// TEXTURES
	private static Texture t;
	private static HashMap<String, Sprite> sprites = new HashMap<String, Sprite>();
	private static HashMap<String, Texture> textures = new HashMap<String, Texture>();
	private static HashMap<String, Pixmap> pixmaps = new HashMap<String, Pixmap>();

	// Pixel maps
	private static  Pixmap pixmap ;

	// Load a texture as a sized sprite....
	public static void load(String fileName, String tkey, float w, float h) {
		// The sprite's texture is not put in textures, so disposeTexture and disposeAllTextures
		// never free it.
		t = new Texture(fileName);
		Sprite s = new Sprite(t);
		s.setSize(w, h);
		sprites.put(tkey, s);
	}

	// Load a texture with linear filtering....
	public static void loadTexture(String fileName, String tkey) {
		t = new Texture(fileName);
		// Linear filtering blends neighbouring texels when the texture is drawn scaled.
		t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		textures.put(tkey, t);

	}

	public static Texture getTexture(String textureKey) {
		return textures.get(textureKey);
	}

	// PixMap Stuff...
	public static void loadPixelMap(String fileName, String textkey) {
	
		// The file is read twice: once as a texture for drawing and once as a pixmap whose pixels
		// can be read on the CPU, both under the same key.
		t = new Texture(fileName);
		textures.put(textkey, t);
		
		pixmap = new Pixmap(Gdx.files.internal(fileName));
		pixmaps.put(textkey, pixmap);
	}

	public static void putPixelMapInTexture(Pixmap pix, String textkey) {
		// The given pixmap is not stored in pixmaps; the caller keeps ownership of it.
		t = new Texture(pix);
		textures.put(textkey, t);
	}

	public static Pixmap getPixmap(String pixkey) {
		return pixmaps.get(pixkey);
	}

	public static Sprite getSprite(String spriteKey) {
		return sprites.get(spriteKey);
	}

	// dispose Textures...
	public static void disposeTexture(String textureKey) {
		// A key that was never loaded makes get return null and this line throw.
		textures.get(textureKey).dispose();
		textures.remove(textureKey);
	}

	public static void disposeAllTextures() {
		// Entries stay in the map after disposal, so any key must be loaded again before its
		// texture is used.
		for (Texture tx : textures.values()) {
			tx.dispose();
		}
	}
}
