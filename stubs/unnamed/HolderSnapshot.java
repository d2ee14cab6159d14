/* Stand-in for the media engine: one playlist item as the timeline sees it. */
package unnamed;

public final class HolderSnapshot {
    public final Object uid;
    public final MediaSourceBase source;

    public HolderSnapshot(Object uid, MediaSourceBase source) {
        this.uid = uid;
        this.source = source;
    }
}
