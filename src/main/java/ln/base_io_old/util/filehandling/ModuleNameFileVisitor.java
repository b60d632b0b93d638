package ln.base_io_old.util.filehandling;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

import org.jetbrains.annotations.NotNull;

/**
 * Looks for the module-info.class at the root of a directory, or in a multi-release folder
 * META-INF/versions/n below it, and appends the declared module name to the given builder.
 */
class ModuleNameFileVisitor extends SimpleFileVisitor<Path> {

    private final Path directory;
    private final StringBuilder moduleName;

    ModuleNameFileVisitor(@NotNull Path directory, @NotNull StringBuilder moduleName) {
        this.directory = directory;
        this.moduleName = moduleName;
    }

    @Override
    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
        Path relative = directory.relativize(file);
        // A count of 1 is the directory root; 4 fits META-INF/versions/n/module-info.class, such
        // as META-INF/versions/9/module-info.class.
        int count = relative.getNameCount();
        // A module-info.class anywhere else, a nested resource folder say, is passed over.
        if (!"module-info.class".equals(String.valueOf(relative.getFileName()))
            || !(count == 1 || (count == 4 && relative.startsWith("META-INF/versions")))) {
            return FileVisitResult.CONTINUE;
        }
        String name = ClassFileUtil.readModuleInfoName(file);
        // Without a name the walk goes on, so a later candidate can still supply one.
        if (name == null) {
            return FileVisitResult.CONTINUE;
        }
        moduleName.append(name);
        // Stopping at the first name leaves at most one name in the builder.
        return FileVisitResult.TERMINATE;
    }
}
