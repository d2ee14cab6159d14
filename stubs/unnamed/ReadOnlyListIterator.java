/* Stand-in for the media engine: an iterator over a FixedArrayList that cannot change it. */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyListIterator implements Iterator<Object> {
    private final FixedArrayList list;
    private int index;

    ReadOnlyListIterator(FixedArrayList list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < list.count;
    }

    @Override
    public Object next() {
        return list.get(index++);
    }
}
