/*
 * Tests the FileSupport helpers end to end in a JUnit temporary directory: creation with parents,
 * saving and loading, deletion with filters, path normalising and containment, renaming, listing
 * and visiting, copying with progress, temp files, name cleaning, gzip and quiet closing.
 * LNIOException messages are compared word for word, so any change to their templates breaks these
 * tests.
 */
package ln.base_io_old.util.filehandling;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ln.base_data.exception.LNIOException;
import ln.base_io_old.FileNotDeletedException;
import ln.base_io_old.IOProgressListener;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileSupportTest {

    @TempDir
    File dir;

    /**
     * Writes through FileSupport.createNewFile, which, as the f/g/h.txt case shows, also creates
     * missing parent folders.
     */
    private File write(File file, String content) throws IOException {
        FileSupport.createNewFile(file, content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    void createWithParents() throws IOException {
        File file = new File(dir, "a/b/c.txt");
        FileSupport.createFileWithParentStructure(file);
        assertTrue(file.isFile());
        FileSupport.createDirectoryWithParentStructure(new File(dir, "d/e"));
        assertTrue(new File(dir, "d/e").isDirectory());
        write(new File(dir, "f/g/h.txt"), "x");
        assertEquals("x", Files.readString(new File(dir, "f/g/h.txt").toPath()));
        // d is a directory by now, so creating a file at that path must fail with an IOException.
        assertThrows(IOException.class, () -> FileSupport.createFileWithParentStructure(new File(dir, "d")));
    }

    @Test
    void saveAndLoad() throws IOException {
        File file = new File(dir, "sub/a.txt");
        FileSupport.saveBytes(file, new byte[] {1, 2, 3}, false);
        assertArrayEquals(new byte[] {1, 2, 3}, FileSupport.loadBytes(file));
        // With the flag true the old three bytes are replaced, not appended to.
        FileSupport.saveBytes(file, new byte[] {4}, true);
        assertArrayEquals(new byte[] {4}, FileSupport.loadBytes(file));
        // With the flag false an existing file raises LNIOException, and only the file name, not
        // the full path, goes into the message.
        LNIOException exists = assertThrows(LNIOException.class, () -> FileSupport.saveBytes(file, new byte[0], false));
        assertEquals("Die Datei 'a.txt' existiert bereits!", exists.getMessage());
        LNIOException missing = assertThrows(LNIOException.class, () -> FileSupport.loadBytes(new File(dir, "b.txt")));
        assertEquals("Datei 'b.txt' nicht gefunden!", missing.getMessage());
    }

    @Test
    void delete() throws IOException {
        File tree = new File(dir, "tree");
        write(new File(tree, "keep.txt"), "k");
        write(new File(tree, "sub/drop.log"), "d");
        // Without the recursive flag a folder that is not empty stays, and the exception message
        // names it.
        FileNotDeletedException notEmpty = assertThrows(FileNotDeletedException.class, () -> FileSupport.deleteFile(tree));
        assertTrue(notEmpty.getMessage().contains(tree.toString()));

        // The filter gets the parent and the name; refusing keep.txt and tree itself keeps both,
        // while sub and its log are deleted.
        FileSupport.deleteFile(tree, true, (parent, name) -> !name.equals("keep.txt") && !name.equals("tree"));
        assertTrue(new File(tree, "keep.txt").exists());
        assertFalse(new File(tree, "sub").exists());

        FileSupport.deleteFile(tree, true);
        assertFalse(tree.exists());

        File empty = new File(dir, "empty");
        write(new File(empty, "x"), "x");
        // A folder that still holds a file stays; only once the file is gone is the folder
        // removed.
        FileSupport.deleteDirectoryIfEmpty(empty);
        assertTrue(empty.exists());
        FileSupport.deleteFile(new File(empty, "x"));
        FileSupport.deleteDirectoryIfEmpty(empty);
        assertFalse(empty.exists());

        File path = new File(dir, "path");
        write(new File(path, "a/b/c.txt"), "c");
        FileSupport.deletePath(path.toPath());
        assertFalse(path.exists());
    }

    @Test
    void path() throws IOException {
        // Resolves .. segments as text: /../a/b/../c gives /a/c, the .. above the root being
        // dropped, and a trailing .. leaves a trailing slash.
        assertEquals("/a/c", FileSupport.makeAbsolute("/../a/b/../c"));
        assertEquals("/a/", FileSupport.makeAbsolute("/a/b/.."));
        File folder = new File(dir, "folder");
        File child = write(new File(folder, "sub/child.txt"), "c");
        write(new File(dir, "outside.txt"), "o");
        assertEquals(child, FileSupport.getFile(folder, "sub/child.txt"));
        // getFile gives null for a folder, a missing file, or a path that climbs out of the base
        // folder through ..
        assertNull(FileSupport.getFile(folder, "sub"));
        assertNull(FileSupport.getFile(folder, "missing.txt"));
        assertNull(FileSupport.getFile(folder, "../outside.txt"));
    }

    @Test
    void rename() throws IOException {
        File from = write(new File(dir, "from.txt"), "f");
        File to = new File(dir, "to.txt");
        FileSupport.renameFile(from, to);
        assertFalse(from.exists());
        assertEquals("f", Files.readString(to.toPath()));
        // from no longer exists, so the second rename fails, and the message holds both full
        // paths.
        LNIOException failed = assertThrows(LNIOException.class, () -> FileSupport.renameFile(from, to));
        assertEquals("Die Datei '" + from + "' konnte nicht nach '" + to + "' umbenannt werden", failed.getMessage());
    }

    @Test
    void listing() throws IOException {
        File root = new File(dir, "root");
        File a = write(new File(root, "a.txt"), "a");
        File sub = new File(root, "sub");
        File deep = write(new File(sub, "deep.txt"), "d");
        // With the first flag false only files come back; true adds the folders, root included;
        // with the second flag false only root itself is returned.
        assertEquals(Set.of(a, deep), Set.copyOf(FileSupport.getAllFiles(root, false, true)));
        assertEquals(Set.of(root, a, sub, deep), Set.copyOf(FileSupport.getAllFiles(root, true, true)));
        assertEquals(List.of(root), FileSupport.getAllFiles(root, true, false));
        // Each path is followed by a newline, the folder before its content.
        assertEquals(sub + "\n" + deep + "\n", FileSupport.listFilesToString(sub));

        List<File> visited = new ArrayList<>();
        // The visitor returns false on deep, so visitFiles stops there and returns that file; deep
        // is still recorded because add runs before the comparison.
        File refused = FileSupport.visitFiles(root, file -> visited.add(file) && !file.equals(deep));
        assertEquals(deep, refused);
        // root is visited first, then its two children in either order, then deep.
        assertEquals(List.of(root), visited.subList(0, 1));
        assertEquals(Set.of(a, sub), Set.copyOf(visited.subList(1, 3)));
        assertEquals(4, visited.size());
        // When every file is accepted the result is null.
        assertNull(FileSupport.visitFiles(root, file -> true));
    }

    @Test
    void copy() throws IOException {
        File in = write(new File(dir, "in.bin"), "0123456789");
        File out = new File(dir, "out.bin");
        FileSupport.copyFile(in, out);
        assertEquals("0123456789", Files.readString(out.toPath()));

        List<Long> positions = new ArrayList<>();
        // Step size 3 over 10 bytes gives steps of 3, 3, 3 and 1; with the offset 100 the reported
        // positions are 103, 106, 109 and 110.
        FileSupport.copyFile(in, new File(dir, "out2.bin"), new IOProgressListener() {
            public int getStepSize() {
                return 3;
            }

            public void progressMade(long bytes, long position) {
                positions.add(position);
            }
        }, 100);
        assertEquals(List.of(103L, 106L, 109L, 110L), positions);
        assertEquals("0123456789", Files.readString(new File(dir, "out2.bin").toPath()));
    }

    @Test
    void temp() throws IOException {
        File tempDir = new File(dir, "t");
        assertTrue(FileSupport.newTempFile(tempDir, "pre", "txt").getName().endsWith(".txt"));
        // Temp folders are numbered from 1 in the order they are created.
        assertEquals(new File(tempDir, "temp1"), FileSupport.newTempDir(tempDir));
        assertEquals(new File(tempDir, "temp2"), FileSupport.newTempDir(tempDir));

        boolean[] closed = {false};
        ByteArrayInputStream in = new ByteArrayInputStream(new byte[] {7, 8}) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        File file = FileSupport.newTempFileFromStream(tempDir, "pre", ".bin", in);
        assertArrayEquals(new byte[] {7, 8}, Files.readAllBytes(file.toPath()));
        // newTempFileFromStream must close the source stream, which the overridden close records.
        assertTrue(closed[0]);
    }

    @Test
    void enhanceFileName() {
        // Colon, both kinds of slash and tab each become an underscore.
        assertEquals("a_b_c_d_e", FileSupport.enhanceFileName("a:b/c\\d\te"));
    }

    @Test
    void gzip() {
        byte[] data = "hello hello hello".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(data, FileSupport.gUnzip(FileSupport.gZip(data)));
        // Input that is not gzip data fails with IllegalStateException rather than a checked
        // exception.
        assertThrows(IllegalStateException.class, () -> FileSupport.gUnzip(new byte[] {1, 2, 3}));
    }

    @Test
    void closeQuietly() {
        // close accepts null and swallows an IOException thrown by the closed object.
        assertDoesNotThrow(() -> FileSupport.close(null));
        assertDoesNotThrow(() -> FileSupport.close(() -> {
            throw new IOException("close failed");
        }));
    }
}
