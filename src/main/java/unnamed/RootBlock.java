package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import java.io.File;
import java.util.Objects;

public class RootBlock extends Block {

    protected @Nullable File dataFile;

    protected @Nullable File indexFile;

    protected boolean readOnly;

    private @Nullable Handler handler;




    public static int getMagic() {
        return MAGIC;
    }




    public RootBlock() {
        this(null, null, null, 0, 0);
    }




    public RootBlock(@Nullable final File file,
                     @Nullable final File secondaryFile) {
        this(file, secondaryFile, null, 0, 0);
    }




    public RootBlock(final @NotNull RootBlock copy) {
        super(copy);
        this.dataFile = copy.dataFile;
        this.indexFile = copy.indexFile;
        this.readOnly = copy.readOnly;
        this.handler = copy.handler;
    }




    public RootBlock(final @Nullable File file,
                     final @Nullable File secondaryFile,
                     final @Nullable Handler handler,
                     final long homeAddress,
                     final long dateTime) {

        super(homeAddress, dateTime);

        if (!this.setDataFile(file)) {
            throw new IllegalArgumentException(strings[5] + file);
        }

        if (!this.setIndexFile(secondaryFile)) {
            throw new IllegalArgumentException(strings[1] + secondaryFile);
        }

        this.handler = handler;
    }




    @Override
    public RootBlock copy() {
        return new RootBlock(this);
    }




    @Override
    public @Nullable File getDataFile() {
        return this.dataFile;
    }




    @Override
    public @Nullable File getIndexFile() {
        return this.indexFile;
    }




    public final boolean setDataFile(final @Nullable File file) {
        if (null == file) {
            this.dataFile = null;
            return true;
        } else if (file.isAbsolute() && FileChecks.isValid(file)) {
            this.dataFile = file;
            return true;
        }
        return false;
    }




    public final boolean setIndexFile(final @Nullable File file) {
        if (null == file) {
            this.indexFile = null;
            return true;
        }
        if (file.isAbsolute() && Book.isValid(file.toPath())) {
            this.indexFile = file;
            return true;
        }
        return false;
    }




    public final void setHandler(final Handler handler) {
        this.handler = handler;
    }




    public @Nullable Handler getHandler() {
        return this.handler;
    }




    @Override
    public @NotNull BlockType getType() {
        return BlockType.ROOT;
    }




    @Override
    public final String getTag() {
        return strings[3];
    }




    public @NotNull static TocBlock findToc(final @NotNull BlockNode rootNode) {
        BlockNode tocNode = rootNode.find(BlockType.TOC, RelationMode.CHILD_DIRECT);
        if (tocNode == null) {
            tocNode = new BlockNode(rootNode, new TocBlock());
        }
        final TocBlock ret = (TocBlock) tocNode.getBlock();
        if (ret == null) {
            Log.logger.error(strings[2]);
        }
        return ret;
    }




    @Override
    public boolean isReadOnly() {
        return this.readOnly;
    }




    public @NotNull static BlockNode findHeavyData(final @NotNull BlockNode rootNode) {
        BlockNode dataNode = rootNode.find(BlockType.ALLNODE_HEAVY_DATA, RelationMode.CHILD_DIRECT);
        if (dataNode == null) {
            dataNode = new BlockNode(rootNode, new HeavyDataNode());
        }
        final HeavyDataNode blockObject = (HeavyDataNode) dataNode.getBlock();
        if (blockObject == null) {
            Log.logger.error(strings[6]);
        }
        return dataNode;
    }




    @Override
    public String toString() {

        return super.toString() +
               strings[4] + Objects.toString(this.getDataFile()) +
               strings[0] + Objects.toString(this.getIndexFile());
    }




    public final static int MAGIC = 1297304577;

    private static final String[] strings;

    // Decodes the string table: chunk lengths are stored inline, chars are XOR-masked.
    static {

        final String[] t = new String[7];
        int n = 0;
        String s = "\f7\u000b.wf}\u0000q\u000b,v9%\u0014iy\u0014!\u007fja\u0000~\f$v{%F~\u000e%)#-t\u007f\u0007`gbgLrB/u#fOy\u0016%}wv\u0000u\u000e/ph%Cx\u0017,w#kOcB\"v#hAs\u0007\u0004rX-\u0014";
        int i = s.length();
        int r = 14;
        int c = -1;
        int b = 115;
        boolean second = false;
        while (true) {
            final char[] p = s.substring(++c, c + r).toCharArray();
            int d = 0;
            do {
                p[d] = (char) (p[d] ^ (b ^ switch (d % 7) {
                    case 0 -> 83;
                    case 1 -> 100;
                    case 2 -> 17;
                    case 3 -> 51;
                    case 4 -> 96;
                    case 5 -> 112;
                    default -> 118;
                }));
                d++;
            } while (d < p.length);
            t[n++] = new String(p).intern();
            if ((c += r) < i) {
                r = s.charAt(c);
            } else if (second) {
                break;
            } else {
                s = "D\u007fNi/*m\u000e6Fmak\u0013!1\\i7\")H;K|:k+\u00013O2{&<7O(3.,\u001e&\nl:?,H=Fg8 m\u000b0_d?k#\u0007+\nj>k \t;O";
                i = s.length();
                r = 13;
                c = -1;
                b = 59;
                second = true;
            }
        }
        strings = t;
    }

}
