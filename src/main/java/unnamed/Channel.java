package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A binary section of a series file (an E57 compressed vector) described by its XML element: where the section
 * starts ({@code fileOffset}), how many samples it holds ({@code recordCount}) and the names of its fields (the
 * children of its {@code prototype}). The element's parent gives the series' name and, through its
 * {@code indexBounds}, the size of its grid.
 */
public class Channel {
    final SeriesFile loader;
    /** The series' name (the parent's {@code name}), else the element's name. */
    public final String title;
    /** The field names, in record order. */
    public final List<String> labels;
    /** The field names (the same list as {@link #labels}). */
    public final List<String> names;
    /** Physical offset of the section in the file. */
    public final long fileOffset;
    /** The number of samples. */
    public final long sampleCount;
    private final int columns;
    private final int rows;

    public Channel(SeriesFile loader, Element element) throws IOException {
        if (element == null) {
            throw new IOException("missing data section in " + (loader == null ? "series file" : loader.getFile()));
        }
        this.loader = loader;
        fileOffset = number(element.getAttribute("fileOffset"));
        sampleCount = number(element.getAttribute("recordCount"));
        List<String> fields = new ArrayList<>();
        Element proto = first(element, "prototype");
        if (proto != null) {
            for (Node n = proto.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    fields.add(n.getNodeName());
                }
            }
        }
        labels = names = Collections.unmodifiableList(fields);
        Node parent = element.getParentNode();
        Element name = parent instanceof Element ? first((Element) parent, "name") : null;
        title = name != null ? name.getTextContent().trim() : element.getNodeName();
        Element bounds = parent instanceof Element ? first((Element) parent, "indexBounds") : null;
        columns = bounds == null ? 0 : (int) number(text(bounds, "columnMaximum")) + 1;
        rows = bounds == null ? 0 : (int) number(text(bounds, "rowMaximum")) + 1;
    }

    private static Element first(Element e, String tag) {
        NodeList l = e.getElementsByTagName(tag);
        return l.getLength() > 0 ? (Element) l.item(0) : null;
    }

    private static String text(Element e, String tag) {
        Element c = first(e, tag);
        return c == null ? "" : c.getTextContent().trim();
    }

    private static long number(String s) {
        return s == null || s.isEmpty() ? 0 : Long.parseLong(s.trim());
    }

    /** The number of fields of a sample. */
    public int getCount() {
        return labels.size();
    }

    public boolean hasParameter(String field) {
        return labels.contains(field);
    }

    /** Columns of the series' grid (0 without one). */
    public int getWidth() {
        return columns;
    }

    /** Rows of the series' grid (0 without one). */
    public int getHeight() {
        return rows;
    }

    /** Whether the samples lie on a grid of rows and columns. */
    public boolean hasGrid() {
        return columns > 0 && rows > 0;
    }

    @Override
    public String toString() {
        return title + " " + labels + ", " + sampleCount + " samples";
    }
}
