/* Stand-in for the media engine: a task on the analytics thread; 6 releases the analytics listener. */
package unnamed;

public final class IndexedAction implements Runnable {
    private final AnalyticsHub analytics;

    public IndexedAction(int id, AnalyticsHub analytics) {
        this.analytics = analytics;
    }

    @Override
    public void run() {
        analytics.handler.handler.removeCallbacksAndMessages(null);
    }
}
