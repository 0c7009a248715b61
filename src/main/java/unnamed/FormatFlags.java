package unnamed;

import java.util.Arrays;

/** A format version given by its numbers (major, minor, ...); {@link #start} and {@link #end} are the first two. */
public class FormatFlags {
    public final int start;
    public final int end;
    private final int[] values;

    public FormatFlags(int... values) {
        this.values = values.clone();
        start = values.length > 0 ? values[0] : 0;
        end = values.length > 1 ? values[1] : 0;
    }

    /** Reads the numbers of {@code text} ("1.4.2", "1-3"); none gives 0.0. */
    public static FormatFlags parse(String text) {
        String[] parts = text == null ? new String[0] : text.trim().split("\\D+");
        return new FormatFlags(Arrays.stream(parts).filter(s -> !s.isEmpty()).mapToInt(Integer::parseInt).toArray());
    }

    public int[] getValues() {
        return values.clone();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int v : values) {
            sb.append(sb.length() > 0 ? "." : "").append(v);
        }
        return sb.length() > 0 ? sb.toString() : "0.0";
    }
}
