// Stand-in for the GL wallpaper library (no GPU or EGL here): the engine keeps only the renderer
// and tells it of the surface.
package com.mirage.livewallpaper.glLibrary;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends Engine {
		private GLES20Unity glRenderer;

		public GLEngine(GLWallpaperService service) {
		}

		public void setEGLContextFactory(ContextFactory factory) {
		}

		public void setEGLConfigChooser(ConfigChooser chooser) {
		}

		public void setRenderer(GLES20Unity renderer) {
			glRenderer = renderer;
		}

		public void setRenderMode(int mode) {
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
