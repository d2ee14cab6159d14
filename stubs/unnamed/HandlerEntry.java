/* Stand-in for the media engine: a listener registered with the bandwidth meter. */
package unnamed;

public final class HandlerEntry {
    public final Object listener;
    public boolean released;

    HandlerEntry(Object listener) {
        this.listener = listener;
    }
}
