package unnamed;

/** A request made to a scene node for a handle mode: the node's key, the mode, the mouse details and named values. */
public class Request extends PropertyBag {
    private String key;
    private Mode2 mode;
    private Details2 details;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Mode2 getMode() {
        return mode;
    }

    public void setMode(Mode2 mode) {
        this.mode = mode;
    }

    public Details2 getDetails() {
        return details;
    }

    public void setDetails(Details2 details) {
        this.details = details;
    }
}
