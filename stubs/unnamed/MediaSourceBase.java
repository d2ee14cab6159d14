/* Stand-in for the media engine: one media item's source. load() reads its URL once: an HLS playlist gives the
 * duration, the live flag and the audio and text renditions; any other body gives none of them. */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaSourceBase {
    private static final String HLS = "#EXTM3U";
    public final MediaEntry entry;
    long durationMs = PlayerEngine.TIME_UNSET;
    boolean live;
    /** Renditions as {language, name}. */
    final ArrayList<String[]> audio = new ArrayList<>();
    final ArrayList<String[]> text = new ArrayList<>();

    MediaSourceBase(MediaEntry entry) {
        this.entry = entry;
    }

    void load() throws IOException {
        URL url = new URL(entry.uri);
        String body = read(url);
        String variant = body.startsWith(HLS) ? parse(body) : null;
        if (variant != null) {
            parse(read(new URL(url, variant)));
        }
    }

    /** Only an HLS body is read whole: another may be an endless stream. */
    private static String read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            String head = new String(in.readNBytes(HLS.length()), StandardCharsets.UTF_8);
            return head.equals(HLS) ? head + new String(in.readAllBytes(), StandardCharsets.UTF_8) : "";
        }
    }

    /** Reads a playlist's renditions; returns a master playlist's first variant, else takes the media's timing. */
    private String parse(String playlist) {
        String variant = null;
        boolean master = false;
        boolean ended = false;
        double seconds = 0;
        for (String line : playlist.split("\\r?\\n")) {
            line = line.trim();
            if (line.startsWith("#EXT-X-MEDIA:")) {
                String type = attribute(line, "TYPE");
                String[] track = {attribute(line, "LANGUAGE"), attribute(line, "NAME")};
                if ("AUDIO".equals(type)) {
                    audio.add(track);
                } else if ("SUBTITLES".equals(type)) {
                    text.add(track);
                }
            } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                master = true;
            } else if (line.startsWith("#EXTINF:")) {
                seconds += Double.parseDouble(line.substring(8).split(",")[0]);
            } else if (line.equals("#EXT-X-ENDLIST")) {
                ended = true;
            } else if (master && variant == null && !line.isEmpty() && !line.startsWith("#")) {
                variant = line;
            }
        }
        if (!master) {
            durationMs = (long) (seconds * 1000);
            live = !ended;
        }
        return variant;
    }

    private static String attribute(String line, String name) {
        Matcher matcher = Pattern.compile("[:,]" + name + "=(\"([^\"]*)\"|[^,]*)").matcher(line);
        if (!matcher.find()) {
            return null;
        }
        return matcher.group(2) != null ? matcher.group(2) : matcher.group(1);
    }
}
