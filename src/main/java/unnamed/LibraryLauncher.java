package unnamed;

import java.io.IOException;
import java.io.PrintStream;

public class LibraryLauncher {

    private static Session[] items;
    private static final String[] strings;

    static {
        setItems(new Session[3]);
        String[] decoded = new String[12];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 22;
        int key = 50;
        boolean lastPart = false;
        int[] masks = {21, 124, 21, 88, 54, 18, 18};
        int pos = -1;
        // The data holds length-prefixed chunks; every character is xored with the part key and a rotating mask.
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ masks[index % 7]));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
            } else if (lastPart) {
                break;
            } else {
                data = "";
                dataLength = data.length();
                chunkLength = 'D';
                key = 26;
                lastPart = true;
                pos = -1;
            }
        }
        strings = decoded;
    }

    public static void setItems(Session[] items) {
        LibraryLauncher.items = items;
    }

    public static Session[] getItems() {
        return items;
    }

    public static void main(String[] args) {
        final Session[] items = getItems();

        System.out.println(strings[4]);

        try {
            if (!ModelLoader.loadNativeLibraries()) {
                throw new UnsatisfiedLinkError(strings[1]);
            }
            System.loadLibrary(strings[6]);
        } catch (UnsatisfiedLinkError e) {
            System.err.println(strings[10]);
            e.printStackTrace(System.err);
            pauseForInput();
            System.exit(1);
        } catch (Error error) {
            System.err.println(strings[11]);
            error.printStackTrace(System.err);
            pauseForInput();
            System.exit(2);
        }

        System.out.println(strings[3]);

        try {
            System.loadLibrary(strings[7]);
        } catch (UnsatisfiedLinkError e) {
            System.err.println(strings[5] + e);
            e.printStackTrace(System.err);
            pauseForInput();
            System.exit(1);
        } catch (Error error) {
            System.err.println(strings[9]);
            error.printStackTrace(System.err);
            pauseForInput();
            System.exit(2);
        }

        try {
            new StepExporter();

            System.out.println(strings[8]);

            System.out.println();
            System.out.println(strings[2]);
            if (!Environment.isUnattended()) {
                pauseForInput();
            }
        } catch (UnsatisfiedLinkError e) {
            throw e;
        }

        try {
            if (Session.getCurrent() != null) {
                setItems(new Session[2]);
            }
        } catch (UnsatisfiedLinkError e) {
            throw e;
        }
    }

    private static void pauseForInput() {
        try {
            System.out.println(strings[0]);
            System.in.read();
        } catch (IOException ex) {
            Log.logger.debug(Log.describe(ex));
        }
    }
}
