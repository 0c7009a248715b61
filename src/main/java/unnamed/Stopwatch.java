package unnamed;

import annotations.Nullable;

public class Stopwatch {
    protected long startTime = System.currentTimeMillis();
    private static Session[] handles = null;
    private static final String[] messages;

    // decodes the masked string table with key 22
    static {
        String[] decoded = new String[2];
        int count = 0;
        setHandles((Session[]) null);
        String data = "--p\f\u0006Y0r\u0006\r7";
        int dataLength = "--p\f\u0006Y0r\u0006\r7".length();
        int chunkLength = '\u0004';
        int[] mask = {111, 82, 11, 127, 112, 1, 110};
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (22 ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) >= dataLength) {
                break;
            }
            chunkLength = data.charAt(pos);
        }
        messages = decoded;
    }

    public long lap(@Nullable String string) {
        return this.lapAtLeast(string, 0L);
    }

    public long lapAtLeast(@Nullable String string, long l) {
        long now = System.currentTimeMillis();
        long l1 = now - this.startTime;
        if (l1 >= l) {
            this.report(l1, string);
        }
        return now;
    }

    public long elapsed() {
        return System.currentTimeMillis() - this.startTime;
    }

    public long restart(@Nullable String string) {
        return this.restartAtLeast(string, 0L);
    }

    public long restartAtLeast(@Nullable String string, long l) {
        this.startTime = this.lapAtLeast(string, l);
        return this.startTime;
    }

    protected void report(long l, @Nullable String string) {
        String string2 = string;
        if (string == null) {
            string2 = messages[0];
        }
        Log.logger.warn(string2 + messages[1] + Log.formatDuration(l));
    }

    public static void setHandles(Session[] sessionArray) {
        handles = sessionArray;
    }

    public static Session[] getHandles() {
        return handles;
    }
}
