// Stand-in for the GL library's EGL config chooser: no EGL here, so it chooses nothing.
package com.mirage.livewallpaper.glLibrary;

public class ConfigChooser {

	public ConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
	}
}
