/* Stand-in for the media engine: what the player builder holds. */
package unnamed;

import android.content.Context;

public final class PlayerBuilder {
    public long seekBackMs;
    public long seekForwardMs;
    public boolean built;

    public PlayerBuilder(Context context, RenderersConfig renderersConfig) {
    }
}
