/*
 * Debug logging under one fixed tag, "VideoStreamCache".
 */
package video.stream.cache;

import android.util.Log;

public final class Log2 {

    public static final String TAG = "VideoStreamCache";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
