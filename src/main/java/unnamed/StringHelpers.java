package unnamed;

public final class StringHelpers {
    /** The index of needle in text from start, or -1; mask names the arguments left at their defaults. */
    public static int indexOf(String text, String needle, int start, int mask) {
        return text.indexOf(needle, start);
    }

    /** Live broadcasts have no position to come back to. */
    public static boolean allowsResume(String category) {
        return !category.equalsIgnoreCase("ŽIVÉ VYSÍLÁNÍ");
    }
}
