/*
 * Pairs a source frame and a callback handler, both fixed at construction, with a value that
 * starts null and that any holder may replace.
 */
package unnamed;

public class ValueEvent {

    private Frame2 source;
    private Object value;
    private Callback handler;

    // constructor
    public ValueEvent(Frame2 source, Callback handler) {
        this.value = null;
        this.source = source;
        this.handler = handler;
    }

    // methods
    public Frame2 getSource() {
        return this.source;
    }

    public Object getValue() {
        return this.value;
    }

    /**
     * Overwrites the value as given, null included.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public Callback getHandler() {
        return this.handler;
    }
}
