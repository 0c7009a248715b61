package unnamed;

/** Outcome of rendering or publishing an image or a project. */
public enum PublishResult {
    SUCCESS, SKIPPED, FAILED, UNKNOWN, OCL_KERNEL_ERROR;

    public boolean isSuccess() {
        return this == SUCCESS;
    }
}
