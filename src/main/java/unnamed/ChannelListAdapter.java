/*
 * Feeds the channel ListView from the same ArrayList of ChannelEntry that ChannelClickListener
 * indexes, so row positions and list positions match. getView builds a row layout once, reuses it
 * for recycled rows and finds its views by child index rather than by id. Logos load on a new
 * thread per bind and are posted back to the UI thread, where a tag check drops results for rows
 * that were rebound in the meantime.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import cz.zalrenex.iptveasyplayertv.PlayerActivity;

/** A row per channel: its logo, its name and, when there is one, its EPG text. */
public final class ChannelListAdapter extends BaseAdapter {
    private final PlayerActivity activity;
    private final ArrayList channels;

    public ChannelListAdapter(PlayerActivity activity, ArrayList channels) {
        this.activity = activity;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are always rows built below, so this cast and the child indexes read
        // further down hold.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(16, 12, 16, 12);
            // Child 0 is the logo at 96 by 64 pixels; child 1 holds the name and the EPG line, in
            // that order.
            row.addView(new ImageView(activity), new LinearLayout.LayoutParams(96, 64));
            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(16, 0, 0, 0);
            TextView name = new TextView(activity);
            name.setTextColor(-1);
            name.setTextSize(18.0f);
            texts.addView(name);
            TextView epg = new TextView(activity);
            epg.setTextColor(0xFFB0B0B0);
            texts.addView(epg);
            row.addView(texts);
        }
        ChannelEntry channel = (ChannelEntry) channels.get(position);
        LinearLayout texts = (LinearLayout) row.getChildAt(1);
        ((TextView) texts.getChildAt(0)).setText(channel.name);
        TextView epg = (TextView) texts.getChildAt(1);
        epg.setText(channel.epg);
        // A channel without EPG text shows the name line alone; the channel test checks this on
        // its second row.
        epg.setVisibility(channel.epg.isEmpty() ? View.GONE : View.VISIBLE);
        ImageView logo = (ImageView) row.getChildAt(0);
        // Cleared first, so a recycled row never shows the previous channel's logo while the new
        // one loads, or at all when there is none.
        logo.setImageDrawable(null);
        // A recycled row may still be loading another channel's logo: the tag tells which one it shows now.
        logo.setTag(channel.logo);
        if (!channel.logo.isEmpty()) {
            new Thread(() -> {
                Bitmap bitmap = null;
                // A failed download and an undecodable stream both leave bitmap null, which then
                // clears the image.
                try (InputStream in = new URL(channel.logo).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    // No logo then.
                }
                // Copied into an effectively final local so the UI lambda can capture it.
                Bitmap image = bitmap;
                activity.runOnUiThread(() -> {
                    // If the row was rebound to another logo while this thread ran, its tag
                    // differs and this bitmap is discarded.
                    if (channel.logo.equals(logo.getTag())) {
                        logo.setImageBitmap(image);
                    }
                });
            }).start();
        }
        return row;
    }
}
