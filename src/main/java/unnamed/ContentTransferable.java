package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class ContentTransferable implements Transferable {

    public Navigable getContent() {
        return content;
    }

    /** The content (as {@link #getContent()}). */
    public Navigable getData() {
        return content;
    }

    public BackgroundTask getAttributes() {
        return attributes;
    }

    public void setAttributes(BackgroundTask attributes) {
        this.attributes = attributes;
    }

    public void setContent(Navigable content) {
        this.content = content;
    }

    public ContentTransferable(Navigable n) {
        this.content = n;
    }

    public boolean hasContent() {
		return content != null ? content.hasContent() : false;
    }

    public boolean matches(ContentTransferable other) {
        Navigable n = other != null ? other.getContent() : null;
        if (n == null) {
            return false;
        }
		return content != null ? content.matches(n) : false;
    }

    public boolean overlaps(ContentTransferable other) {
		Navigable n = other != null ? other.getContent() : null;
        if (n == null) {
            return false;
        }
		return content != null ? content.overlaps(n) : false;
    }

    public Object lookup(String query) throws Exception {
        try {
		    if (content == null) 
		    	return null;
		    
		    if (content instanceof ArrayEvaluator) {
		        return ((ArrayEvaluator)content).evaluate(query);    
		    } else {
		        return ValueLookup.lookup(query, content);
		    }
		} catch(Exception ex) {
		    throw ex;
		}
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavor.equals(FLAVOR);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        try {
		    if (flavor.equals(FLAVOR)) {
		        return this;
		    }
		    throw new UnsupportedFlavorException(flavor);
		} catch(UnsupportedFlavorException ex) {
		    throw ex;
		}
    }

    @Override
    public ContentTransferable clone() {
        return new ContentTransferable(content);
    }

    public boolean matchesFilter(ConditionNode filter) {
        if (filter == null) {
            return true;
        }
        return filter.matches(content);
    }

    // The flavor's presentable name is stored XOR-encoded.
    private static String decodeFlavorName(String packed) {
        int[] mask = {40, 12, 121, 6, 47, 124, 59};
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ (114 ^ mask[i % 7]));
        }
        return new String(chars).intern();
    }
    
    public static final DataFlavor FLAVOR = new DataFlavor(ContentTransferable.class, decodeFlavorName("\t\u000by\u00028wi9\u0011e\u00008`="));
    
    static {
    	flavors = new DataFlavor[] { FLAVOR };
    }
    
    static DataFlavor[] flavors;
    private BackgroundTask attributes;
    private Navigable content;
}
