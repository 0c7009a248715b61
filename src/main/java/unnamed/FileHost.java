package unnamed;

/** What the file actions (copy text, reload, reset) belong to: the owner of the documents they act on. */
public interface FileHost {
}
