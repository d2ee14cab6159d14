package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class LangUtils {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static <T> List<T> listOf(T[] items) {
        return Arrays.asList(items);
    }
}
