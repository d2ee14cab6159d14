/* Stand-in for the media engine: a media item. */
package unnamed;

public final class MediaEntry {
    public final String uri;

    private MediaEntry(String uri) {
        this.uri = uri;
    }

    public static MediaEntry fromUri(String uri) {
        return new MediaEntry(uri);
    }
}
