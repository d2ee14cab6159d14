/* Stand-in for the media engine: the tracks of one type (1 audio, 3 text), each a language and a name, and which is
 * selected (-1: none). */
package unnamed;

import java.util.List;

public final class TrackGroupInfo {
    public static final class Group {
        public final int type;
        final List<String[]> tracks;

        Group(int type, List<String[]> tracks) {
            this.type = type;
            this.tracks = tracks;
        }
    }

    public final Group group;
    public final int trackCount;
    public final int selected;

    TrackGroupInfo(int type, List<String[]> tracks, int selected) {
        group = new Group(type, tracks);
        trackCount = tracks.size();
        this.selected = selected;
    }

    public String language(int index) {
        return group.tracks.get(index)[0];
    }

    public String name(int index) {
        return group.tracks.get(index)[1];
    }
}
