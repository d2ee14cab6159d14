/* Stand-in for the media engine: one playlist item with its own uid. */
package unnamed;

public final class SourceHolder {
    public final Object uid = new Object();
    public final MediaSourceBase source;

    public SourceHolder(MediaSourceBase source, boolean lazyPreparation) {
        this.source = source;
    }
}
