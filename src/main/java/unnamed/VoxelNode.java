package unnamed;

import geometry.Point3f;
import java.util.ArrayList;
import java.util.Iterator;

public class VoxelNode {
    public String code;
    public ArrayList<VoxelNode> children = null;
    public byte flags = 0;
    private static final String[] strings;

    static {
        // decodes the string table from two segments, each string preceded by its length
        final String[] decoded = new String[16];
        final String[] segments = { "\n\u0003%\u0003\n\u0002$\u0003\u000b\u0002%\u0003\u000b\u0002$\u0003\u000b\u0003$\u0003\n\u0003%\u0003\n\u0002%\u0003\u000b\u0003%\u0001\u0017", "T]z\u0003U]z\u0003T\\{\u0003U]{\u0003T\\z\u0003U\\{\u0003T]{" };
        final int[] keys = { 111, 48 };
        final int[] mask = { 85, 92, 123, 90, 43, 60, 125 };
        int count = 0;
        for (int segment = 0; segment < segments.length; segment++) {
            final String source = segments[segment];
            int length = 3;
            int pos = 0;
            while (true) {
                final char[] chars = source.substring(pos, pos + length).toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    chars[j] = (char) (chars[j] ^ (keys[segment] ^ mask[j % 7]));
                }
                decoded[count++] = new String(chars).intern();
                pos += length;
                if (pos >= source.length()) {
                    break;
                }
                length = source.charAt(pos);
                pos++;
            }
        }
        strings = decoded;
    }

    public boolean isEmpty() {
        if (this.children == null || this.children.size() == 0) {
            return true;
        }
        return false;
    }

    public void markOctant(final String code) {
        final int state = JobRunner.getState();
        int bit = 0;

        switch (code.hashCode()) {
            case 47664: {
                if (code.equals(strings[14])) {
                    bit = Byte.MIN_VALUE;
                }
                break;
            }
            case 47665: {
                if (code.equals(strings[0])) {
                    bit = 8;
                }
                break;
            }
            case 47695: {
                if (code.equals(strings[1])) {
                    bit = 64;
                }
                break;
            }
            case 47696: {
                if (code.equals(strings[10])) {
                    bit = 4;
                }
                break;
            }
            case 48625: {
                if (code.equals(strings[11])) {
                    bit = 32;
                }
                break;
            }
            case 48626: {
                if (code.equals(strings[13])) {
                    bit = 2;
                }
                break;
            }
            case 48656: {
                if (code.equals(strings[15])) {
                    bit = 16;
                }
                break;
            }
            case 48657: {
                if (code.equals(strings[2])) {
                    bit = 1;
                }
                break;
            }
            default:
                break;
        }
        // with the state flag cleared every recognised code sets only the lowest bit
        if (state == 0 && bit != 0) {
            bit = 1;
        }
        this.flags |= bit;
    }

    public ArrayList<Point3f> collectVertices(final float x, final float y, final float z, final float size) {
        final int state = JobRunner.getState();
        ArrayList<Point3f> result = null;
        final float half = 0.5f * size;
        if (!CollectionUtil.isEmpty(this.children)) {
            for (final VoxelNode child : this.children) {
                float childX = x;
                float childY = y;
                float childZ = z;
                final String code = child.code;
                int offsetCase = -1;

                switch (code.hashCode()) {
                    case 47665: {
                        if (code.equals(strings[5])) {
                            offsetCase = 2;
                        }
                        break;
                    }
                    case 47695: {
                        if (code.equals(strings[12])) {
                            offsetCase = 6;
                        }
                        break;
                    }
                    case 47696: {
                        if (code.equals(strings[6])) {
                            offsetCase = 3;
                        }
                        break;
                    }
                    case 48625: {
                        if (code.equals(strings[4])) {
                            offsetCase = 0;
                        }
                        break;
                    }
                    case 48626: {
                        if (code.equals(strings[7])) {
                            offsetCase = 4;
                        }
                        break;
                    }
                    case 48656: {
                        if (code.equals(strings[3])) {
                            offsetCase = 1;
                        }
                        break;
                    }
                    case 48657: {
                        if (code.equals(strings[9])) {
                            offsetCase = 5;
                        }
                        break;
                    }
                    default:
                        break;
                }
                // with the state flag cleared the offsets of the following cases add up
                switch (offsetCase) {
                    case 6:
                        childY += half;
                        if (state != 0) {
                            break;
                        }
                    case 0:
                        childX += half;
                        if (state != 0) {
                            break;
                        }
                    case 1:
                        childX += half;
                        childY += half;
                        if (state != 0) {
                            break;
                        }
                    case 2:
                        childZ += half;
                        if (state != 0) {
                            break;
                        }
                    case 3:
                        childY += half;
                        childZ += half;
                        if (state != 0) {
                            break;
                        }
                    case 4:
                        childX += half;
                        childZ += half;
                        if (state != 0) {
                            break;
                        }
                    case 5:
                        childX += half;
                        childY += half;
                        childZ += half;
                        break;
                    default:
                        break;
                }
                final ArrayList<Point3f> vertices = child.collectVertices(childX, childY, childZ, half);
                if (vertices != null) {
                    if (result == null) {
                        result = new ArrayList<Point3f>();
                    }
                    result.addAll(vertices);
                }
            }
            return result;
        }
        final float quarter = 0.5f * half;
        if (isBitSet(this.flags, 0)) {
            if (result == null) {
                result = new ArrayList<Point3f>();
            }
            result.add(new Point3f(x + half + quarter, y + half + quarter, z + half + quarter));
        }
        if (isBitSet(this.flags, 1)) {
            if (result == null) {
                result = new ArrayList<Point3f>();
            }
            result.add(new Point3f(x + half + quarter, y + quarter, z + half + quarter));
        }
        if (isBitSet(this.flags, 2)) {
            if (result == null) {
                result = new ArrayList<Point3f>();
            }
            result.add(new Point3f(x + quarter, y + half + quarter, z + half + quarter));
        }
        if (isBitSet(this.flags, 3)) {
            if (result == null) {
                result = new ArrayList<Point3f>();
            }
            result.add(new Point3f(x + quarter, y + quarter, z + half + quarter));
        }
        if (isBitSet(this.flags, 4)) {
            if (result == null) {
                result = new ArrayList<Point3f>();
            }
            result.add(new Point3f(x + half + quarter, y + half + quarter, z + quarter));
        }
        if (isBitSet(this.flags, 5)) {
            if (result == null) {
                result = new ArrayList<Point3f>();
            }
            result.add(new Point3f(x + half + quarter, y + quarter, z + quarter));
        }
        if (isBitSet(this.flags, 6)) {
            if (result == null) {
                result = new ArrayList<Point3f>();
            }
            result.add(new Point3f(x + quarter, y + half + quarter, z + quarter));
        }
        if (isBitSet(this.flags, 7)) {
            if (result == null) {
                result = new ArrayList<Point3f>();
            }
            result.add(new Point3f(x + quarter, y + quarter, z + quarter));
        }
        return result;
    }

    public int countFilled() {
        final int flagMask = JobRunner.getFlagMask();
        int count = 0;
        if (!CollectionUtil.isEmpty(this.children)) {
            final Iterator<VoxelNode> iterator = this.children.iterator();
            // with the flag set the first child is read before any hasNext check
            boolean skipCheck = flagMask != 0;
            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                count += iterator.next().countFilled();
            }
            // with the flag set the own bits are counted as well
            if (flagMask == 0) {
                return count;
            }
        }
        for (int i = 0; i < 8; i++) {
            count += (isBitSet(this.flags, i) ? 1 : 0);
        }
        return count;
    }

    public static boolean isBitSet(final byte value, final int bit) {
        return (byte)(value >> bit & 1) == 1;
    }
}
