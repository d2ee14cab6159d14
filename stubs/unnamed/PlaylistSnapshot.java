/* Stand-in for the media engine: the playlist as the player sees it. */
package unnamed;

import java.util.ArrayList;

public final class PlaylistSnapshot {
    public final ArrayList holders;
    public final ShuffleSequence shuffle;
    public final int windowCount;

    public PlaylistSnapshot(ArrayList holders, ShuffleSequence shuffle) {
        this.holders = new ArrayList(holders);
        this.shuffle = shuffle;
        windowCount = holders.size();
    }

    public boolean isEmpty() {
        return windowCount == 0;
    }

    /** The first item to play, or -1 when there is none. */
    public int firstIndex(boolean shuffleEnabled) {
        if (isEmpty()) {
            return -1;
        }
        return shuffleEnabled ? shuffle.indices[0] : 0;
    }
}
