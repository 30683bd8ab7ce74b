/*
 * Callback given the key built for a requested URL, together with the cache doing the lookup.
 */
package video.stream.cache;

public interface CacheListener {

    void onCacheRequested(String key, VideoStreamCache cache);
}
