/*
 * Runs a Unity player as an OpenGL live wallpaper and passes settings, scrolling and touches on to
 * it. The service builds one UnityPlayer and one renderer in onCreate, and each engine it hands
 * out attaches that shared renderer, so onCreate must run before onCreateEngine. Both a preference
 * change and a new engine push every effect toggle to the "Main Camera" object as a "true" or
 * "false" string. Visibility and surface events resume or pause the player, and a double tap can
 * open the wallpaper's settings screen.
 */
package com.BrivoRa.FireworksLWP;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.mirage.livewallpaper.glLibrary.ConfigChooser;
import com.mirage.livewallpaper.glLibrary.ContextFactory;
import com.mirage.livewallpaper.glLibrary.GLES20Unity;
import com.mirage.livewallpaper.glLibrary.GLWallpaperService;
import com.unity3d.player.UnityPlayer;

public class FireworksLWP extends GLWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Starts at 2, is replaced in onCreate, and is passed to both the renderer and each engine's
	 * ContextFactory.
	 */
	private int glesVersion = 2;
	private boolean enableDoubleTap = true;
	private boolean swipeEmul = false;
	private String blueRainString;
	private boolean enableBlueRain = true;
    private String emeraldBurstString;
	private boolean enableEmeraldBurst = false;
	private String simpleSunsetString;
	private boolean enableSimpleSunset = false;
	private String pinkPartyString;
	private boolean enablePinkParty = false;
	private String rainbowRocketsString;
	private boolean enableRainbowRockets = false;
	private String purpleExplosionString;
	private boolean enablePurpleExplosion = false;
	private String fireworksType;
	private UnityPlayer player;
	private GLES20Unity renderer;
    private GestureDetector gestureDetector;
    private GestureLstr simulateSwipe;
    private SharedPreferences prefs;
	public static final String SHARED_PREFS_NAME		= "FireworksLWPLWSettings";
	
	public void onCreate() {
		super.onCreate();
		player = new UnityPlayer(this);
		// Takes "gles_mode" from the player's own settings and falls back to 2 when it is absent.
		glesVersion = player.getSettings().getInt("gles_mode", 2);
		renderer = new GLES20Unity(player, glesVersion);
		simulateSwipe = new GestureLstr();
		prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		// After this call, a change to any key in this preference file triggers
		// onSharedPreferenceChanged.
		prefs.registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public void onDestroy() {
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
		if (player != null) player.quit();
	}

	@Override
	public Engine onCreateEngine() {
		WallpaperEngine engine = new WallpaperEngine(this);
		engine.setTouchEventsEnabled(true);
		return engine;
	}
	
	/**
	 * The changed key is ignored; all settings are reread and all six toggles are resent, so
	 * flipping "pinkParty" also resends ToggleBlueRain and the rest.
	 */
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		getInitPref();
	}
	
	/**
	 * Each effect flag is read with its default (blueRain true, the others false) and sent as
	 * String.valueOf, so false arrives as "false". doubleTap is only stored here and is read by
	 * the double-tap listener.
	 */
	private void getInitPref() {
		enableDoubleTap = prefs.getBoolean("doubleTap", true);
		enableBlueRain = prefs.getBoolean("blueRain", true);
		blueRainString = String.valueOf(enableBlueRain);
		UnityPlayer.UnitySendMessage("Main Camera", "ToggleBlueRain", blueRainString);
        enableEmeraldBurst = prefs.getBoolean("emeraldBurst", false); 
        emeraldBurstString = String.valueOf(enableEmeraldBurst);
        UnityPlayer.UnitySendMessage("Main Camera", "ToggleEmeraldBurst", emeraldBurstString);
		enableSimpleSunset = prefs.getBoolean("simpleSunset", false);
		simpleSunsetString = String.valueOf(enableSimpleSunset);
        UnityPlayer.UnitySendMessage("Main Camera", "ToggleSimpleSunset", simpleSunsetString);
		enablePinkParty = prefs.getBoolean("pinkParty", false);
		pinkPartyString = String.valueOf(enablePinkParty);
        UnityPlayer.UnitySendMessage("Main Camera", "TogglePinkParty", pinkPartyString);
		enableRainbowRockets = prefs.getBoolean("rainbowRockets", false);
		rainbowRocketsString = String.valueOf(enableRainbowRockets);
        UnityPlayer.UnitySendMessage("Main Camera", "ToggleRainbowRockets", rainbowRocketsString);
		enablePurpleExplosion = prefs.getBoolean("purpleExplosion", false);
		purpleExplosionString = String.valueOf(enablePurpleExplosion);
        UnityPlayer.UnitySendMessage("Main Camera", "TogglePurpleExplosion", purpleExplosionString);
	}
	
	public void StartActivity() {
		// Does nothing when no live wallpaper is set or the current one declares no settings
		// activity.
		final WallpaperManager wpManager = (WallpaperManager)getSystemService(WALLPAPER_SERVICE);
		final WallpaperInfo wpInfo = wpManager.getWallpaperInfo();
        if (wpInfo != null) {
            final String settingsActivityName = wpInfo.getSettingsActivity();
            if (settingsActivityName != null) {
        	    final String packageName = wpInfo.getPackageName();
        	    final Intent intent = new Intent();
    	        intent.setComponent(new ComponentName(packageName, settingsActivityName));
    	        // Needed because the activity is started from a service context rather than from
    	        // an activity.
    	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	        startActivity(intent);
            }
        }
	}
	
    /**
     * Configures GL and input in its constructor, then pushes the current preferences to the
     * player.
     */
    class WallpaperEngine extends GLEngine {

        public WallpaperEngine(GLWallpaperService wallpaperService) {
				super(wallpaperService);
				
				// The context factory and config chooser are set before setRenderer, following the
				// GLSurfaceView rule that they cannot be changed after a renderer is attached.
				setEGLContextFactory(new ContextFactory(glesVersion));
	        	setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 16, 0));
	        	setRenderer(renderer);
	        	setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	        	// The detector is stored in a field of the service, so each new engine replaces
	        	// the one built by an earlier engine.
	        	gestureDetector = new GestureDetector(wallpaperService, simulateSwipe);
				gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
					@Override
					public boolean onDoubleTap(MotionEvent event) {
						if(enableDoubleTap) {
							StartActivity();
						}
						// Returning false leaves the event unconsumed, whether or not the settings
						// screen was opened.
						return false;
					}
					@Override
					public boolean onDoubleTapEvent(MotionEvent event) {
						return false;
					}
					@Override
					public boolean onSingleTapConfirmed(MotionEvent event) {
						return false;
					}
		    	});
		    	// Without this call, the player would get the toggles only after a later
		    	// preference change, because the listener does not fire at registration.
		    	getInitPref();
		}
        
        @Override
        public void onVisibilityChanged(boolean visible) {
            // A call that reports visible while isVisible() is still false returns here, skipping
            // both super and player.resume.
            if(!isVisible() && visible) {return;}
            super.onVisibilityChanged(visible);
    		if (player != null) {
    			if(visible) {
    				player.resume();
    				renderer.PauseMediaVolume("401");
    			}
    			else player.pause();
    		}
        }
        
        @Override
        public void onSurfaceCreated(SurfaceHolder holder)
        {
        	// Matches the player's state to the current visibility before the superclass builds
        	// the surface.
        	if (player != null) {
        		if (isVisible()) player.resume();
        		else player.pause();
        	}

            super.onSurfaceCreated(holder);
        }
        
        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                float xOffsetStep, float yOffsetStep, int xPixelOffset,
                int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset,
                    yPixelOffset);
            if (player != null) {
        		// Only in a non-preview engine with swipeEmul false; xOffset runs from 0 to 1
        		// across the home screens, so the middle screen sends "0.5".
        		if (!isPreview() && !swipeEmul) {
        			UnityPlayer.UnitySendMessage("Main Camera", "SetCamOffset", String.valueOf(xOffset));
        		}
            }
        }
        
    	@Override
    	public void onTouchEvent(MotionEvent event) {
    		// Sends the coordinates as one "x,y" string, such as "120.0,480.5". The detector still
    		// gets the event when the player is null.
    		if (player != null)	UnityPlayer.UnitySendMessage("Main Camera", "SendTouchXY", event.getX() + "," + event.getY());
    		gestureDetector.onTouchEvent(event);	
    	}
	}
}
