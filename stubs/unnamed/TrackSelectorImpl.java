/* Stand-in for the media engine: the track selector. It picks the audio track in the preferred language, else
 * the first, and no text track until one is chosen. */
package unnamed;

import java.util.ArrayList;

public final class TrackSelectorImpl {
    public final Object lock = new Object();
    public SpatializerHolder spatializer;
    public Object listener;
    public Object meter;
    TrackParamsBuilder params;
    private MediaSourceBase source;
    private int audio = -1;
    private int text = -1;

    /** Takes a chosen track of the type (1 audio, 3 text); text -1 turns text off. */
    void choose(int type, int index) {
        if (type == 1) {
            audio = index;
        } else {
            text = index;
        }
    }

    TrackInfo select(MediaSourceBase media) {
        if (media != source) {
            source = media;
            audio = -1;
            text = -1;
        }
        if (audio == -1 && !media.audio.isEmpty()) {
            audio = 0;
            for (int i = 0; params != null && params.preferLanguage && i < media.audio.size(); i++) {
                if (params.preferredLanguage.equalsIgnoreCase(media.audio.get(i)[0])) {
                    audio = i;
                    break;
                }
            }
        }
        ArrayList<TrackGroupInfo> groups = new ArrayList<>();
        if (!media.audio.isEmpty()) {
            groups.add(new TrackGroupInfo(1, media.audio, audio));
        }
        if (!media.text.isEmpty()) {
            groups.add(new TrackGroupInfo(3, media.text, text));
        }
        return new TrackInfo(FixedLists.of(groups.toArray()));
    }
}
