/*
 * An IOException whose message lists the files that could not be deleted, as formatted by
 * Arrays.toString.
 */
package ln.base_io_old;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * Files could not be deleted.
 */
public class FileNotDeletedException extends IOException {

    public FileNotDeletedException(@NotNull File[] files) {
        super("could not delete " + Arrays.toString(files));
    }
}
