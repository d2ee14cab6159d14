/* Stand-in for the media engine: the track selection parameters. */
package unnamed;

import android.content.Context;

public final class TrackParamsBuilder {
    public boolean preferLanguage;
    String preferredLanguage;

    public TrackParamsBuilder(Context context) {
    }

    public TrackParamsBuilder setPreferredLanguage(String language) {
        preferredLanguage = language;
        return this;
    }

    public TrackParamsBuilder build() {
        return this;
    }
}
