/* Stand-in for the media engine: the device facts and a time conversion. */
package unnamed;

import android.os.Build;

public final class PlatformInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;
    public static final String deviceInfo = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + sdkInt;

    /** Milliseconds to microseconds; the unknown time stays itself. */
    public static long msToUs(long timeMs) {
        return timeMs == PlayerEngine.TIME_UNSET ? timeMs : timeMs * 1000;
    }
}
