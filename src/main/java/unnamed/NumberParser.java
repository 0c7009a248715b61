package unnamed;

import java.nio.file.Path;
import java.text.NumberFormat;
import java.text.ParsePosition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Lenient parsing of numbers typed or read from files, and writing of text values into XML elements. */
public final class NumberParser {
    private NumberParser() {
    }

    /**
     * The number in {@code text}: plain Java syntax first ("1.5", "-3", "2e-4", a comma taken as
     * decimal mark), else the default locale's format; null when the text holds no number.
     */
    public static Number parseNumber(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        try {
            return t.matches("[+-]?\\d+") ? (Number) Long.valueOf(t) : (Number) Double.valueOf(t.replace(',', '.'));
        } catch (NumberFormatException e) {
            ParsePosition pos = new ParsePosition(0);
            Number n = NumberFormat.getNumberInstance().parse(t, pos);
            return pos.getIndex() == t.length() ? n : null;
        }
    }

    /** The number in {@code text}, or {@code def} when there is none. */
    public static Number parseOrDefault(String text, Number def) {
        Number n = parseNumber(text);
        return n != null ? n : def;
    }

    public static Double parse(String text) {
        return parse(text, Double.NaN);
    }

    public static Double parse(String text, double def) {
        return parseOrDefault(text, def).doubleValue();
    }

    public static int parse(String text, int def) {
        return parseOr(text, def);
    }

    /** The whole number in {@code text}, or {@code def}. */
    public static int parseOr(String text, int def) {
        Number n = parseNumber(text);
        return n != null && n.doubleValue() == Math.rint(n.doubleValue()) ? n.intValue() : def;
    }

    public static double parseDouble(String text, double def) {
        return parse(text, def);
    }

    /** The number in {@code text} clamped to [min, max]; {@code min} when there is none. */
    public static Double parseBounded(String text, double min, double max) {
        double v = parse(text, min);
        return Double.isNaN(v) ? min : Math.max(min, Math.min(max, v));
    }

    /** Appends to {@code parent} a child element {@code name} holding the text of {@code value}. */
    public static Element addElement(Document doc, Element parent, String name, Object value) {
        Element e = doc.createElement(name);
        e.setTextContent(String.valueOf(value));
        parent.appendChild(e);
        return e;
    }

    /** Appends a child element {@code name} holding {@code path} (with '/' separators); nothing for null. */
    public static Element addPathElement(Document doc, Element parent, String name, Path path) {
        return path == null ? null : addElement(doc, parent, name, path.toString().replace('\\', '/'));
    }
}
