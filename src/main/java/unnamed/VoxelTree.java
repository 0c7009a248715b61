package unnamed;

import geometry.Point3f;
import java.util.ArrayList;
import java.util.Iterator;

public class VoxelTree
{
    public short depth;
    public float[] origin;
    public float size;
    public VoxelNode root;
    public String indexCode;
    public Object data;
    private static final String[] strings;

    static {
        // decodes the string table from two segments, each string preceded by its length
        final String[] decoded = new String[8];
        final String[] segments = { "o\rJ\u0003n\fK\u0003n\rK\u0003o\fK", "q\u0013U\u0003p\u0013U\u0003p\u0012T\u0001l" };
        final int[] keys = { 26, 5 };
        final int[] mask = { 68, 39, 96, 75, 48, 34, 122 };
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

    public VoxelTree(final double[] corner, final double edgeLength, final short levels) {
        final boolean flagSet = JobRunner.getFlagMask() != 0;
        this.root = null;
        this.depth = 0;
        this.origin = new float[3];
        this.size = 0.0f;
        this.indexCode = null;
        this.data = null;
        this.root = new VoxelNode();
        this.root.children = new ArrayList<VoxelNode>();
        this.origin[0] = (float)corner[0];
        this.origin[1] = (float)corner[1];
        this.origin[2] = (float)corner[2];
        this.size = (float)edgeLength;
        this.depth = levels;
        if (flagSet) {
            Session.init(new String[1]);
        }
    }

    public int[] getIndices() {
        if (this.indexCode == null) {
            return null;
        }
        final String[] split = this.indexCode.split("");
        final int first = Integer.parseInt(split[0]);
        final int second = Integer.parseInt(split[1]);
        final int third = Integer.parseInt(split[2]);
        return new int[] { first, second, third };
    }

    public boolean contains(final double x, final double y, final double z) {
        final float dx = (float)(x - this.origin[0]);
        final float dy = (float)(y - this.origin[1]);
        final float dz = (float)(z - this.origin[2]);
        return !(dx < 0.0f) && !(dx >= this.size) && !(dy < 0.0f) && !(dy >= this.size) && !(dz < 0.0f) && !(dz >= this.size);
    }

    public boolean insert(final double x, final double y, final double z) {
        final float dx = (float)(x - this.origin[0]);
        final int flagMask = JobRunner.getFlagMask();
        final float dy = (float)(y - this.origin[1]);
        final float dz = (float)(z - this.origin[2]);
        if (dx < 0.0f || dx >= this.size || dy < 0.0f || dy >= this.size || dz < 0.0f || dz >= this.size) {
            return false;
        }
        VoxelNode node = this.root;
        float cornerX = this.origin[0];
        float cornerY = this.origin[1];
        float cornerZ = this.origin[2];
        float edge = this.size;
        String code = null;
        for (int level = 0; level < this.depth; level++) {
            final float half = 0.5f * edge;
            code = ((float)(x - cornerX) < half ? "" : "")
                    + ((float)(y - cornerY) < half ? "" : "")
                    + ((float)(z - cornerZ) < half ? "" : "");
            if (level < this.depth - 1) {
                VoxelNode child = null;
                final Iterator<VoxelNode> iterator = node.children.iterator();
                // with the flag set the first child is read before any hasNext check
                boolean skipCheck = flagMask != 0;
                while (skipCheck || iterator.hasNext()) {
                    skipCheck = false;
                    final VoxelNode candidate = iterator.next();
                    if (candidate.code.equals(code)) {
                        child = candidate;
                        break;
                    }
                }
                if (child == null) {
                    child = new VoxelNode();
                    child.children = new ArrayList<VoxelNode>();
                    child.code = code;
                    node.children.add(child);
                }
                node = child;
                float nextX = cornerX;
                float nextY = cornerY;
                float nextZ = cornerZ;
                int offsetCase = -1;

                switch (code.hashCode()) {
                    case 47665: {
                        if (code.equals(strings[2])) {
                            offsetCase = 2;
                        }
                        break;
                    }
                    case 47695: {
                        if (code.equals(strings[4])) {
                            offsetCase = 6;
                        }
                        break;
                    }
                    case 47696: {
                        if (code.equals(strings[1])) {
                            offsetCase = 3;
                        }
                        break;
                    }
                    case 48625: {
                        if (code.equals(strings[0])) {
                            offsetCase = 0;
                        }
                        break;
                    }
                    case 48626: {
                        if (code.equals(strings[6])) {
                            offsetCase = 4;
                        }
                        break;
                    }
                    case 48656: {
                        if (code.equals(strings[5])) {
                            offsetCase = 1;
                        }
                        break;
                    }
                    case 48657: {
                        if (code.equals(strings[3])) {
                            offsetCase = 5;
                        }
                        break;
                    }
                    default:
                        break;
                }
                // with the flag set the offsets of the following cases add up
                switch (offsetCase) {
                    case 6:
                        nextY += half;
                        if (flagMask == 0) {
                            break;
                        }
                    case 0:
                        nextX += half;
                        if (flagMask == 0) {
                            break;
                        }
                    case 1:
                        nextX += half;
                        nextY += half;
                        if (flagMask == 0) {
                            break;
                        }
                    case 2:
                        nextZ += half;
                        if (flagMask == 0) {
                            break;
                        }
                    case 3:
                        nextY += half;
                        nextZ += half;
                        if (flagMask == 0) {
                            break;
                        }
                    case 4:
                        nextX += half;
                        nextZ += half;
                        if (flagMask == 0) {
                            break;
                        }
                    case 5:
                        nextX += half;
                        nextY += half;
                        nextZ += half;
                        break;
                    default:
                        break;
                }
                cornerX = nextX;
                cornerY = nextY;
                cornerZ = nextZ;
            }
            edge = half;
        }
        if (code != null && node != null) {
            node.markOctant(code);
        }
        return true;
    }

    public int countFilled() {
        if (this.root == null) {
            return 0;
        }
        return this.root.countFilled();
    }

    public ArrayList<Point3f> getVertices() {
        if (this.root == null) {
            return null;
        }
        return this.root.collectVertices(this.origin[0], this.origin[1], this.origin[2], this.size);
    }

    public void addAll(final VoxelTree voxelTree) {
        final int state = JobRunner.getState();
        final ArrayList<Point3f> vertices = voxelTree.getVertices();
        if (vertices == null) {
            return;
        }
        final Iterator<Point3f> iterator = vertices.iterator();
        // with the state flag cleared the first vertex is read before any hasNext check
        boolean skipCheck = state == 0;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            final Point3f point3f = iterator.next();
            this.insert(point3f.x, point3f.y, point3f.z);
        }
    }
}
