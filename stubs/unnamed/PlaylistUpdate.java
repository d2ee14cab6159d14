/* Stand-in for the media engine: a new playlist for the playback loop (message 17). */
package unnamed;

import java.util.ArrayList;

public final class PlaylistUpdate {
    public final ArrayList holders;
    public final ShuffleSequence shuffle;
    public final int firstIndex;
    public final long startUs;

    public PlaylistUpdate(ArrayList holders, ShuffleSequence shuffle, int firstIndex, long startUs) {
        this.holders = holders;
        this.shuffle = shuffle;
        this.firstIndex = firstIndex;
        this.startUs = startUs;
    }
}
