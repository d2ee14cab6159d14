/*
 * Serves the three control buttons with one class keyed by id. Play/pause flips playWhenReady and
 * restarts the hide timer; the two track buttons share showTracks, which finds the engine's track
 * group of a type, builds a labelled list and applies the pick through selectTrack.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import cz.zalrenex.iptveasyplayertv.PlayerActivity;

/** 0 toggles play/pause; 1 opens the subtitles dialog; 2 opens the language dialog. */
public final class ControlClickListener implements View.OnClickListener {
    private final PlayerActivity activity;
    private final int id;

    public ControlClickListener(PlayerActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        PlayerEngine engine = activity.player;
        // Clicks before the player exists, or after it is released, do nothing.
        if (engine == null) {
            return;
        }
        if (id == 0) {
            engine.setPlayWhenReady(!engine.isPlaying());
            activity.scheduleHideControls();
        } else {
            // Any id other than 0 and 1 opens the audio list as well.
            showTracks(engine, id == 1 ? 3 : 1);
        }
    }

    /** Lists the tracks of the type (3 text, led by "off"; 1 audio) with the current one checked. */
    private void showTracks(PlayerEngine engine, int type) {
        TrackGroupInfo group = null;
        ReadOnlyListIterator iterator = engine.playbackInfo.tracks.groups.listIterator(0);
        while (iterator.hasNext()) {
            TrackGroupInfo groupInfo = (TrackGroupInfo) iterator.next();
            // No break: when several groups share the type, the last one wins.
            if (groupInfo.group.type == type) {
                group = groupInfo;
            }
        }
        boolean text = type == 3;
        if (group == null) {
            if (text) {
                Toast.makeText(activity, activity.noSubtitlesLabel, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // With text tracks the "off" row sits at index 0, so a row index is the track index plus
        // one; for example, track 0 appears at row 1.
        int offset = text ? 1 : 0;
        String[] items = new String[group.trackCount + offset];
        if (text) {
            items[0] = activity.subtitlesOffLabel;
        }
        for (int i = 0; i < group.trackCount; i++) {
            String label = group.name(i) != null ? group.name(i) : group.language(i);
            // A track label falls back from its name to its language, then to the unknown label of
            // its type.
            items[i + offset] = label != null ? label : text ? activity.unknownSubtitleLabel : activity.unknownAudioLabel;
        }
        activity.trackDialogOpen = true;
        // With subtitles off, selected is -1, so the checked row is -1 + 1 = 0, the "off" row.
        new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert).setSingleChoiceItems(items, group.selected + offset, (dialog, which) -> {
            // Picking "off" passes 0 - 1 = -1 to selectTrack; audio rows pass through unchanged.
            engine.selectTrack(type, which - offset);
            dialog.dismiss();
        }).show();
    }
}
