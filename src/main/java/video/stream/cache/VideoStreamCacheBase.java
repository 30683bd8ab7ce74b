package video.stream.cache;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class VideoStreamCacheBase implements VideoStreamCache {

    protected final WeakReference<CacheListener> listenerRef;

    private volatile StreamEntry entry;

    protected VideoStreamCacheBase(CacheListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * A name-based (MD5) UUID of the URL: the same for the same URL, and safe as a file name.
     */
    protected String buildKey(String url) {
        return UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString();
    }

    protected void record(String url, String key, String type, String message) {
        entry = new StreamEntry(url, key, type, message);
    }

    @Override
    public StreamEntry getEntry() {
        return entry;
    }

    public abstract boolean contains(String url);

    public abstract void clear();
}
