/*
 * Stand-in for AndroidX core's FileProvider, which no reachable registry serves: only what the app calls.
 * getPathStrategy() reads the provider's paths XML into its roots, removeTrailingSlash() drops a trailing slash,
 * and openFile() opens a file under those roots (how the package installer reads the update APK).
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

/**
 * Has no attachInfo check: AndroidX FileProvider throws when the provider is exported or grants no
 * URI permissions, while this one accepts both.
 */
public class FileProvider extends ContentProvider {
    /** The authority and its roots by name. */
    public static final class PathStrategy {
        public final String authority;
        public final HashMap<String, File> roots = new HashMap<>();

        PathStrategy(String authority) {
            this.authority = authority;
        }
    }

    public static PathStrategy getPathStrategy(Context context, String authority) {
        PathStrategy strategy = new PathStrategy(authority);
        PackageManager pm = context.getPackageManager();
        try (XmlResourceParser xml = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA)
                .loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")) {
            for (int type = xml.next(); type != XmlResourceParser.END_DOCUMENT; type = xml.next()) {
                // Only cache-path entries become roots; AndroidX also reads files-path,
                // external-path and the other path tags.
                if (type == XmlResourceParser.START_TAG && "cache-path".equals(xml.getName())) {
                    File root = new File(context.getCacheDir(), xml.getAttributeValue(null, "path"));
                    strategy.roots.put(xml.getAttributeValue(null, "name"), root.getCanonicalFile());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return strategy;
    }

    public static String removeTrailingSlash(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File root = getPathStrategy(getContext(), uri.getAuthority()).roots.get(uri.getPathSegments().get(0));
        String path = uri.getEncodedPath();
        try {
            File file = new File(root, Uri.decode(path.substring(path.indexOf('/', 1) + 1))).getCanonicalFile();
            if (root == null || !file.getPath().startsWith(root.getPath() + "/")) {
                throw new SecurityException("Resolved path jumped beyond configured root");
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            throw new FileNotFoundException("Failed to resolve canonical path for " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
