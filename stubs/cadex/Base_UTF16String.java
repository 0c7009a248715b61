/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** Text as the kernel passes it. */
public class Base_UTF16String {
    private final String text;

    public Base_UTF16String(String text) {
        this.text = text == null ? "" : text;
    }

    public Base_UTF16String(Base_UTF16String other) {
        this(other == null ? "" : other.text);
    }

    public boolean IsEmpty() {
        return text.isEmpty();
    }

    @Override
    public String toString() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Base_UTF16String && text.equals(((Base_UTF16String) o).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
