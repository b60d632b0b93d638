package ln.base_io_old;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ServiceLoader;

import org.jetbrains.annotations.NotNull;

/**
 * The I/O service; its implementation is found through {@link ServiceLoader}.
 */
public interface IOService {

    /** The first implementation that the ServiceLoader finds. */
    @NotNull
    static IOService get() {
        // Each call builds a new ServiceLoader and takes its first provider; with none available,
        // every call throws IllegalStateException.
        return ServiceLoader.load(IOService.class).findFirst()
            .orElseThrow(() -> new IllegalStateException("no " + IOService.class.getName() + " found"));
    }

    /** Load the whole file. */
    @NotNull
    byte[] load(@NotNull File file) throws IOException;

    /** Read the stream to its end, then close it. */
    @NotNull
    byte[] loadAndClose(@NotNull InputStream in) throws IOException;

    /** Copy everything from in to out, then close both. */
    void copyAndCloseStreams(@NotNull InputStream in, @NotNull OutputStream out) throws IOException;
}
