/*
 * Determines Java module names for directories and archive files. getModuleNames lists the modules
 * that the JDK ModuleFinder finds under a path. automaticModuleName first asks
 * getExistingModuleName for a declared name and otherwise derives one from the jar file name.
 * getExistingModuleName walks a directory, or each root of an archive opened as a file system,
 * through findModuleNameInDirectory, which collects a name into a StringBuilder.
 * readModuleInfoName parses a module-info class with ASM, and I/O failures surface as
 * IllegalStateException.
 */
package ln.base_io_old.util.filehandling;

import java.io.IOException;
import java.io.InputStream;
import java.lang.module.ModuleDescriptor;
import java.lang.module.ModuleFinder;
import java.lang.module.ModuleReference;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ln.base_util.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ModuleVisitor;
import org.objectweb.asm.Opcodes;

public class ClassFileUtil {

    /**
     * Mittels ModuleFinder wird die Liste der möglicherweise enthaltenen Module für das Argument bestimmt.
     * Also der Path eines Ordners, aus dem gefundene Module entnommen werden sollen.
     */
    @NotNull
    public static List<String> getModuleNames(@NotNull String argument) {
        Path path = Path.of(argument);
        // A missing path yields an empty list instead of reaching ModuleFinder.
        if (!Files.exists(path)) {
            return Collections.emptyList();
        }
        List<String> moduleNames = new ArrayList<>();
        ModuleFinder finder = ModuleFinder.of(path);
        for (ModuleReference ref : finder.findAll()) {
            ModuleDescriptor descriptor = ref.descriptor();
            moduleNames.add(descriptor.name());
        }
        return moduleNames;
    }

    @Nullable
    public static String automaticModuleName(@NotNull String fileName) {
        Path path = Paths.get(fileName);
        // A missing file gives null before any archive is opened.
        if (!Files.exists(path)) {
            return null;
        }
        // A name declared inside the file wins over the one derived from the file name.
        String existing = getExistingModuleName(fileName);
        if (existing != null) {
            return existing;
        }

        // Strips any directory prefix, a trailing version that starts with a dash and a digit, and
        // the .jar suffix; for lib/foo-bar-1.2.3.jar the lazy group 1 stops at foo-bar.
        Matcher matcher = Pattern.compile("(?:.*[/\\\\])?(.+?)(-\\d+(\\..*)?)?\\.jar$")
            .matcher(fileName);
        if (matcher.matches()) {
            String name = matcher.group(1);
            // Each character outside A-Z, a-z and 0-9 becomes a dot, then runs of dots collapse,
            // so foo-bar becomes foo.bar and a--b becomes a.b.
            return name.replaceAll("[^A-Za-z0-9]", ".").replaceAll("\\.+", ".");
        }
        // Names not ending in .jar give null.
        return null;
    }

    @Nullable
    public static String getExistingModuleName(@NotNull String argument) {
        Path path = Paths.get(argument);

        String moduleName;
        if (Files.isDirectory(path)) {
            moduleName = findModuleNameInDirectory(path);
            if (!StringUtil.isEmpty(moduleName)) {
                return moduleName;
            }
        } else if (Files.exists(path)) {
            // The archive is opened as its own file system, and try-with-resources closes it on
            // every return path.
            try (FileSystem fileSystem = FileSystems.newFileSystem(path, (ClassLoader)null)) {
                Iterator<Path> rootDirectories = fileSystem.getRootDirectories().iterator();

                // Returns the first non-empty name found under any root, or null once the roots
                // run out.
                do {
                    if (!rootDirectories.hasNext()) {
                        return null;
                    }

                    Path entry = rootDirectories.next();
                    if (Files.exists(entry)) {
                        moduleName = findModuleNameInDirectory(entry);
                        if (!StringUtil.isEmpty(moduleName)) {
                            return moduleName;
                        }
                    }
                } while(true);
            } catch (IOException e) {
                // Checked I/O errors are rethrown unchecked, so callers see no IOException.
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    @Nullable
    private static String findModuleNameInDirectory(@NotNull Path directory) {
        try {
            StringBuilder moduleName = new StringBuilder();
            // The visitor writes into the builder, and an empty builder after the walk means no
            // name was found.
            Files.walkFileTree(directory, new ModuleNameFileVisitor(directory, moduleName));
            if (moduleName.length() > 0) {
                return moduleName.toString();
            }
            return null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Nullable
    static String readModuleInfoName(Path file) {
        try (InputStream in = Files.newInputStream(file)) {
            StringBuilder moduleNameFromModuleInfo = new StringBuilder();

            ClassReader reader = new ClassReader(in);
            // Only a class whose access flags equal ACC_MODULE exactly is accepted, and any other
            // file throws.
            if (reader.getAccess() != Opcodes.ACC_MODULE) {
                throw new IllegalStateException("snh");
            }

            reader.accept(new ClassVisitor(Opcodes.ASM7) {
                public ModuleVisitor visitModule(String name, int flags, String version) {
                    // Only the first non-empty name is kept if the visitor is called again.
                    if(!StringUtil.isEmpty(name) && moduleNameFromModuleInfo.length() == 0) {
                        moduleNameFromModuleInfo.append(name);
                    }
                    // Returning null skips the module's directives, since only the name is needed.
                    return null;
                }

            }, ClassReader.EXPAND_FRAMES);
            if (moduleNameFromModuleInfo.length() > 0) {
                return moduleNameFromModuleInfo.toString();
            }
            return null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
