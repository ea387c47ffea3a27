/*
 * Runs one whole session on a home engine: attach, show, a finger move, a double tap, a swipe to
 * offset 0.5, hide and destroy. It asserts nothing, so it fails only if a step throws.
 */
package com.BrivoRa.FireworksLWP;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.junit.Test;

/** Starts the wallpaper as Android does and prints what it told Unity and what it started. */
public class StartWallpaper extends WallpaperHost {

	@Test
	public void run() throws Exception {
		setAsWallpaper();
		WallpaperService.Engine home = attach(false);
		show(true);
		touch(MotionEvent.ACTION_MOVE, 0, 120.5f, 300);
		doubleTap(120.5f, 300);
		home.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		show(false);
		service.destroy();
		System.out.println("Unity was told:\n  " + String.join("\n  ", said()) + "\nStarted: " + started());
	}
}
