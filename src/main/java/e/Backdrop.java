package e;

/** A narrow filled strip between groups of controls. */
public class Backdrop extends Control {
    public Backdrop() {
        super(4, 0);
    }
}
