/*
 * Button handler for the unsupported-format dialog. Id 0, on the positive button in the test,
 * hands the URL to any app that can view video and ends the screen; every other id plays the URL
 * here from 0 ms.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cz.zalrenex.iptveasyplayertv.PlayerActivity;

/** 0 opens the URL in an external player and closes the screen; 1 plays it from the start. */
public final class UrlDialogListener implements DialogInterface.OnClickListener {
    private final PlayerActivity activity;
    private final String url;
    private final int id;

    public UrlDialogListener(PlayerActivity activity, String url, int id) {
        this.activity = activity;
        this.url = url;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (id == 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setDataAndType keeps both values, whereas setType alone would clear the data.
            intent.setDataAndType(Uri.parse(url), "video/*");
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.loadMedia(url, 0L);
        }
    }
}
