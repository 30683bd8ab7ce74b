/*
 * Cache that stores nothing: contains notifies any listener, logs, records a noop result and
 * reports a miss, while clear does nothing.
 */
package video.stream.cache;

@ClassMarker
public final class VideoStreamNoopCache extends VideoStreamCacheBase {

    public VideoStreamNoopCache(final CacheListener listener) {
        super(listener);
    }

    @Override
    public final boolean contains(String url) {
        final CacheListener listener = listenerRef.get();
        // Notification is skipped when the reference yields no listener.
        if (listener != null) {
            listener.onCacheRequested(buildKey(url), this);
        }
        Log2.d("VideoStreamNoopCache is doing nothing.");
        record(url, buildKey(url), "noop", "Noop cache is a noop.");
        return false;
    }

    @Override
    public final void clear() {
    }
}
