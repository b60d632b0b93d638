package ln.base_io_old;

/**
 * Receives the progress of a copy.
 */
public interface IOProgressListener {

    /** Number of bytes to transfer in one step. */
    int getStepSize();

    /** Called after each step.
     * @param bytes bytes transferred in this step
     * @param position bytes transferred in all, with the caller's offset
     */
    void progressMade(long bytes, long position);
}
