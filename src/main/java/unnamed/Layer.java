package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A named layer of scene frames. */
public class Layer {
    private final String name;
    private final List<Frame2> elements = new ArrayList<>();

    public Layer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Frame2> getElements() {
        return elements;
    }

    public void add(Frame2 element) {
        elements.add(element);
    }

    /** Runs {@code action} on each element (on a copy of the list). */
    public void forEachItem(java.util.function.Consumer<Frame2> action) {
        new ArrayList<>(elements).forEach(action);
    }

    public boolean remove(Frame2 element) {
        return elements.remove(element);
    }
}
