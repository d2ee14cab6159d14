/* Stand-in for the media engine: a seek to a position that the playlist does not hold. */
package unnamed;

public final class BadSeekException extends RuntimeException {
}
