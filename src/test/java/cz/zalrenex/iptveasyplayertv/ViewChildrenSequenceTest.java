/*
 * Checks that ViewChildrenSequence yields the root view first and then only its direct children,
 * in index order. The view nested inside second never appears, and a plain view yields only
 * itself.
 */
package cz.zalrenex.iptveasyplayertv;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import kotlin.sequences.SequencesKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ViewChildrenSequence;

@RunWith(RobolectricTestRunner.class)
public class ViewChildrenSequenceTest {
    @Test
    public void givesTheViewThenItsDirectChildren() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout group = new LinearLayout(context);
        View first = new View(context);
        LinearLayout second = new LinearLayout(context);
        second.addView(new View(context));
        group.addView(first);
        group.addView(second);
        // SequencesKt.toList is the Kotlin standard library's Sequence.toList, called here from
        // Java.
        assertEquals(List.of(group, first, second), SequencesKt.toList(new ViewChildrenSequence(group)));
        assertEquals(List.of(first), SequencesKt.toList(new ViewChildrenSequence(first)));
    }
}
