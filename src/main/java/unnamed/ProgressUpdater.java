/*
 * Runs as a one-second loop that posts itself again on the activity's handler; once player is null
 * it returns without reposting, so the loop ends for good.
 */
package unnamed;

import cz.zalrenex.iptveasyplayertv.PlayerActivity;

/** Each second shows the position on the time label and the bar, unless a seek is pending. */
public final class ProgressUpdater implements Runnable {
    private final PlayerActivity activity;

    public ProgressUpdater(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayerEngine engine = activity.player;
        if (engine == null) {
            return;
        }
        // While a seek is pending, the label and bar show the seek preview and must not be
        // overwritten.
        if (!activity.seeking) {
            long position = engine.getCurrentPosition();
            long duration = engine.getDuration();
            activity.timeLabel.setText(PlayerActivity.formatTime(position) + " / " + PlayerActivity.formatTime(duration));
            // A duration that is not positive would break the division, so the bar keeps its last
            // value.
            if (duration > 0) {
                // Percent of the duration, computed in long before the cast; for example, 120000
                // ms of 600000 gives 20.
                activity.progressBar.setProgress((int) ((position * 100) / duration));
            }
        }
        activity.handler.postDelayed(this, 1000L);
    }
}
