/**
 * Declares the open module ln.base_io_old, exporting its file-handling, core and JRE
 * implementation packages, and both using IOService and providing it through JREIOService.
 */
open module ln.base_io_old {
    requires jdk.unsupported;
    requires ln.base_lang;
    requires ln.base_data;
    requires ln.base_util;
    requires org.objectweb.asm.util;
    requires ln.base_jre;
    requires org.jetbrains.annotations;
    requires com.lucanet.base;
    exports ln.base_io_old.util.filehandling;
    exports ln.base_io_old;
    exports ln.base_io_old.impl.jre;
    uses ln.base_io_old.IOService;
    provides ln.base_io_old.IOService with ln.base_io_old.impl.jre.JREIOService;
}
