/*
 * Boots Game in three steps, open, answerInstaller and endIntro, each taking the activity the
 * previous step started, and keeps the controller and Game instance the tests use. open first
 * resets every non-final static of the compiled program classes from a snapshot taken on the first
 * call, then wraps System.err so lines prefixed "engine: " land in the engine list. drawFrames
 * plays the renderer callbacks on its own thread with a GL10 proxy whose methods return null. The
 * engine list is a CopyOnWriteArrayList because lines arrive from that thread and others while
 * tests read it.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.VideoView;

import com.solsatra.android.ANMP.GloftPEHM.installer.GameInstaller;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Starts the game in Robolectric as Android starts it, playing the system's part: the launcher
 * intent opens Game, the installer's result comes back, the intro ends and the surface is drawn.
 * Robolectric keeps the program's static fields between tests, so every start first puts them back
 * to the values they had before the first start of this JVM.
 */
final class GameRun {
	/**
	 * Snapshot of every non-final static field, keyed by Field; null until the first resetStatics
	 * call fills it.
	 */
	private static Map<Field, Object> initialStatics;
	/** The calls that reached the engine stand-in since the last start, e.g. "Game.nativeInit()". */
	static final List<String> engine = new CopyOnWriteArrayList<>();

	ActivityController<Game> controller;
	Game game;

	/** The launcher intent opens Game; the start goes on to the game's main screen. */
	static GameRun start() {
		GameRun run = open();
		run.answerInstaller();
		run.endIntro();
		return run;
	}

	/** Opens Game from the launcher intent and stops where the game asks for its installer. */
	static GameRun open() {
		// Reset comes before listening so a new start sees neither statics nor log lines left by
		// the previous test.
		resetStatics();
		listenToEngine();
		// The device has no SIM card: its phone answers empty names, as Android does.
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService("phone"));
		phone.setSimOperatorName("");
		phone.setSimOperator("");
		phone.setNetworkOperatorName("");
		phone.setNetworkOperator("");
		GameRun run = new GameRun();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setup() runs create, start and resume; by then Game has already started the installer
		// request that answerInstaller reads.
		run.controller = Robolectric.buildActivity(Game.class, launch).setup();
		run.game = run.controller.get();
		return run;
	}

	/** The installer Game started for result 100 runs, and its result comes back to Game. */
	void answerInstaller() {
		ShadowActivity shadow = shadowOf(game);
		// The next started activity is the installer request; Game is paused while the installer
		// runs.
		Intent request = shadow.getNextStartedActivity();
		controller.pause();
		Activity installer = Robolectric.buildActivity(GameInstaller.class, request).setup().get();
		ShadowActivity installerShadow = shadowOf(installer);
		// The original request is passed back with the installer's own result code and intent, so
		// Game sees the request code it used.
		shadow.receiveResult(request, installerShadow.getResultCode(), installerShadow.getResultIntent());
		controller.resume();
	}

	/** The intro video activity runs; the player reports the end, or an error when the file is missing. */
	void endIntro() {
		Intent intro = shadowOf(game).getNextStartedActivity();
		// Whether the movie file exists picks completion or error; both must lead the video
		// activity to start Game again.
		File movie = new File(intro.getStringExtra("video_name"));
		controller.pause();
		ActivityController<MyVideoView> video = Robolectric.buildActivity(MyVideoView.class, intro).setup();
		VideoView view = (VideoView) video.get().findViewById(R.id.vidPlayer);
		if (movie.exists()) {
			shadowOf(view).getOnCompletionListener().onCompletion(null);
		} else {
			shadowOf(view).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The video activity starts Game again; as a second instance in the task it closes itself.
		Intent again = shadowOf(video.get()).getNextStartedActivity();
		ActivityController<Game> second = Robolectric.buildActivity(Game.class, again);
		// setIsTaskRoot(false) must be set before create, since the second Game decides to close
		// itself during creation.
		shadowOf(second.get()).setIsTaskRoot(false);
		second.create();
		// The video activity is torn down before Game resumes, leaving Game in front again.
		video.pause().stop().destroy();
		controller.resume();
	}

	/**
	 * Plays the GL thread: the surface is created and sized, then frames are drawn. There is no GPU
	 * here, so the GL calls go to an object that does nothing.
	 */
	void drawFrames(final int width, final int height, final int frames) {
		// A GL10 method with a primitive return type would throw NullPointerException from this
		// proxy, so only calls whose result is unused can pass through.
		final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> null);
		final GLSurfaceView view = Game.glSurfaceView;
		// Created, changed and the frames run in that order on a thread named GLThread; join makes
		// the call return only after the last frame.
		Thread glThread = new Thread(() -> {
			view.glRenderer.onSurfaceCreated(gl, null);
			view.glRenderer.onSurfaceChanged(gl, width, height);
			for (int i = 0; i < frames; i++) {
				view.glRenderer.onDrawFrame(gl);
			}
		}, "GLThread");
		glThread.start();
		try {
			glThread.join();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** The engine stand-in prints each call to System.err; the lines are kept as they pass. */
	private static synchronized void listenToEngine() {
		// Checking the current System.err installs the wrapper only once per JVM instead of
		// stacking one per test.
		engine.clear();
		if (!(System.err instanceof EngineListener)) {
			System.setErr(new EngineListener(System.err));
		}
	}

	private static final class EngineListener extends PrintStream {
		EngineListener(PrintStream out) {
			super(out, true);
		}

		@Override
		public void println(String line) {
			// Only lines starting "engine: " are kept, minus that 8-character prefix, e.g.
			// "engine: Game.nativeInit()" is stored as "Game.nativeInit()"; every line is still
			// printed.
			if (line != null && line.startsWith("engine: ")) {
				engine.add(line.substring(8));
			}
			super.println(line);
		}
	}

	/** Puts the program's statics back as a new process has them. */
	static synchronized void resetStatics() {
		try {
			// The first call only records values, so it must run before any start changes them;
			// later calls write copies back.
			if (initialStatics == null) {
				initialStatics = new HashMap<>();
				for (Class<?> type : programClasses()) {
					for (Field field : type.getDeclaredFields()) {
						int modifiers = field.getModifiers();
						if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
							field.setAccessible(true);
							// Values are copied both when recorded and when restored, so a test
							// that changes an array or collection cannot alter the snapshot.
							initialStatics.put(field, copy(field.get(null)));
						}
					}
				}
			} else {
				for (Map.Entry<Field, Object> entry : initialStatics.entrySet()) {
					entry.getKey().set(null, copy(entry.getValue()));
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object copy(Object value) {
		try {
			// Object arrays get a shallow clone and collections and maps are rebuilt through a
			// copy constructor of the same class; primitive arrays and other objects come back as
			// the same reference.
			if (value instanceof Object[]) {
				return ((Object[]) value).clone();
			} else if (value instanceof Collection) {
				return value.getClass().getConstructor(Collection.class).newInstance(value);
			} else if (value instanceof Map) {
				return value.getClass().getConstructor(Map.class).newInstance(value);
			}
		} catch (ReflectiveOperationException e) {
			// A collection without a copy constructor is put back as it is.
		}
		return value;
	}

	/** Every class the build compiled from src/main/java and stubs/java. */
	private static List<Class<?>> programClasses() throws ClassNotFoundException {
		// The path is relative to the working directory, so the tests must run from the project
		// root after the classes are compiled there.
		File root = new File("target/classes");
		List<Class<?>> classes = new ArrayList<>();
		collect(root, root, classes);
		return classes;
	}

	private static void collect(File root, File dir, List<Class<?>> classes) throws ClassNotFoundException {
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				collect(root, file, classes);
			} else if (file.getName().endsWith(".class")) {
				// Example: target/classes/com/a/Game$1.class gives com/a/Game$1.class, loses the
				// 6-character ".class" suffix and becomes com.a.Game$1.
				String path = root.toURI().relativize(file.toURI()).getPath();
				String name = path.substring(0, path.length() - 6).replace('/', '.');
				// R classes and their inner classes are skipped; every other class is loaded with
				// initialization, so its static initializers run before the snapshot.
				if (!name.endsWith(".R") && !name.contains(".R$")) {
					classes.add(Class.forName(name, true, GameRun.class.getClassLoader()));
				}
			}
		}
	}
}
