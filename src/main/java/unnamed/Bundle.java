/*
 * Holds a pair of values fixed by the constructor, plus a tag and an extra value that start as
 * null and can be set or replaced later through their setters.
 */
package unnamed;

public class Bundle {
    private Object first = null;
    private Object second = null;

    private Object tag = null;
    private Object extra = null;

    public Bundle(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }

    public Object getTag() {
        return tag;
    }

    public Object getExtra() {
        return extra;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
