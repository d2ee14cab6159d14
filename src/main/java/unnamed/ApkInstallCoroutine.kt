/*
 * Downloads an APK through UpdateDownloadTask on the IO dispatcher and maps the resulting file to
 * a content URI under the app's FileProvider authority. It then hands that URI to the package
 * installer. The URI is built by hand from the provider's configured roots. If the download yields
 * null, a bilingual alert is shown in the activity's web view instead.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import cz.zalrenex.iptveasyplayertv.MainActivity
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApkInstallCoroutine(
    private val host: AppUpdater,
    private val apkUrl: String
) {
    suspend fun install() {
        val mainActivity: MainActivity = this.host.activity
        withContext(Dispatchers.IO, UpdateDownloadTask(this.host, this.apkUrl))?.let { apkFile ->
            val intent = Intent(Intent.ACTION_VIEW)

            // The strategy's roots map each configured root name to its directory, and its
            // authority becomes the URI authority.
            val pathStrategy = FileProvider.getPathStrategy(mainActivity, "${mainActivity.packageName}.provider")

            val apkCanonicalPath = try {
                apkFile.canonicalPath
            } catch (e: IOException) {
                throw IllegalArgumentException("Failed to resolve canonical path for $apkFile")
            }

            // Pick the longest configured root that contains the file
            var bestMatch: Map.Entry<String, File>? = null
            for (root in pathStrategy.roots.entries) {
                val rootPath = root.value.path
                // Appending "/" after stripping trailing slashes stops root /x/files from matching
                // /x/files2/app.apk.
                if (FileProvider.removeTrailingSlash(apkCanonicalPath).startsWith("${FileProvider.removeTrailingSlash(rootPath)}/") &&
                    (bestMatch == null || rootPath.length > bestMatch.value.path.length)
                ) {
                    bestMatch = root
                }
            }

            if (bestMatch == null) {
                throw IllegalArgumentException("Failed to find configured root that contains $apkCanonicalPath")
            }
            val rootPath = bestMatch.value.path
            // This strips the root and its separator, so root /a/b and /a/b/c.apk give c.apk.
            val newPath = if (rootPath.endsWith("/")) {
                apkCanonicalPath.substring(rootPath.length)
            } else {
                apkCanonicalPath.substring(rootPath.length + 1)
            }

            val apkContentUri = Uri.Builder()
                .scheme("content")
                .authority(pathStrategy.authority)
                .encodedPath("${Uri.encode(bestMatch.key)}/${Uri.encode(newPath, "/")}")
                .build()

            intent.setDataAndType(
                apkContentUri,
                "application/vnd.android.package-archive"
            )

            // This lets the installer activity read the content URI without the file being
            // exposed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            mainActivity.startActivity(intent)
        } ?: mainActivity.webView().loadUrl("javascript:alert('Chyba při stahování aktualizace. / Update download failed.');")
    }
}
