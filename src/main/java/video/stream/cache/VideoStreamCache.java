/*
 * Declares a cache contract whose only operation hands back a StreamEntry.
 */
package video.stream.cache;

public interface VideoStreamCache {

    StreamEntry getEntry();
}
