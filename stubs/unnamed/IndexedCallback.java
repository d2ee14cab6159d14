/* Stand-in for the media engine: the renderers' callback; there are no renderers. */
package unnamed;

public final class IndexedCallback {
    public IndexedCallback(int id, Object target) {
    }
}
