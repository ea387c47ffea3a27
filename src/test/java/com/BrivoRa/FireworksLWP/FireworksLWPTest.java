/*
 * Drives FireworksLWP through WallpaperHost and checks the lines its stubs log under the Unity
 * tag, plus the preferences it stores and the activities it starts. Unless a test first calls
 * ShadowLog.clear, the log still holds the lines written during attach. said() returns that log in
 * order, and started() returns the next activity launched. toggles() fixes the order and default
 * values expected for the six effect switches.
 */
package com.BrivoRa.FireworksLWP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class FireworksLWPTest extends WallpaperHost {

	/**
	 * Six toggle lines in the order the wallpaper sends them. Only blue rain is on by default, and
	 * the argument sets the fourth line, so toggles(true) ends it in (true).
	 */
	private static List<String> toggles(boolean pinkParty) {
		return List.of("Main Camera.ToggleBlueRain(true)", "Main Camera.ToggleEmeraldBurst(false)",
				"Main Camera.ToggleSimpleSunset(false)", "Main Camera.TogglePinkParty(" + pinkParty + ")",
				"Main Camera.ToggleRainbowRockets(false)", "Main Camera.TogglePurpleExplosion(false)");
	}

	/**
	 * Builds and sets up a fresh settings activity on every call, so the checkbox returned
	 * reflects what is currently stored under that key.
	 */
	private CheckBoxPreference openSettings(String key) {
		return (CheckBoxPreference) Robolectric.buildActivity(FireworksLWPSettings.class).setup().get().findPreference(key);
	}

	@Test
	public void startTakesTheGlesModeAndSendsTheStoredToggles() throws Exception {
		// The GLES mode is read from UnityPlayer's own preferences. Storing 3 before attach should
		// build the renderer with version 3, which is logged first, followed by the six toggles at
		// their defaults.
		new UnityPlayer(app).getSettings().edit().putInt("gles_mode", 3).commit();
		attach(false);
		assertEquals("GLES3 renderer", said().get(0));
		assertEquals(toggles(false), said().subList(1, 7));
	}

	@Test
	public void settingsScreenListsTheChoicesAndStoresThem() throws Exception {
		for (String key : List.of("doubleTap", "blueRain", "emeraldBurst", "simpleSunset", "pinkParty", "rainbowRockets", "purpleExplosion")) {
			CheckBoxPreference choice = openSettings(key);
			// Ids are looked up by name, so pinkParty must have R.string.pinkPartyTitle and
			// R.string.pinkPartySummary.
			assertEquals(app.getString(R.string.class.getField(key + "Title").getInt(null)), choice.getTitle());
			assertEquals(app.getString(R.string.class.getField(key + "Summary").getInt(null)), choice.getSummary());
			assertEquals(key.equals("doubleTap") || key.equals("blueRain"), choice.isChecked());
			// Flipping the box must write the new value under the same key in the wallpaper's
			// preferences file.
			choice.setChecked(!choice.isChecked());
			assertEquals(choice.isChecked(), app.getSharedPreferences(FireworksLWP.SHARED_PREFS_NAME, 0).getBoolean(key, false));
		}
	}

	@Test
	public void changedSettingResendsEveryToggle() throws Exception {
		attach(false);
		CheckBoxPreference pinkParty = openSettings("pinkParty");
		// Drops the attach-time lines so that only those caused by the change remain; changing one
		// key resends all six.
		ShadowLog.clear();
		pinkParty.setChecked(true);
		assertEquals(toggles(true), said());
	}

	@Test
	public void doubleTapOpensTheSettingsScreenInANewTask() throws Exception {
		// The component must be set first, or the tap opens nothing, as the next test shows.
		setAsWallpaper();
		attach(false);
		doubleTap(10, 10);
		Intent settings = started();
		assertEquals(FireworksLWPSettings.class.getName(), settings.getComponent().getClassName());
		// The flags must be exactly NEW_TASK, because the activity is started from a service
		// rather than from an activity.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags());
	}

	@Test
	public void doubleTapOpensNothingWithoutWallpaperInfoOrWhenOff() throws Exception {
		attach(false);
		doubleTap(10, 10);
		assertNull(started());
		setAsWallpaper();
		// With the doubleTap choice off, a tap opens nothing even though the component is set.
		openSettings("doubleTap").setChecked(false);
		doubleTap(10, 10);
		assertNull(started());
	}

	@Test
	public void touchSendsItsPosition() throws Exception {
		attach(false);
		ShadowLog.clear();
		touch(MotionEvent.ACTION_DOWN, 0, 120.5f, 300);
		// Coordinates are sent as floats, so 300 arrives as 300.0.
		assertEquals(List.of("Main Camera.SendTouchXY(120.5,300.0)"), said());
	}

	@Test
	public void swipeSendsTheOffsetButAPreviewSendsNone() throws Exception {
		// The preview engine, attached first, gets 0.25 and must send nothing. After filtering,
		// the home engine's 0.5 is the only SetCamOffset line.
		attach(true).onOffsetsChanged(0.25f, 0, 0.25f, 0, 0, 0);
		attach(false).onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		List<String> said = said();
		said.removeIf(message -> !message.contains("SetCamOffset"));
		assertEquals(List.of("Main Camera.SetCamOffset(0.5)"), said);
	}

	@Test
	public void showingResumesAndHidingPausesButAnEarlyVisibleNoticeIsDropped() throws Exception {
		WallpaperService.Engine home = attach(false);
		ShadowLog.clear();
		// This call comes before show turns the display on, and it adds nothing; the three
		// expected lines come from show(true) and show(false).
		home.onVisibilityChanged(true);
		show(true);
		show(false);
		assertEquals(List.of("resume", "PauseMediaVolume(401)", "pause"), said());
	}

	@Test
	public void surfaceCreatedMatchesThePlayerToVisibilityFirst() throws Exception {
		attach(false);
		// While the engine is not visible, attach must pause the player just before the renderer
		// learns of the surface.
		assertEquals("pause", said().get(said().indexOf("surface created") - 1));
	}

	@Test
	public void destroyingTheServiceQuitsThePlayerAndStopsListening() throws Exception {
		attach(false);
		// Besides requiring quit as the last line, the later setting change must log no toggles,
		// which shows the preference listener is gone after destroy.
		service.destroy();
		openSettings("pinkParty").setChecked(true);
		assertEquals("quit", said().get(said().size() - 1));
	}
}
