/*
 * Annotation with no members and the default CLASS retention, so reflection at runtime cannot see
 * it.
 */
package video.stream.cache;

public @interface ClassMarker {
}
