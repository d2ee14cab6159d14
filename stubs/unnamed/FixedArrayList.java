/* Stand-in for the media engine: a list of fixed length. */
package unnamed;

public final class FixedArrayList {
    public final int count;
    private final Object[] items;

    FixedArrayList(Object[] items) {
        this.items = items;
        count = items.length;
    }

    public Object get(int index) {
        return items[index];
    }

    public ReadOnlyListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
