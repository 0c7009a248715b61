/*
 * Holds one mutable object value, null from the no-argument constructor, with a boolean flag that
 * starts false; getters and setters read and replace both.
 */
package unnamed;

public class ValueHolder {
    private boolean flag = false;
    private Object value;

    public ValueHolder() {
        this.value = null;
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
