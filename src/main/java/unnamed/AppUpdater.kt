/*
 * Links page scripts to the installer: updateApp returns at once and runs ApkInstallCoroutine with
 * the given URL on the main dispatcher, in a new scope each call.
 */
package unnamed

import android.webkit.JavascriptInterface
import cz.zalrenex.iptveasyplayertv.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The page's JavaScript interface: downloads and installs an update APK. */
class AppUpdater(val activity: MainActivity) {
    @JavascriptInterface
    fun updateApp(apkUrl: String) {
        CoroutineScope(Dispatchers.Main).launch {
            ApkInstallCoroutine(this@AppUpdater, apkUrl).install()
        }
    }
}
