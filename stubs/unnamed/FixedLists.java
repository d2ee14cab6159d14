/* Stand-in for the media engine. */
package unnamed;

public final class FixedLists {
    public static FixedArrayList of(Object... items) {
        return new FixedArrayList(items);
    }
}
