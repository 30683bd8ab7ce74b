/*
 * Base activity that keeps its window full screen, awake and shown over the lock screen. On API 19
 * and up it also applies a fixed system UI visibility value. The value is set in onCreate. A
 * FullscreenVisibilityListener is attached to the decor view for later changes.
 * onWindowFocusChanged sets the value again each time the window regains focus.
 */
package com.sybemex.orionpreview;

import app.fullscreen.FullscreenVisibilityListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Activity that runs in immersive full-screen mode
 */

public class BaseActivity extends Activity {

    public int sdkVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failure while adding flags is only printed, so setup goes on to the title and
            // system UI steps.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // requestWindowFeature must run before content is set, so subclasses must call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The version is cached for onWindowFocusChanged. Below KITKAT, neither the visibility
        // value nor the listener is applied.
        sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // immersive sticky mode, status and navigation bars hidden
            getWindow().getDecorView().setSystemUiVisibility(5894);
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new FullscreenVisibilityListener(this, decorView));
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }
}
