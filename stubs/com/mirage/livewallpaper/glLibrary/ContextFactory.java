// Stand-in for the GL library's EGL context factory: no EGL here, so it makes no context.
package com.mirage.livewallpaper.glLibrary;

public class ContextFactory {

	public ContextFactory(int glesVersion) {
	}
}
