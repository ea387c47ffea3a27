// Stand-in for the GL library's Unity renderer: no GPU here, so it logs what it is told under the
// tag "Unity".
package com.mirage.livewallpaper.glLibrary;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class GLES20Unity {

	public GLES20Unity(UnityPlayer player, int glesVersion) {
		Log.i("Unity", "GLES" + glesVersion + " renderer");
	}

	public void PauseMediaVolume(String volume) {
		Log.i("Unity", "PauseMediaVolume(" + volume + ")");
	}

	void onSurfaceCreated() {
		Log.i("Unity", "surface created");
	}

	void onSurfaceChanged(int width, int height) {
		Log.i("Unity", "surface " + width + "x" + height);
	}
}
