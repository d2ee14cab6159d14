/*
 * Dialog button handler that finishes the PlayerActivity; in the unsupported-format test it sits
 * on the negative button, so declining ends the screen without starting anything.
 */
package unnamed;

import android.content.DialogInterface;

import cz.zalrenex.iptveasyplayertv.PlayerActivity;

/** Closes the screen. */
public final class CloseDialogListener implements DialogInterface.OnClickListener {
    private final PlayerActivity activity;

    public CloseDialogListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
