/*
 * Shows the checkbox choices from wallpaper_settings and saves each change as soon as it is made.
 */
package com.BrivoRa.FireworksLWP;

import android.os.Bundle;
import android.preference.PreferenceActivity;

// The wallpaper's settings screen: it stores the choices where FireworksLWP reads them.
public class FireworksLWPSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before the XML is loaded, so the inflated preferences read and write
		// FireworksLWP's file and not the default one.
		getPreferenceManager().setSharedPreferencesName(FireworksLWP.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.wallpaper_settings);
	}
}
