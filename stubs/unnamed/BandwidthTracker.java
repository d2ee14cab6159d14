/* Stand-in for the media engine: the bandwidth meter, holding only its listener entries. */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BandwidthTracker {
    public static final class EventDispatcher {
        public final List<HandlerEntry> entries = new CopyOnWriteArrayList<>();
    }

    public final EventDispatcher eventDispatcher = new EventDispatcher();
}
