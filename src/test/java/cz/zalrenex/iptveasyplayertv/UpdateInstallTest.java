/*
 * Tests the app's update path under Robolectric. A local server serves a fixed APK body, and the
 * test calls updateApp on the object that MainActivity registered with its web view as "Android".
 * It then waits while the download runs on another thread. A good download must start an install
 * intent whose content URI reads back the served bytes; a 404 must load a JavaScript alert and
 * start nothing. Both tests share the server, which lives as long as the class.
 */
package cz.zalrenex.iptveasyplayertv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUpdater;

@RunWith(RobolectricTestRunner.class)
public class UpdateInstallTest {
    /**
     * This is the authority expected in the install URI; setupContentProvider below registers the
     * provider under the same name.
     */
    private static final String AUTHORITY = "cz.zalrenex.iptveasyplayertv.provider";
    private static HttpServer server;

    @BeforeClass
    public static void serve() throws Exception {
        // Only /app.apk exists, so any other path, such as /missing.apk, gets a 404.
        server = TestSupport.serve(Map.of("/app.apk", "APK BYTES"));
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /** The page's update call, through the JavaScript interface that MainActivity hands to its web view. */
    private static MainActivity update(String path) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's web view shadow records the objects added with addJavascriptInterface; the
        // cast fails if the object under "Android" is not an AppUpdater.
        AppUpdater updater = (AppUpdater) shadowOf(activity.webView()).getJavascriptInterface("Android");
        updater.updateApp(TestSupport.base(server) + path);
        return activity;
    }

    @Test
    public void downloadsTheApkAndHandsItToTheInstaller() throws Exception {
        MainActivity activity = update("/app.apk");
        // peek leaves the intent queued, so the next line can still take it.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The whole flag set is compared, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        Uri uri = intent.getData();
        assertEquals("content://" + AUTHORITY + "/updates/update.apk", uri.toString());
        // The installer reads the file through the app's provider.
        Robolectric.setupContentProvider(FileProvider.class, AUTHORITY);
        // The read goes through the content resolver, so it reaches the provider's openFile and
        // its root check.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertEquals("APK BYTES", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aFailedDownloadAlertsInTheWebView() throws Exception {
        MainActivity activity = update("/missing.apk");
        // The failure is reported by loading a javascript: URL, and the shadow records it as the
        // last loaded URL.
        TestSupport.await(() -> shadowOf(activity.webView()).getLastLoadedUrl() != null);
        assertTrue(shadowOf(activity.webView()).getLastLoadedUrl().startsWith("javascript:alert("));
        // One more idle runs anything still queued, so a late install intent would still be caught
        // by the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
