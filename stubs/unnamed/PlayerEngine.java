/* Stand-in for the media engine: the player that PlayerActivity drives. It decodes and renders nothing: it loads the
 * media's facts on its playback loop, keeps the position by the clock while playing, and tells its listeners. */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import androidx.media3.common.Player;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements the player interface without decoding or rendering anything. The playing flag, the
 * position clock and the check for the end of an item all run on the app thread, and updateState
 * compares the old and new state to tell listeners what changed.
 */
public final class PlayerEngine implements Player {
    public static final long TIME_UNSET = -9223372036854775807L;

    /** What the engine tells on the app thread. */
    public interface Listener {
        default void onPlaybackStateChanged(int state) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onTracksChanged() {
        }

        default void onPlayerError(Exception error) {
        }
    }

    public static final class Listeners {
        private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

        public void add(Listener listener) {
            listeners.add(listener);
        }

        public void queueEvent(int flag, IndexedEvent event) {
            for (Listener listener : listeners) {
                event.dispatch(listener);
            }
        }

        public void release() {
            listeners.clear();
        }
    }

    public static final class SourceFactory {
        public MediaSourceBase createSource(MediaEntry entry) {
            return new MediaSourceBase(entry);
        }
    }

    public static final class NoisyReceiver {
        public void disable() {
        }
    }

    public final Listeners listeners = new Listeners();
    public final SourceFactory sourceFactory = new SourceFactory();
    public final NoisyReceiver noisyReceiver = new NoisyReceiver();
    public final Object wakeLockHolder = new Object();
    public final Object wifiLockHolder = new Object();
    public final AudioFocusHelper audioFocus = new AudioFocusHelper();
    public final TaskHandler eventHandler = new TaskHandler(new Handler(Looper.myLooper()));
    public final AnalyticsHub analytics = new AnalyticsHub(eventHandler);
    public final BandwidthTracker bandwidthTracker = new BandwidthTracker();
    public final TrackSelectorImpl trackSelector = new TrackSelectorImpl();
    public final PlaybackLoop internalLoop = new PlaybackLoop(this);
    public final ArrayList holders = new ArrayList();
    public ShuffleSequence shuffleOrder = new ShuffleSequence(new int[0], new Random());
    public PlaybackState playbackInfo = new PlaybackState();
    public AudioTrack audioTrack;
    public Surface ownedSurface;
    public CueSet cueGroup = CueSet.EMPTY;
    public int pendingOperations;
    public boolean lazyPreparation;
    public boolean shuffleEnabled;
    private boolean playWhenReady;
    /** The current item's media once loaded, else null. */
    private MediaSourceBase media;
    /** The position in ms at positionRealtime. */
    private long positionMs;
    private long positionRealtime;

    public PlayerEngine(PlayerBuilder builder) {
        bandwidthTracker.eventDispatcher.entries.add(new HandlerEntry(analytics));
    }

    public void verifyThread() {
        if (Looper.myLooper() != eventHandler.handler.getLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public void setTrackParameters(TrackParamsBuilder params) {
        verifyThread();
        trackSelector.params = params;
    }

    /** Applies a chosen track of the type (1 audio, 3 text); text -1 turns text off. */
    public void selectTrack(int type, int index) {
        verifyThread();
        trackSelector.choose(type, index);
        if (media != null) {
            PlaybackState state = playbackInfo.copy();
            state.tracks = trackSelector.select(media);
            updateState(state, 0, 0, false, 0, TIME_UNSET, -1, false);
        }
    }

    public void prepare() {
        verifyThread();
        if (playbackInfo.state == 1) {
            updateState(playbackInfo.withState(playbackInfo.timeline.isEmpty() ? 4 : 2), 0, 0, false, 0, TIME_UNSET, -1, false);
            internalLoop.handler.sendEmptyMessage(0);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyThread();
        boolean wasPlaying = playing();
        rebase();
        this.playWhenReady = playWhenReady;
        if (wasPlaying != playing()) {
            listeners.queueEvent(7, new IndexedEvent(1, playing()));
        }
    }

    public boolean isPlaying() {
        getCurrentPosition();
        return playing();
    }

    public boolean isLive() {
        return media != null && media.live;
    }

    public long getDuration() {
        return media == null ? TIME_UNSET : media.durationMs;
    }

    /** The position in ms; a finished item (not live) ends here. */
    public long getCurrentPosition() {
        long position = position();
        // Ending the item from this getter is the stub's own behaviour; the real engine ends
        // playback from its playback thread.
        if (playbackInfo.state == 3 && !media.live && position == media.durationMs) {
            updateState(playbackInfo.withState(4), 0, 0, false, 0, TIME_UNSET, -1, false);
        }
        return position;
    }

    public void seekTo(long positionMs) {
        verifyThread();
        this.positionMs = Math.max(0, positionMs);
        positionRealtime = SystemClock.elapsedRealtime();
        // A seek from ended goes straight to ready (3) here, where the real engine first goes to
        // buffering.
        if (playbackInfo.state == 4) {
            updateState(playbackInfo.withState(3), 0, 0, false, 0, TIME_UNSET, -1, false);
        }
    }

    public int currentIndexOf(PlaybackState state) {
        return Math.max(0, state.timeline.holders.indexOf(state.periodId));
    }

    public long currentPositionUs(PlaybackState state) {
        return state.positionUs;
    }

    public long periodPosition(PlaylistSnapshot playlist, int index, long positionUs) {
        return positionUs == TIME_UNSET ? 0 : positionUs;
    }

    /** The state with a new playlist, at its first item and the given position, with no tracks yet. */
    public PlaybackState maskTimeline(PlaybackState state, PlaylistSnapshot playlist, long positionUs) {
        PlaybackState masked = state.copy();
        int index = playlist.firstIndex(shuffleEnabled);
        masked.timeline = playlist;
        masked.periodId = index == -1 ? new HolderSnapshot(new Object(), null) : (HolderSnapshot) playlist.holders.get(index);
        masked.positionUs = positionUs;
        masked.tracks = TrackInfo.EMPTY;
        return masked;
    }

    /** Stores the new state and tells the listeners what changed. */
    public void updateState(PlaybackState state, int timelineReason, int playWhenReadyReason, boolean discontinuity,
                            int discontinuityReason, long discontinuityPositionUs, int oldIndex, boolean repeat) {
        PlaybackState old = playbackInfo;
        boolean wasPlaying = playing();
        rebase();
        if (state.periodId != old.periodId) {
            media = null;
            positionMs = state.positionUs / 1000;
        }
        playbackInfo = state;
        if (old.state != state.state) {
            listeners.queueEvent(4, new IndexedEvent(0, state.state));
        }
        if (wasPlaying != playing()) {
            listeners.queueEvent(7, new IndexedEvent(1, playing()));
        }
        if (old.tracks != state.tracks) {
            listeners.queueEvent(2, new IndexedEvent(2, null));
        }
    }

    public void detachSurface() {
    }

    /** The playback loop's result for a playlist item, on the app thread; an older playlist's is dropped. */
    void onLoaded(SourceHolder holder, IOException error) {
        if (!holder.uid.equals(playbackInfo.periodId.uid)) {
            return;
        }
        if (error != null) {
            updateState(playbackInfo.withState(1), 0, 0, false, 0, TIME_UNSET, -1, false);
            listeners.queueEvent(10, new IndexedEvent(3, error));
            return;
        }
        media = holder.source;
        PlaybackState ready = playbackInfo.withState(3);
        ready.tracks = trackSelector.select(media);
        updateState(ready, 0, 0, false, 0, TIME_UNSET, -1, false);
    }

    private boolean playing() {
        return playbackInfo.state == 3 && playWhenReady;
    }

    private long position() {
        // Unlike the real engine, which takes the position from its playback thread, the position
        // here runs on the elapsed realtime clock from the last rebase. For example, 2000 ms
        // rebased 1500 ms ago reads 3500, capped at any known duration.
        long position = positionMs + (playing() ? SystemClock.elapsedRealtime() - positionRealtime : 0);
        return getDuration() == TIME_UNSET ? position : Math.min(position, getDuration());
    }

    private void rebase() {
        positionMs = position();
        positionRealtime = SystemClock.elapsedRealtime();
    }
}
