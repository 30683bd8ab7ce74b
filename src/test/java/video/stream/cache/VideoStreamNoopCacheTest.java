/*
 * Checks the no-op cache. Looking up a URL answers false, records a StreamEntry whose key is a
 * UUID string, logs once under Log2.TAG, and tells a live listener the key and the cache. A null
 * listener still gets the lookup recorded.
 */
package video.stream.cache;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoStreamNoopCacheTest {

    private static final String URL = "http://127.0.0.1/video.mp4";

    private static void assertLookupRecorded(VideoStreamNoopCache cache) {
        StreamEntry entry = cache.getEntry();
        // 36 characters of hex digits and dashes, the text form of a UUID.
        assertTrue(entry.key.matches("[0-9a-f-]{36}"));
        assertEquals(URL + " noop Noop cache is a noop.", entry.url + " " + entry.type + " " + entry.message);
        // Robolectric clears its logs between tests, so the first entry under the tag comes from
        // this lookup.
        assertEquals("VideoStreamNoopCache is doing nothing.", ShadowLog.getLogsForTag(Log2.TAG).get(0).msg);
    }

    @Test
    public void liveListenerIsToldTheKeyAndLookupIsRecorded() {
        List<Object> told = new ArrayList<>();
        VideoStreamNoopCache cache = new VideoStreamNoopCache((key, c) -> {
            told.add(key);
            told.add(c);
        });
        // No entry exists before the first lookup.
        assertNull(cache.getEntry());
        assertFalse(cache.contains(URL));
        assertLookupRecorded(cache);
        assertEquals(cache.getEntry().key, told.get(0));
        assertSame(cache, told.get(1));

        // Clearing does not wipe the recorded entry; the last lookup's URL stays readable.
        cache.clear();
        assertEquals(URL, cache.getEntry().url);
    }

    @Test
    public void lookupWithListenerGoneIsStillRecorded() {
        // With a null listener the weak reference holds nothing, so no one is told, yet the lookup
        // is still recorded.
        VideoStreamNoopCache cache = new VideoStreamNoopCache(null);
        assertFalse(cache.contains(URL));
        assertLookupRecorded(cache);
    }
}
