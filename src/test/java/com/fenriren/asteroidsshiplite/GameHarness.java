package com.fenriren.asteroidsshiplite;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.desktop.DesktopLauncher;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.gamestates.GameState;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Runs the real game, built by the desktop start's factory, on the test thread: a headless
 * backend for files, audio stand-ins and preferences (kept under target/), plus a GL20 that
 * accepts every shader, a 1280x720 screen at 60 fps, and an Input that keeps the game's
 * processor, reports one pointer and answers a name dialog as a person would.
 */
public class GameHarness {

	private static final File PREFS_DIR = new File("target/test-prefs");
	private static boolean backendStarted;

	private static boolean touched;
	private static int touchX, touchY;
	private static InputProcessor processor;
	private static Input.TextInputListener pendingDialog;

	/** What a person types at the next name dialog; null cancels it. */
	public static String dialogAnswer;
	public static int dialogsAsked;

	public final GameKamikaze game;

	private GameHarness() {
		startBackend();
		touched = false;
		dialogsAsked = 0;
		MathUtils.random.setSeed(7);
		game = DesktopLauncher.createGame();
		game.create();
	}

	/** A new game, after create(), on the splash. */
	public static GameHarness start() {
		return new GameHarness();
	}

	/** A new game, taken through the splash and the intro to the menu. */
	public static GameHarness startAtMenu() {
		GameHarness h = start();
		h.seconds(11.1f);
		h.press(Input.Keys.ENTER);
		return h;
	}

	/** Forgets saved scores, name and crystals, as on a first start. */
	public static void clearSavedData() {
		new File(PREFS_DIR, "highscores.sav").delete();
	}

	public void frame() {
		if (pendingDialog != null) {
			Input.TextInputListener dialog = pendingDialog;
			pendingDialog = null;
			if (dialogAnswer != null) {
				dialog.input(dialogAnswer);
			} else {
				dialog.canceled();
			}
		}
		game.render();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	public void seconds(float s) {
		frames(Math.round(s * 60));
	}

	/** Key down and up between two frames, then one frame. */
	public void press(int keycode) {
		processor.keyDown(keycode);
		processor.keyUp(keycode);
		frame();
	}

	public void hold(int keycode, boolean down) {
		if (down) {
			processor.keyDown(keycode);
		} else {
			processor.keyUp(keycode);
		}
	}

	/** Pointer 0 down at screen coordinates (origin top left). */
	public void touchDown(int x, int y) {
		touched = true;
		touchX = x;
		touchY = y;
		processor.touchDown(x, y, 0, 0);
	}

	public void touchUp() {
		touched = false;
		processor.touchUp(touchX, touchY, 0, 0);
	}

	public GameState state() {
		return (GameState) field(GameKamikaze.class, null, "gameStateManager", "gameState");
	}

	/** Reads a private field chain, starting at a static field of type when target is null. */
	public static Object field(Class<?> type, Object target, String... names) {
		try {
			Object value = target;
			for (String name : names) {
				Class<?> c = value == null ? type : value.getClass();
				Field f = null;
				for (; f == null; c = c.getSuperclass()) {
					try {
						f = c.getDeclaredField(name);
					} catch (NoSuchFieldException e) {
						if (c.getSuperclass() == null) {
							throw e;
						}
					}
				}
				f.setAccessible(true);
				value = f.get(value);
			}
			return value;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public Object field(String... names) {
		return field(null, state(), names);
	}

	private static void startBackend() {
		if (backendStarted) {
			return;
		}
		backendStarted = true;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1; // no render loop of its own: the tests render
		new HeadlessApplication(new ApplicationAdapter() {
		}, config) {
			@Override
			public Preferences getPreferences(String name) {
				// read from the file each time, as a new start would
				return new HeadlessPreferences(Gdx.files.absolute(new File(PREFS_DIR, name).getAbsolutePath()));
			}
		};
		Gdx.gl = Gdx.gl20 = stub(GL20.class, (p, m, a) -> {
			switch (m.getName()) {
			case "glCreateShader":
			case "glCreateProgram":
				return 1;
			case "glGetShaderiv":
			case "glGetProgramiv":
				((IntBuffer) a[2]).put(0, (int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			default:
				return null;
			}
		});
		Gdx.graphics = stub(Graphics.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getWidth":
			case "getBackBufferWidth":
				return 1280;
			case "getHeight":
			case "getBackBufferHeight":
				return 720;
			case "getDeltaTime":
			case "getRawDeltaTime":
				return 1 / 60f;
			case "getFramesPerSecond":
				return 60;
			case "getGL20":
				return Gdx.gl20;
			default:
				return null;
			}
		});
		Gdx.input = stub(Input.class, (p, m, a) -> {
			switch (m.getName()) {
			case "setInputProcessor":
				processor = (InputProcessor) a[0];
				return null;
			case "getInputProcessor":
				return processor;
			case "isTouched":
				return touched;
			case "getX":
				return touchX;
			case "getY":
				return touchY;
			case "getTextInput":
				dialogsAsked++;
				pendingDialog = (Input.TextInputListener) a[0];
				return null;
			default:
				return null;
			}
		});
		Gdx.audio = stub(Audio.class, (p, m, a) -> {
			if (m.getName().equals("newMusic")) {
				boolean[] playing = new boolean[1];
				return stub(Music.class, (mp, mm, ma) -> {
					switch (mm.getName()) {
					case "play":
						playing[0] = true;
						return null;
					case "stop":
					case "pause":
						playing[0] = false;
						return null;
					case "isPlaying":
						return playing[0];
					default:
						return null;
					}
				});
			}
			return m.getName().equals("newSound") ? stub(com.badlogic.gdx.audio.Sound.class, (sp, sm, sa) -> null) : null;
		});
	}

	/** An implementation of type whose unanswered methods return zero, false or null. */
	@SuppressWarnings("unchecked")
	private static <T> T stub(Class<T> type, InvocationHandler answers) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			Object answer = answers.invoke(p, m, a);
			if (answer != null || !m.getReturnType().isPrimitive() || m.getReturnType() == void.class) {
				return answer;
			}
			Class<?> r = m.getReturnType();
			if (r == boolean.class) {
				return false;
			}
			if (r == long.class) {
				return 0L;
			}
			if (r == float.class) {
				return 0f;
			}
			if (r == double.class) {
				return 0d;
			}
			return 0;
		});
	}

}
