/*
 * Connects engine callbacks to the controls: each change of playing state swaps the play/pause
 * caption and restarts the hide timer, and each change of tracks lets updateTrackButtons dim or
 * enable the subtitles and language buttons.
 */
package unnamed;

import cz.zalrenex.iptveasyplayertv.PlayerActivity;

/** Keeps the play/pause caption, the hide timer and the track buttons in step with the engine. */
public final class PlayerEventListener implements PlayerEngine.Listener {
    private final PlayerActivity activity;
    private final PlayerEngine engine;

    public PlayerEventListener(PlayerActivity activity, PlayerEngine engine) {
        this.activity = activity;
        this.engine = engine;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        activity.playPauseButton.setText(isPlaying ? activity.pauseLabel : activity.playLabel);
        activity.scheduleHideControls();
    }

    @Override
    public void onTracksChanged() {
        // Reads the tracks from the engine it was built with, so it belongs on that same engine.
        PlayerActivity.updateTrackButtons(activity, engine.playbackInfo.tracks);
    }
}
