/*
 * Builds a map from root names to canonical directories, read from the XML meta-data that a
 * content provider declares. c resolves the provider by its authority, opens its paths resource
 * and walks each start tag. A recognised tag picks a base directory, an optional path attribute is
 * appended to it, and the canonical result goes into b. Any failure while reading, including a
 * missing resource or an I/O error from canonicalisation, surfaces as IllegalArgumentException.
 * a(String) is a standalone helper that trims one trailing slash.
 */
package E;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.util.HashMap;

/**
 * Stands for androidx.core's FileProvider.SimplePathStrategy (package-private in the library): the
 * provider's authority ({@code a}) and its configured roots by name ({@code b}), read from the
 * provider's android.support.FILE_PROVIDER_PATHS meta-data; {@code c} builds it, {@code a(String)}
 * is the library's trailing-slash trim.
 */
public final class PathStrategy {
    public final String a;
    /**
     * Raw map keyed by the name attribute; a later tag with the same name replaces the earlier
     * entry.
     */
    public final HashMap b = new HashMap();

    private PathStrategy(String authority) {
        this.a = authority;
    }

    public static PathStrategy c(Context context, String authority) {
        PathStrategy strategy = new PathStrategy(authority);
        // GET_META_DATA is needed so the returned ProviderInfo carries the meta-data that
        // loadXmlMetaData reads below.
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        // try-with-resources closes the parser on every exit path. The IllegalArgumentException
        // thrown just below for a missing resource is caught by the handler at the end and
        // rewrapped with the parse-failure message.
        try (XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS")) {
            if (parser == null) {
                throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
            }
            int type;
            // Only START_TAG events are handled. The enclosing element and any unknown tag leave
            // root null and are skipped by the check below.
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                String name = parser.getAttributeValue(null, "name");
                String path = parser.getAttributeValue(null, "path");
                File root = null;
                if ("root-path".equals(tag)) {
                    root = new File("/");
                } else if ("files-path".equals(tag)) {
                    root = context.getFilesDir();
                } else if ("cache-path".equals(tag)) {
                    root = context.getCacheDir();
                } else if ("external-files-path".equals(tag)) {
                    // getExternalFilesDir and getExternalCacheDir can return null when external
                    // storage is unavailable; such an entry is then dropped by the null check
                    // below.
                    root = context.getExternalFilesDir(null);
                } else if ("external-cache-path".equals(tag)) {
                    root = context.getExternalCacheDir();
                }
                if (root != null && name != null) {
                    // Example: tag files-path with name "images" and path "pics" maps "images" to
                    // getFilesDir()/pics. With no path attribute, the base directory itself is
                    // stored.
                    File target = path != null ? new File(root, path) : root;
                    // getCanonicalFile resolves ".." segments and symbolic links; it can throw
                    // IOException, which the outer handler rewraps.
                    strategy.b.put(name, target.getCanonicalFile());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return strategy;
    }

    public static String a(String path) {
        // Removes at most one trailing slash: "a/b/" gives "a/b", "a//" gives "a/", and "" is
        // returned unchanged.
        return path.length() > 0 && path.charAt(path.length() - 1) == '/' ? path.substring(0, path.length() - 1) : path;
    }
}
