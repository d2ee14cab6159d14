/*
 * Yields the view itself first, then only its direct children when it is a ViewGroup.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

class ViewChildrenSequence(private val view: View) : Sequence<View> {
    override fun iterator() = sequence {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(view.children)
        }
    }.iterator()
}
