// Stand-in for the maker's ln.base_data module: a text value, as far as ln.base_io_old uses it.
package ln.base_data.text;

import org.jetbrains.annotations.NotNull;

/** A text of variable length. */
public class VarChar extends Text {

    private VarChar(@NotNull String value) {
        super(value);
    }

    @NotNull
    public static VarChar valueOf(@NotNull String value) {
        return new VarChar(value);
    }
}
