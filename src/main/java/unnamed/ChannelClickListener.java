/*
 * Handles a pick in the channel list: the row position indexes activity.channels, the same list
 * the adapter shows, and the chosen URL becomes the current video before loadMedia starts it from
 * 0 ms.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cz.zalrenex.iptveasyplayertv.PlayerActivity;

/** Plays the picked channel and closes the channel list. */
public final class ChannelClickListener implements AdapterView.OnItemClickListener {
    private final PlayerActivity activity;

    public ChannelClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelEntry channel = (ChannelEntry) activity.channels.get(position);
        activity.videoUrl = channel.url;
        activity.channelName.setText(channel.name);
        activity.loadMedia(channel.url, 0L);
        activity.channelOverlay.setVisibility(View.GONE);
        // The flag must follow the overlay's visibility; left true, the list would count as open
        // though hidden.
        activity.channelOverlayVisible = false;
    }
}
