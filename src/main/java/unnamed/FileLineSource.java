package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * A source of samples read from the lines of a file.
 */
final class FileLineSource implements Job {

    /**
     * The number of lines in the file, as counted by {@link LineReader}.
     */
    private final int lineTotal;

    /**
     * The number of lines to skip at start.
     */
    private final int firstLine;

    /**
     * The file to read.
     */
    final File file;

    /**
     * A ready file to be used.
     *
     * @param  options read options
     * @param  file selected file
     * @throws IOException if the lines of the file cannot be counted
     */
    FileLineSource(ReadOptions options, File file) throws IOException {
        int total = LineReader.countLines(file, options);
        if (total == -1) throw new IOException(messages[2] + file);
        int first = LineReader.linesToSkip(options);
        lineTotal = total;
        firstLine = first;
        this.file = file;
    }

    /**
     * Return number of remaining entries.
     *
     * @return line count
     */
    @Override
    public long remaining() {
        return lineTotal - firstLine;
    }

    /**
     * Get description.
     *
     * @return source description
     */
    @Override
    public String getDescription() {
        return messages[4] + file;
    }

    /**
     * Return a result indicating the readability of the source.<p>
     *
     * Source is always ready.
     *
     * @return    indicator that we're ready
     */
    @Override
    public CompletableFuture<Boolean> isReady() {
        // We're always ready at this stage.
        return CompletableFuture.completedFuture(true);
    }

    /**
     * Stream the samples of every n-th line after the skipped lines.<p>
     *
     * @param n step between returned lines
     * @return samples, empty if the file cannot be read
     */
    @Override
    public Stream<Sample> lines2(int n) {
        AtomicInteger N = new AtomicInteger(0);
        try {
            return new BufferedReader(new FileReader(file)).lines()
                .skip(firstLine)
                .filter(line -> N.incrementAndGet() % n == 0)
                .map(line -> LineReader.parseLine(line, N.get() == 1));
        } catch (ArrayIndexOutOfBoundsException | FileNotFoundException e) {
            Log.logger.error(messages[0] + file);
            Log.logger.error(messages[3] + N.get());
            Log.logger.error(Log.describe(e));
        } catch (Exception e) {
            Log.logger.error(Log.describe(e));
        }
        return Stream.of();
    }

    /**
     * Create an iterator instance.<p>
     *
     * @param  n sampling step size
     * @return iterator instance, empty if the file cannot be read
     */
    @Override
    public Iterator<Sample> iterator2(int n) {
        boolean checkFirst = Flags2.isSet();
        BufferedReader b = null;
        AtomicInteger count = new AtomicInteger();
        try {
            b = new BufferedReader(new FileReader(file));
            // skip the first lines; with the flag set the count is checked before the first read
            for (boolean go = checkFirst; ; ) {
                if (!go) {
                    b.readLine();
                    go = true;
                    continue;
                }
                if (count.getAndIncrement() >= firstLine) break;
                go = false;
            }
            return new LineIterator(this, new LineCounter(), b, count, n);
        } catch (FileNotFoundException e) {
            Log.logger.error(messages[6] + file);
        } catch (IOException e) {
            if (b != null) try {b.close();} catch (IOException x) {}
            Log.logger.error(messages[5] + firstLine + messages[1] + file);
        }
        return new ArrayList<Sample>().iterator();
    }

    /**
     * @return always true
     */
    @Override
    public boolean isSeekable() { return true; }

    /**
     * @return always true
     */
    @Override
    public boolean isRewindable() { return true; }

    /** Encoded message texts, decoded once when the class is loaded. */
    private static final String[] messages;
    static {
        String[] m = new String[7];
        int i = 0;
        String s = "z65E<\u000e`K2:Os\n\u0019;2E6\t`V1{\u001az65E<\u000e`Z8.E'Z4Q2{G:\u0014%Jw4Ms\u000f\u007f62G6\u001e`X#{G:\u0014%\u0019";
        int o = s.length();
        char key = '\f';
        int b = 75;
        int a = -1;
        boolean last = false;
        while (true) {
            a++;
            char[] x = s.substring(a, a + key).toCharArray();
            for (int j = 0; j < x.length; j++) {
                x[j] ^= b ^ (char)switch (j % 7) {
                    case 0 -> 114;
                    case 1 -> 28;
                    case 2 -> 16;
                    case 3 -> 96;
                    case 4 -> 24;
                    case 5 -> 49;
                    default -> 11;
                };
            }
            m[i++] = new String(x).intern();
            if ((a += key) < o) {
                key = s.charAt(a);
                continue;
            }
            if (last) break;
            // continue with the second encoded block
            s = "\bYS$Fh\u00017P\u001a\f\u001bWT$]o\u0001+]S:\u0012\u0010\u001e_V/\u0012uN,\u0016\\%GuEb\u0016";
            o = s.length();
            key = 0xa;
            a = -1;
            b = 42;
            last = true;
        }
        messages = m;
    }
}
