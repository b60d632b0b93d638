/*
 * Tests how ClassFileUtil finds module names in folders and jars built inside a JUnit temporary
 * directory. Helpers write a minimal module-info class with ASM and place it as a folder file or a
 * jar entry. Each test then checks one of three results: a declared name, a name derived from the
 * jar file name, or the names found in a directory. A nested or missing module-info must give null
 * or an empty list.
 */
package ln.base_io_old.util.filehandling;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.ModuleVisitor;
import org.objectweb.asm.Opcodes;

class ClassFileUtilTest {

    @TempDir
    Path dir;

    /**
     * Builds a Java 9 module descriptor with ASM; the mandated requirement on java.base makes it a
     * module-info that a reader can parse, and ClassWriter(0) computes no frames, which a class
     * without methods does not need.
     */
    private static byte[] moduleInfo(String name) {
        ClassWriter writer = new ClassWriter(0);
        writer.visit(Opcodes.V9, Opcodes.ACC_MODULE, "module-info", null, null, null);
        ModuleVisitor module = writer.visitModule(name, 0, null);
        module.visitRequire("java.base", Opcodes.ACC_MANDATED, null);
        module.visitEnd();
        writer.visitEnd();
        return writer.toByteArray();
    }

    /**
     * Each map entry becomes one jar entry with no directory entries; the parent folders are
     * created first so that names like lib/foo-bar-1.2.jar work.
     */
    private Path jar(String fileName, Map<String, byte[]> entries) throws IOException {
        Path jar = dir.resolve(fileName);
        Files.createDirectories(jar.getParent());
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                out.putNextEntry(new JarEntry(entry.getKey()));
                out.write(entry.getValue());
            }
        }
        return jar;
    }

    private Path folder(String name, String entry, byte[] content) throws IOException {
        Path file = dir.resolve(name).resolve(entry);
        Files.createDirectories(file.getParent());
        try (OutputStream out = Files.newOutputStream(file)) {
            out.write(content);
        }
        // Returns the folder root, not the written file, so the entry path stays relative to the
        // folder that the code under test scans.
        return dir.resolve(name);
    }

    @Test
    void existingModuleName() throws IOException {
        assertEquals("a.folder", ClassFileUtil.getExistingModuleName(
            folder("classes", "module-info.class", moduleInfo("a.folder")).toString()));
        assertEquals("a.jar", ClassFileUtil.getExistingModuleName(
            jar("a.jar", Map.of("module-info.class", moduleInfo("a.jar"))).toString()));
        assertEquals("a.versioned", ClassFileUtil.getExistingModuleName(
            jar("v.jar", Map.of("META-INF/versions/9/module-info.class", moduleInfo("a.versioned"))).toString()));

        assertNull(ClassFileUtil.getExistingModuleName(folder("plain", "a/B.txt", new byte[1]).toString()));
        assertNull(ClassFileUtil.getExistingModuleName(jar("plain.jar", Map.of("a/B.txt", new byte[1])).toString()));
        // A module-info below a non-root folder must be ignored, so these cases expect null.
        assertNull(ClassFileUtil.getExistingModuleName(
            folder("nested", "res/module-info.class", moduleInfo("a.nested")).toString()));
        assertNull(ClassFileUtil.getExistingModuleName(
            jar("nested.jar", Map.of("res/module-info.class", moduleInfo("a.nested"))).toString()));
    }

    @Test
    void automaticModuleName() throws IOException {
        assertEquals("declared.name", ClassFileUtil.automaticModuleName(
            jar("foo-bar-1.2.jar", Map.of("module-info.class", moduleInfo("declared.name"))).toString()));
        // There is no module-info here, so the name comes from the file name: the test expects the
        // version suffix -1.2 dropped and the hyphen turned into a dot.
        assertEquals("foo.bar", ClassFileUtil.automaticModuleName(
            jar("lib/foo-bar-1.2.jar", Map.of("a.txt", new byte[1])).toString()));
        assertNull(ClassFileUtil.automaticModuleName(dir.resolve("missing.jar").toString()));
    }

    @Test
    void moduleNames() throws IOException {
        jar("foo-bar-1.2.jar", Map.of("a.txt", new byte[1]));
        jar("named.jar", Map.of("module-info.class", moduleInfo("a.named")));
        List<String> names = ClassFileUtil.getModuleNames(dir.toString());
        // Compared as sets because the order of a directory listing is not fixed.
        assertEquals(Set.of("foo.bar", "a.named"), Set.copyOf(names));
        assertEquals(List.of(), ClassFileUtil.getModuleNames(dir.resolve("missing").toString()));
    }
}
