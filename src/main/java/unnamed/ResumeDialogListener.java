/*
 * Dialog button handler whose URL and millisecond position are fixed at construction; a click
 * hands both to loadMedia, as when the resume test accepts a saved 60000 ms.
 */
package unnamed;

import android.content.DialogInterface;

import cz.zalrenex.iptveasyplayertv.PlayerActivity;

/** Plays the URL from the saved position. */
public final class ResumeDialogListener implements DialogInterface.OnClickListener {
    private final PlayerActivity activity;
    private final String url;
    private final long positionMs;

    public ResumeDialogListener(PlayerActivity activity, String url, long positionMs) {
        this.activity = activity;
        this.url = url;
        this.positionMs = positionMs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadMedia(url, positionMs);
    }
}
