package com.BrivoRa.FireworksLWP;

import android.view.GestureDetector;

// The wallpaper's gesture listener; swipe emulation is off (swipeEmul), so the double tap that the
// engine sets is the only gesture.
class GestureLstr extends GestureDetector.SimpleOnGestureListener {
}
