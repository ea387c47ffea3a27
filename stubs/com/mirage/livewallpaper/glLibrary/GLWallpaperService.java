// Stand-in for the GL wallpaper library (no GPU or EGL here): the engine keeps what it is given
// and tells the renderer of the surface.
package com.mirage.livewallpaper.glLibrary;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends Engine {
		private ContextFactory contextFactory;
		private ConfigChooser configChooser;
		private GLES20Unity glRenderer;
		private int renderMode;

		public GLEngine(GLWallpaperService service) {
		}

		public void setEGLContextFactory(ContextFactory factory) {
			contextFactory = factory;
		}

		public void setEGLConfigChooser(ConfigChooser chooser) {
			configChooser = chooser;
		}

		public void setRenderer(GLES20Unity renderer) {
			glRenderer = renderer;
		}

		public void setRenderMode(int mode) {
			renderMode = mode;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			glRenderer.onSurfaceCreated();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			glRenderer.onSurfaceChanged(width, height);
		}
	}
}
