/* Stand-in for the media engine: the analytics listener, posting on the app thread. */
package unnamed;

public final class AnalyticsHub {
    public final TaskHandler handler;

    AnalyticsHub(TaskHandler handler) {
        this.handler = handler;
    }
}
