package unnamed;

import android.content.DialogInterface;

import cz.zalrenex.iptveasyplayertv.PlayerActivity;

/** 0: closes the screen. */
public final class CloseDialogListener implements DialogInterface.OnClickListener {
    private final PlayerActivity activity;

    public CloseDialogListener(PlayerActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
