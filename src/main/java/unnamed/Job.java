package unnamed;

import java.util.Iterator;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

/** A source of samples to import (a file of points): how many it holds and how to read them. */
public interface Job {
    /** The samples still to read. */
    long remaining();

    String getDescription();

    /** Completes with true once the source can be read. */
    CompletableFuture<Boolean> isReady();

    /** Every {@code n}-th sample. */
    Stream<Sample> lines2(int n);

    /** An iterator over every {@code n}-th sample. */
    Iterator<Sample> iterator2(int n);

    boolean isSeekable();

    boolean isRewindable();
}
