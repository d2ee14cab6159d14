/* Stand-in for the media engine: a condition to wait for; 2 is "the playback loop is released". */
package unnamed;

public final class IndexedSupplier {
    private final PlaybackLoop loop;

    public IndexedSupplier(int id, PlaybackLoop loop) {
        this.loop = loop;
    }

    boolean get() {
        return loop.released;
    }
}
