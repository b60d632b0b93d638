/*
 * Implements each IOService operation directly on the JDK: whole-file reads through Files, and
 * stream reads and copies that close their streams with try-with-resources even when reading or
 * writing fails.
 */
package ln.base_io_old.impl.jre;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import ln.base_io_old.IOService;

import org.jetbrains.annotations.NotNull;

/**
 * The {@link IOService} on plain java.io and java.nio.
 */
public class JREIOService implements IOService {

    @NotNull
    @Override
    public byte[] load(@NotNull File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    @NotNull
    @Override
    public byte[] loadAndClose(@NotNull InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    @Override
    public void copyAndCloseStreams(@NotNull InputStream in, @NotNull OutputStream out) throws IOException {
        // Both streams close in reverse order, out before in, and a failing close is added as
        // suppressed when the copy already threw.
        try (in; out) {
            in.transferTo(out);
        }
    }
}
