/** Stand-in for the maker's module ln.base_data: only the texts and the exception that ln.base_io_old uses. */
module ln.base_data {
    requires static org.jetbrains.annotations;
    exports ln.base_data.exception;
    exports ln.base_data.i18n;
    exports ln.base_data.text;
}
