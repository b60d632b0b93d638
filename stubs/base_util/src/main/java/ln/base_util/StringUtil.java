// Stand-in for the maker's ln.base_util module: the string helper that ln.base_io_old uses.
package ln.base_util;

import org.jetbrains.annotations.Nullable;

public class StringUtil {

    /** True for null and "". */
    public static boolean isEmpty(@Nullable String value) {
        return value == null || value.isEmpty();
    }
}
