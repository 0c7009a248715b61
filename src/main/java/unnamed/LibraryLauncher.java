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
        String data = "w<B\u0019w\u0000eI:B\u0018$TO\u0007-H\u0004pINR+\t,s&BJGad\u0007%B\u0018jEL\u0007\"N\bvARN+TJgOUK*\u0007\u0004kT\u0000E+\u0007\u0006kADB*\u0018s&BJGad\u0007%B\u0018jEL\u0007'TJvEAC7\t'k!F\u000emNG\u0007:O\u000f$cacnL\u000fvNEKnm\u000brA\u0000E'I\u000emNGT`\tD#k!F\u000emNG\u0007:O\u000f$cacnL\u000fvNEKnK\u0003fRAU'B\u0019*\u000e\u000e2s&BJGad\u0007%B\u0018jEL\u0007\u0004F\u001ce\u0000BN C\u0003jGS\u0007-H\u001fhD\u0000I!SJfE\u0000K!F\u000eaD\u001a\u0007";
        int dataLength = data.length();
        int chunkLength = 24;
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
                data = "L\u0007k\u0007TKg}\u0003\tL\u0007k\u0007TBiy\u0007\u0016\\2J\u0012\fmp\u007f\t}6Iz(l\u0014j#Xml!0J\u0014}-^(\u007fg\u000fc'\fdgn\u0002f,K(|g\u0003/\u0001mL(d\u0003},Id(E\u0007y#\fjaa\u0002f,K{,[\u000ejboIL/\rj0Bmd/\nf ^izf\u0003|bOg}c\u0002/,C|(m\u0003/.Cilj\u0002,J\u0014}-^(\u007fg\u000fc'\fdgn\u0002f,K(|g\u0003/\u0001mL(d\u0003},Id(c\u000fm0Mzaj\u0015";
                dataLength = data.length();
                chunkLength = 9;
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
