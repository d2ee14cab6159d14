/* Stand-in for the media engine: the order in which the playlist's items play when shuffled. */
package unnamed;

import java.util.Random;

public final class ShuffleSequence {
    public final int[] indices;
    public final Random random;

    public ShuffleSequence(int[] indices, Random random) {
        this.indices = indices;
        this.random = random;
    }

    /** Puts count new items at the playlist's start, ahead of the others. */
    public ShuffleSequence withInserted(int count) {
        int[] inserted = new int[indices.length + count];
        for (int i = 0; i < inserted.length; i++) {
            inserted[i] = i < count ? i : indices[i - count] + count;
        }
        return new ShuffleSequence(inserted, random);
    }
}
