// Stand-in for the maker's ln.base_data module: a text value, as far as ln.base_io_old uses it.
package ln.base_data.text;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A text value. */
public class Text {

    private final String value;

    protected Text(@NotNull String value) {
        this.value = value;
    }

    /** A text of the given string; null gives the empty text. */
    @NotNull
    public static Text safeValueOf(@Nullable String value) {
        return new Text(value == null ? "" : value);
    }

    @Override
    public String toString() {
        return value;
    }
}
