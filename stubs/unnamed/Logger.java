/* Stand-in for the media engine: logging. */
package unnamed;

import android.util.Log;

public final class Logger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
