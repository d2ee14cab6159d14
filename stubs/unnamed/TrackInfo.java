/* Stand-in for the media engine: the tracks of the media. */
package unnamed;

public final class TrackInfo {
    static final TrackInfo EMPTY = new TrackInfo(FixedLists.of());
    public final FixedArrayList groups;

    TrackInfo(FixedArrayList groups) {
        this.groups = groups;
    }
}
