package unnamed;

import geometry.Matrix4;

import java.io.File;

/**
 * A "null" implementation of a {@code FileItem}.
 */
public final class NullFileItem implements FileItem {

    private static final String[] strings;

    static {
        String str = "+\u0003%\u0017\u001f\u000b\u0003k\u0014#'>e\u00182\u0002/k8$\u0002k\u0000/*?e\u0018#\u001b9k=,\u0000.\u0004\u000b\u0003%\u0017";
        String[] decoded = new String[5];
        int count = 0;
        int length = str.length();
        int chunk = 4;
        int j = -1;
        boolean secondPart = false;
        // Each chunk is XOR-decoded; the character after a chunk gives the next chunk's length
        while (true) {
            j++;
            char[] cs = str.substring(j, j + chunk).toCharArray();
            int k = 42;
            int n = cs.length;
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 0x6F;
                        break;
                    case 1:
                        mask = 0x46;
                        break;
                    case 2:
                        mask = 0x61;
                        break;
                    case 3:
                        mask = 0x58;
                        break;
                    case 4:
                        mask = 0x60;
                        break;
                    case 5:
                        mask = 0x61;
                        break;
                    default:
                        mask = 0x71;
                        break;
                }
                cs[pos] = (char) (cs[pos] ^ (k ^ mask));
                pos++;
            } while (pos < n);
            decoded[count++] = new String(cs).intern();
            j += chunk;
            if (j < length) {
                chunk = str.charAt(j);
                continue;
            }
            if (secondPart) {
                break;
            }
            str = "\u000b\u0003k\u0014#'>e\u00182\u0002/\u0010\u0010\u00028\u0007:;47\u0018.\u0016j-2)\t";
            length = str.length();
            chunk = 12;
            j = -1;
            secondPart = true;
        }
        strings = decoded;
        defaults = new Extension[]{new Extension(strings[0])};
    }

    protected static final Extension[] defaults;

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public Messages getParent() {
        return MESSAGES;
    }

    @Override
    public Extension[] getChildren() {
        return defaults;
    }

    @Override
    public String getName() {
        return strings[2];
    }

    @Override
    public ItemKind getKind() {
        return ItemKind.NONE;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public String toString() {
        return strings[3];
    }

    @Override
    public boolean acceptsCriteria(Criteria filter) {
        return false;
    }

    @Override
    public boolean excludes(Criteria filter) {
        return false;
    }

    @Override
    public Assembly findItem(FilePath path) {
        return null;
    }

    /**
     * Report through the given reporter and return false.
     */
    @Override
    public boolean validate(File inputFile, SceneNode2 root, Reporter reporter, Matrix4 matrix) {
        reporter.report(strings[4], strings[1]);
        return false;
    }

}
