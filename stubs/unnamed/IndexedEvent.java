/* Stand-in for the media engine: an event for the listeners: 0 playback state, 1 playing or not, 2 tracks, 3 an error, 4 the
 * release timed out. */
package unnamed;

import java.util.concurrent.TimeoutException;

public final class IndexedEvent {
    private final int id;
    private final Object value;

    public IndexedEvent(int id) {
        this(id, null);
    }

    IndexedEvent(int id, Object value) {
        this.id = id;
        this.value = value;
    }

    void dispatch(PlayerEngine.Listener listener) {
        switch (id) {
            case 0:
                listener.onPlaybackStateChanged((Integer) value);
                break;
            case 1:
                listener.onIsPlayingChanged((Boolean) value);
                break;
            case 2:
                listener.onTracksChanged();
                break;
            case 3:
                listener.onPlayerError((Exception) value);
                break;
            default:
                listener.onPlayerError(new TimeoutException("Player release timed out"));
        }
    }
}
