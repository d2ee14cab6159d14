/*
 * Immutable channel record; the adapter calls isEmpty on logo and epg, so a missing value must
 * arrive as an empty string, not null.
 */
package unnamed;

/** One channel of the playlist. */
public final class ChannelEntry {
    public final String name;
    public final String url;
    public final String logo;
    public final String epg;

    public ChannelEntry(String name, String url, String logo, String epg) {
        this.name = name;
        this.url = url;
        this.logo = logo;
        this.epg = epg;
    }
}
