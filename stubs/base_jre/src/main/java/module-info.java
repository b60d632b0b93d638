/** Stand-in for the maker's module ln.base_jre: required by ln.base_io_old, nothing of it is used. */
module ln.base_jre {
}
