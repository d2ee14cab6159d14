/* Stand-in for the media engine: the current subtitle cues; it renders none. */
package unnamed;

public final class CueSet {
    public static final CueSet EMPTY = new CueSet();

    private CueSet() {
    }
}
