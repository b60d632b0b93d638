/** Stand-in for the maker's module com.lucanet.base: required by ln.base_io_old, nothing of it is used. */
module com.lucanet.base {
}
