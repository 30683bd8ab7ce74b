/*
 * Immutable record of one cache lookup: the URL, its derived key, a cache type label and a
 * message.
 */
package video.stream.cache;

public final class StreamEntry {

    public final String url;
    public final String key;
    public final String type;
    public final String message;

    public StreamEntry(String url, String key, String type, String message) {
        this.url = url;
        this.key = key;
        this.type = type;
        this.message = message;
    }
}
