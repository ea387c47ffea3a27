// Robolectric 4.18.1's WallpaperManager shadow names this class, which Android has only from SDK 36;
// on SDK 35 this empty one lets that shadow load.
package android.app.wallpaper;

/**
 * Has no members, only the implicit public no-argument constructor.
 */
public class WallpaperDescription {
}
