package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

import org.jogamp.java3d.loaders.IncorrectFormatException;

/**
 * Iterator over the samples of a {@link FileLineSource},
 * returning every n-th line of the file.<p>
 *
 * Read errors are thrown as {@link ReadException}.
 */
class LineIterator implements Iterator<Sample> {

    /**
     * The source that created this iterator.
     */
    final FileLineSource owner;

    /**
     * Passed to the line reader and to each returned entry.
     */
    private final GeoPoint filter;

    /**
     * The reader of the source file.
     */
    private final BufferedReader reader;

    /**
     * Line counter shared with the source.
     */
    private final AtomicInteger lineIndex;

    /**
     * Step between returned lines.
     */
    private final int limit;

    /**
     * True when the last call to {@link #hasNext()} found a line.
     */
    boolean ready;

    /**
     * Constructor sets up context.
     *
     * @param  owner      the source
     * @param  filter     passed to the line reader and to each entry
     * @param  reader     the initialized reader
     * @param  lineIndex  the line counter
     * @param  limit      step between returned lines
     */
    LineIterator(FileLineSource owner, GeoPoint filter, BufferedReader reader,
            AtomicInteger lineIndex, int limit) {
        this.owner = owner;
        this.filter = filter;
        this.reader = reader;
        this.lineIndex = lineIndex;
        this.limit = limit;
        this.ready = false;
    }

    /**
     * Return the entry for the line found by the last call to {@link #hasNext()}.<p>
     *
     * @return the next entry
     * @throws NoSuchElementException if no line was found
     */
    @Override
    public Sample next() {
        if (ready) {
            return new LineEntry(filter);
        } else {
            throw new NoSuchElementException(messages[1] + owner.file + messages[0]);
        }
    }

    /**
     * Check if more lines are available.<p>
     *
     * Reads the next line, then skips lines up to the next step.
     * Closes the reader once no line is left to read.
     *
     * @return true if data available
     * @throws ReadException if the file cannot be read or parsed
     */
    @Override
    public boolean hasNext() {
        boolean readFirst = Flags2.isOn();
        try {
            ready = LineReader.readNext(reader, filter, lineIndex.get() == 1);
            int c = 1;
            boolean b = ready ? false : true;
            // with the flag set, one line is read before the bound is checked
            for (boolean go = readFirst; go || (c < limit && !b); go = false) {
                b = reader.readLine() == null;
                c += 1;
            }
            if (!ready) {
                reader.close();
            }
        } catch (IncorrectFormatException | IOException | ArrayIndexOutOfBoundsException e) {
            throw new ReadException(owner
                , e.getMessage()
                , owner.file
                , lineIndex.get()
                );
        }
        return ready;
    }

    /** Encoded message texts, decoded once when the class is loaded. */
    private static final String[] messages;
    static {
        String[] m = new String[2];
        int i = 0;
        String s = "0-]Mh2[0(SL-|Xy+YM\rU+X\u001e':\u0014v,P[r|";
        int o = s.length();
        char key = 18;
        int b = 107;
        int a = -1;
        while (true) {
            a++;
            char[] x = s.substring(a, a + key).toCharArray();
            for (int j = 0; j < x.length; j++) {
                x[j] ^= b ^ (char)switch (j % 7) {
                    case 0 -> 123;
                    case 1 -> 46;
                    case 2 -> 87;
                    case 3 -> 85;
                    case 4 -> 35;
                    case 5 -> 55;
                    default -> 95;
                };
            }
            m[i++] = new String(x).intern();
            if ((a += key) >= o) break;
            key = s.charAt(a);
        }
        messages = m;
    }
}
