/*
 * Plays the system's side of a live wallpaper for Robolectric tests. attach binds a single
 * FireworksLWP service, attaches an engine through a proxy connection, and returns the
 * FireworksLWP engine behind it. show, touch and doubleTap then drive the most recently attached
 * engine through the engine field, so attach must be called before any of them. Each step idles
 * the main looper so that posted work has run before a test reads said() or started().
 */
package com.BrivoRa.FireworksLWP;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.display.DisplayManagerGlobal;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.*;
import android.view.*;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The wallpaper system's part: binds FireworksLWP, attaches, shows, hides and touches engines. */
@RunWith(RobolectricTestRunner.class)
public abstract class WallpaperHost {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Created by the first attach and reused afterwards, so a preview engine and a home engine
	 * share one service; tests destroy it through this controller.
	 */
	ServiceController<FireworksLWP> service;
	/**
	 * Set by the proxy's attachEngine, so after two attaches it holds the second engine.
	 */
	IWallpaperEngine engine;

	void setAsWallpaper() {
		// Granted first because setWallpaperComponent needs this permission.
		shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
		WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, FireworksLWP.class));
	}

	WallpaperService.Engine attach(boolean preview) throws Exception {
		if (service == null) service = Robolectric.buildService(FireworksLWP.class).create();
		// Only attachEngine matters here: it captures the engine, and every other connection call
		// returns null.
		IWallpaperConnection connection = (IWallpaperConnection) Proxy.newProxyInstance(app.getClassLoader(),
				new Class<?>[] {IWallpaperConnection.class}, (proxy, method, args) -> {
					if (method.getName().equals("attachEngine")) engine = (IWallpaperEngine) args[0];
					return null;
				});
		// Binds with the wallpaper service action, as the system does, then attaches a 480 by 800
		// engine on the default display with the system wallpaper flag; preview marks it as a
		// preview engine.
		IWallpaperService.Stub.asInterface(service.get().onBind(new Intent(WallpaperService.SERVICE_INTERFACE)))
				.attach(connection, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 480, 800,
						new Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
		// Runs the attach work posted to the main looper, so attachEngine has set engine before
		// the next line reads it.
		shadowOf(Looper.getMainLooper()).idle();
		// mEngine is the FireworksLWP engine held inside the system's wrapper; tests call its
		// callbacks, such as onOffsetsChanged, directly.
		return ReflectionHelpers.getField(engine, "mEngine");
	}

	/** An engine counts itself visible only on a display that is on, which Robolectric's never reports. */
	void show(boolean visible) throws Exception {
		DisplayInfo info = DisplayManagerGlobal.getInstance().getDisplayInfo(Display.DEFAULT_DISPLAY);
		// Marks the default display as on and pushes that through the shadow's changeDisplay
		// before visibility is set.
		info.committedState = Display.STATE_ON;
		ReflectionHelpers.callInstanceMethod(Shadow.extract(DisplayManagerGlobal.getInstance()), "changeDisplay",
				ClassParameter.from(int.class, Display.DEFAULT_DISPLAY), ClassParameter.from(DisplayInfo.class, info));
		engine.setVisibility(visible);
		// Runs the visibility change that the wrapper posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void touch(int action, long time, float x, float y) throws Exception {
		MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
		// Tags the event as touchscreen input, as a real finger event would be.
		event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
		engine.dispatchPointer(event);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void doubleTap(float x, float y) throws Exception {
		long now = SystemClock.uptimeMillis();
		// The loop runs twice: down at now and up at now+10, then down at now+100 and up at
		// now+110, so the second tap comes 100 ms after the first.
		for (long time = now; time <= now + 100; time += 100) {
			touch(MotionEvent.ACTION_DOWN, time, x, y);
			touch(MotionEvent.ACTION_UP, time + 10, x, y);
		}
		// Moves the looper clock on by a second so the detector's delayed messages run before a
		// test checks the result.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** What the wallpaper told the Unity stand-in, in order. */
	List<String> said() {
		// Builds a new list on each call from every Unity-tagged log line since the last
		// ShadowLog.clear, so callers may edit it.
		List<String> said = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) said.add(item.msg);
		return said;
	}

	Intent started() {
		// Removes and returns the oldest activity start not yet read, or null when there is none.
		return shadowOf(app).getNextStartedActivity();
	}
}
