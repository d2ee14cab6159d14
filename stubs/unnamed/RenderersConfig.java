/* Stand-in for the media engine: the renderers' settings; nothing is rendered. */
package unnamed;

import android.content.Context;

public final class RenderersConfig {
    public Context context;
    public IndexedCallback callback;
    public int mode;
}
