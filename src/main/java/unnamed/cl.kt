package unnamed

import kotlinx.coroutines.Dispatchers

/** The dispatcher that the update download runs on. */
object cl {
    @JvmField
    val g = Dispatchers.IO
}
