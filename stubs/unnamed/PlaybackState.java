/* Stand-in for the media engine: the playback state (1 idle, 2 buffering, 3 ready, 4 ended) and what it plays. */
package unnamed;

import java.util.ArrayList;

/**
 * Copies are shallow clones, so each with-method changes one field and the copy shares the rest,
 * which the engine compares by identity.
 */
public final class PlaybackState implements Cloneable {
    public int state = 1;
    public HolderSnapshot periodId = new HolderSnapshot(new Object(), null);
    public HolderSnapshot loadingPeriodId = periodId;
    public PlaylistSnapshot timeline = new PlaylistSnapshot(new ArrayList(), null);
    public TrackInfo tracks = TrackInfo.EMPTY;
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedUs;
    public boolean offloadSleeping;

    PlaybackState copy() {
        try {
            return (PlaybackState) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public PlaybackState withState(int state) {
        PlaybackState copy = copy();
        copy.state = state;
        return copy;
    }

    public PlaybackState withLoadingPeriodId(HolderSnapshot periodId) {
        PlaybackState copy = copy();
        copy.loadingPeriodId = periodId;
        return copy;
    }

    public PlaybackState copyAwake() {
        PlaybackState copy = copy();
        copy.offloadSleeping = false;
        return copy;
    }
}
