/* Stand-in for the media engine: the names of the library modules in use (none register here). */
package unnamed;

import java.util.HashSet;

public final class LibraryInfo {
    public static final HashSet<String> registeredModules = new HashSet<>();
    public static String registeredNames = "";
}
