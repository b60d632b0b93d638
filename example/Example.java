import ln.base_io_old.util.filehandling.ClassFileUtil;

/**
 * Prints the module name of each path given on the command line: the declared or derived name,
 * then every module found in the path.
 */
public class Example {

    public static void main(String[] args) {
        for (String path : args) {
            System.out.println(path);
            // A jar that does not exist prints null here rather than throwing.
            System.out.println("  automaticModuleName: " + ClassFileUtil.automaticModuleName(path));
            System.out.println("  getModuleNames:      " + ClassFileUtil.getModuleNames(path));
        }
    }
}
