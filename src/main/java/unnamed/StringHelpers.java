/*
 * Category rule used to tell resumable streams apart: every category except the live one, compared
 * ignoring case, counts.
 */
package unnamed;

public final class StringHelpers {
    /** Live broadcasts have no position to come back to. */
    public static boolean allowsResume(String category) {
        return !category.equalsIgnoreCase("ŽIVÉ VYSÍLÁNÍ");
    }
}
