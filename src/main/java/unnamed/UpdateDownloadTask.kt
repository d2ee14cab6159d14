/*
 * Suspend function object that fetches an update APK over HTTP into update.apk, inside the first
 * root folder of the FileProvider whose authority is the package name plus ".provider". Every
 * failure, an HTTP error status or any thrown exception alike, comes back as null, so callers have
 * a single failure signal.
 */
package unnamed

import androidx.core.content.FileProvider
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope

/** Downloads the update APK into the file provider's folder; null when the download fails. */
class UpdateDownloadTask(
    private val host: AppUpdater,
    private val url: String
) : suspend CoroutineScope.() -> File? {
    override suspend fun invoke(scope: CoroutineScope): File? = try {
        val activity = host.activity
        // The folder is created if missing so the file can be written into it.
        val folder = FileProvider.getPathStrategy(activity, "${activity.packageName}.provider").roots.values.first()
        folder.mkdirs()
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Any status of 400 or above yields null without reading the body.
            if (connection.responseCode >= 400) {
                null
            } else {
                // Always the same file name, so each download overwrites the previous one.
                File(folder, "update.apk").also { file ->
                    connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            }
        } finally {
            // Runs on both the success and the error-status paths.
            connection.disconnect()
        }
    } catch (e: Exception) {
        null
    }
}
