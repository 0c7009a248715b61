package unnamed;

/** Takes the progress of a job, as an amount of work done. */
@FunctionalInterface
public interface ProgressCallback {
    void setProgress(long done);
}
