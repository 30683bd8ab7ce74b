/*
 * Checks that BaseActivity opens with its window flags and no title bar, sets the system UI flags
 * to 5894, and restores those flags when the bars come back or the window regains focus.
 */
package com.sybemex.orionpreview;

import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void opensFullScreenAndKeepsBarsHidden() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        int flags = FLAG_KEEP_SCREEN_ON | FLAG_FULLSCREEN | FLAG_SHOW_WHEN_LOCKED | FLAG_TURN_SCREEN_ON
                | FLAG_DISMISS_KEYGUARD | FLAG_HARDWARE_ACCELERATED;
        // Masking compares only these flags, so any other window flags the platform sets don't
        // matter.
        assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        View decor = activity.getWindow().getDecorView();
        assertEquals(5894, decor.getSystemUiVisibility());

        // The bars come back, and the listener hides them again; while full screen it does nothing.
        decor.setSystemUiVisibility(0);
        // The test dispatches the change itself, playing the system's report to the listener.
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(5894, decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // With the full-screen bit reported, the listener leaves the flags untouched.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());

        // Regaining window focus also restores 5894.
        activity.onWindowFocusChanged(true);
        assertEquals(5894, decor.getSystemUiVisibility());
    }
}
