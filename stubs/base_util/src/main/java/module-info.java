/** Stand-in for the maker's module ln.base_util: only the string helper that ln.base_io_old uses. */
module ln.base_util {
    requires static org.jetbrains.annotations;
    exports ln.base_util;
}
