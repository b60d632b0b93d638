// Stand-in for the maker's ln.base_data module: an IOException with a user interface text.
package ln.base_data.exception;

import java.io.IOException;

import ln.base_data.i18n.UIText;

import org.jetbrains.annotations.NotNull;

/** An IOException whose message is the finished text. */
public class LNIOException extends IOException {

    public LNIOException(@NotNull UIText text) {
        super(text.toString());
    }
}
