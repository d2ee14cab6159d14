// Stand-in for AndroidX core's ViewGroup.children extension, which no reachable registry serves.
package androidx.core.view

import android.view.View
import android.view.ViewGroup

/** The group's direct children, in order. */
val ViewGroup.children: Sequence<View>
    get() = (0 until childCount).asSequence().map { getChildAt(it) }
