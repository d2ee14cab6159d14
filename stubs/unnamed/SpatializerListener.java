/* Stand-in for the media engine: the spatializer's state listener. */
package unnamed;

import android.media.Spatializer;

public interface SpatializerListener extends Spatializer.OnSpatializerStateChangedListener {
}
