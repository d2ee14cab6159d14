/*
 * Resets PlayerActivity's on-screen state from a Runnable so the reset can be queued; clearing
 * seeking is what lets ProgressUpdater write the real position again.
 */
package unnamed;

import android.view.View;

import cz.zalrenex.iptveasyplayertv.PlayerActivity;

/** 0 hides the controls bar and the info panel; 1 ends the seek state. */
public final class ActivityTask implements Runnable {
    private final PlayerActivity activity;
    private final int id;

    public ActivityTask(PlayerActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        if (id == 0) {
            activity.controlsBar.setVisibility(View.GONE);
            activity.infoPanel.setVisibility(View.GONE);
        } else {
            activity.seeking = false;
        }
    }
}
